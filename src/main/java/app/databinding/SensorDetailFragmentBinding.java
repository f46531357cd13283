/*
 * Gives typed access to the fragment_sensor_detail layout: a scroll container, a RecyclerView for
 * sensor details and a status label, plus a SensorDetailViewModel variable. Instances come from
 * the static inflate and bind factories, which pass the layout id to ViewDataBinding and cast the
 * result. The shorter overloads add DataBindingUtil.getDefaultComponent(). The view fields are
 * final and set once in the constructor. The view model is set through the abstract setViewModel
 * and returned as is by getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SensorDetailFragmentBinding extends ViewDataBinding {
    // bind all variables
    protected app.sensor.SensorDetailViewModel viewModel;
    public final androidx.core.widget.NestedScrollView container;
    public final androidx.recyclerview.widget.RecyclerView rvSensorDetail;
    public final com.google.android.material.textview.MaterialTextView tvSensorStatusLabel;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable slots a subclass
     * may use.
     */
    protected SensorDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.core.widget.NestedScrollView container
        , androidx.recyclerview.widget.RecyclerView rvSensorDetail
        , com.google.android.material.textview.MaterialTextView tvSensorStatusLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        // view binds
        this.container = container;
        this.rvSensorDetail = rvSensorDetail;
        this.tvSensorStatusLabel = tvSensorStatusLabel;
    }

    public abstract void setViewModel(app.sensor.SensorDetailViewModel ViewModel);

    public app.sensor.SensorDetailViewModel getViewModel() {
        return viewModel;
    }
    // inflate
    public static SensorDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SensorDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SensorDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SensorDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_sensor_detail, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static SensorDetailFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SensorDetailFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_sensor_detail, null, false, bindingComponent);
    }
    // bind
    public static SensorDetailFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SensorDetailFragmentBinding bind(View view, Object bindingComponent) {
        return (SensorDetailFragmentBinding)ViewDataBinding.bind(bindingComponent, view, com.norbelia.txtoolbox.R.layout.fragment_sensor_detail);
    }
}
