package app.storage2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;

import java.text.NumberFormat;

import app.databinding.DashboardStorageBinding;

import app.common.BaseViewHolder;

/**
 * Lists storage volumes, one dashboard card for each VolumeInfo.
 */
public class VolumeAdapter extends ListAdapter<VolumeInfo, BaseViewHolder> {

    private final View.OnClickListener clickListener;

    public VolumeAdapter(View.OnClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ((VolumeViewHolder) viewHolder).bindTo(getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        DashboardStorageBinding binding = DashboardStorageBinding.inflate(LayoutInflater.from(context),
                parent,
                false);
        // The one click listener is shared by every card through its binding.
        binding.setOnActionToStorageClickListener(clickListener);
        return new VolumeViewHolder(binding, context);
    }

    private static final DiffUtil.ItemCallback<VolumeInfo> diffCallback = new DiffUtil.ItemCallback<VolumeInfo>() {

        @Override
        public boolean areItemsTheSame(VolumeInfo oldItem, VolumeInfo newItem) {
            // Items match by directory, so volumes whose directory is null, because they are not
            // mounted, never match and are always replaced rather than moved.
            return oldItem.getDirectory() != null
                    && oldItem.getDirectory().equals(newItem.getDirectory());
        }

        @Override
        public boolean areContentsTheSame(VolumeInfo oldItem,
                VolumeInfo newItem) {
            // always treated as changed so every item is rebound
            return false;
        }
    };

    private static class VolumeViewHolder extends BaseViewHolder {
        private final Context context;

        public VolumeViewHolder(ViewDataBinding binding, Context context) {
            super(binding);
            this.context = context;
        }

        public void bindTo(VolumeInfo info) {
            if (info == null) return;
            DashboardStorageBinding binding = (DashboardStorageBinding) getBinding();
            binding.setVolumeTitle(info.getDescription(context));
            // The progress level runs from 0 to 100, truncated, so 0.456 used becomes 45.
            binding.setVolumeLevel((int) (info.getUsedSpacePercent() * 100));
            binding.setVolumePercent(NumberFormat.getPercentInstance()
                    .format(info.getUsedSpacePercent()));
            // Mounted volumes show used, total and path; any other volume shows only its raw state
            // string.
            binding.setVolumeSummary(
                    info.isAvailable() ? context.getString(R.string.storage_detail,
                            FormatUtils.formatBytes(info.getUsedSpace()),
                            FormatUtils.formatBytes(info.getTotalSpace()),
                            info.getDirectory()) : info.getState());
            // Applies the bindings now so the recycled view does not briefly show the previous
            // volume.
            binding.executePendingBindings();
        }
    }
}
