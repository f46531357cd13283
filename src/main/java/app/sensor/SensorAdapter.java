/*
 * ListAdapter diffs each submitted sensor list, and every holder gets a card binding with the
 * fragment already set. On each bind the adapter copies the sensor's title, name, vendor, type,
 * wake-up and dynamic flags and reporting mode into that binding, then applies them at once.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.common.BaseViewHolder;
import app.databinding.SensorItemFragmentBinding;
import app.format.FormatUtils;

import com.cytera.txtoolbox.device.sensor.SensorFragment;

/**
 * One card per sensor; a click hands the sensor's type to the fragment.
 */
public class SensorAdapter extends ListAdapter<Sensor, BaseViewHolder> {

    private static final DiffUtil.ItemCallback<Sensor> DIFF_CALLBACK = new DiffUtil.ItemCallback<Sensor>() {
        @Override
        public boolean areItemsTheSame(Sensor oldItem, Sensor newItem) {
            // Both checks use identity. A list of new Sensor objects with equal values counts as
            // all-new rows, and a kept object is never rebound for changed content.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Sensor oldItem, Sensor newItem) {
            return oldItem == newItem;
        }
    };

    private final SensorFragment fragment;

    public SensorAdapter(SensorFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SensorItemFragmentBinding binding = SensorItemFragmentBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Set once per holder, since the same fragment serves every row.
        binding.setFragment(fragment);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Sensor sensor = getItem(position);
        Context context = holder.itemView.getContext();
        SensorItemFragmentBinding binding = (SensorItemFragmentBinding) holder.getBinding();
        String title = SensorUtils.typeToString(context, sensor.getType());
        // The same label fallback as the list's sort order and the detail screen.
        binding.setTitle(TextUtils.isEmpty(title) ? sensor.getName() : title);
        binding.setName(sensor.getName());
        binding.setVendor(sensor.getVendor());
        binding.setType(sensor.getType());
        // yesOrNo gives a string resource id, which is resolved here with the row's context.
        binding.setIsWakeup(context.getString(FormatUtils.yesOrNo(sensor.isWakeUpSensor())));
        binding.setIsDynamic(context.getString(FormatUtils.yesOrNo(sensor.isDynamicSensor())));
        binding.setReportingMode(SensorUtils.reportModeToString(sensor.getReportingMode()));
        // Applied now rather than on the next frame, so a recycled card does not briefly show the
        // previous sensor.
        binding.executePendingBindings();
    }
}
