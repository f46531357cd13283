/*
 * Gives typed access to the views of the fragment_battery layout, plus two binding variables: a
 * BatteryFragment and a BatteryViewModel. Callers get an instance from the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding and cast what it returns.
 * BatteryFragmentBindingImpl is a subclass that maps the inflated views into this constructor and
 * fills the variables through setFragment and setViewModel. The view fields are final and set
 * once, so they keep pointing at the same views for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BatteryFragmentBinding extends ViewDataBinding {
    // bind all variables
    protected com.cytera.txtoolbox.device.battery.BatteryFragment fragment;
    /**
     * Source of the four LiveData values that the subclass observes. getViewModel returns null
     * until setViewModel runs.
     */
    protected com.cytera.txtoolbox.device.battery.BatteryViewModel viewModel;
    public final androidx.core.widget.NestedScrollView container;
    public final com.mopub.mobileads.MoPubView moPubView;
    public final androidx.recyclerview.widget.RecyclerView rvBatterySummary;
    public final androidx.recyclerview.widget.RecyclerView rvRealtime;
    public final com.google.android.material.imageview.ShapeableImageView tvBatterIcon;
    public final com.google.android.material.textview.MaterialTextView tvBatterTemperature;
    public final com.google.android.material.imageview.ShapeableImageView tvBatterUsage;
    public final com.google.android.material.textview.MaterialTextView tvBatteryPercent;
    public final com.google.android.material.textview.MaterialTextView tvCurrentLabel;

    /**
     * Each view argument arrives already cast by the subclass from its bindings array. The
     * parameter order here fixes the order in which the subclass must pass them.
     */
    protected BatteryFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.core.widget.NestedScrollView container
        , com.mopub.mobileads.MoPubView moPubView
        , androidx.recyclerview.widget.RecyclerView rvBatterySummary
        , androidx.recyclerview.widget.RecyclerView rvRealtime
        , com.google.android.material.imageview.ShapeableImageView tvBatterIcon
        , com.google.android.material.textview.MaterialTextView tvBatterTemperature
        , com.google.android.material.imageview.ShapeableImageView tvBatterUsage
        , com.google.android.material.textview.MaterialTextView tvBatteryPercent
        , com.google.android.material.textview.MaterialTextView tvCurrentLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        // view binds
        this.container = container;
        this.moPubView = moPubView;
        this.rvBatterySummary = rvBatterySummary;
        this.rvRealtime = rvRealtime;
        this.tvBatterIcon = tvBatterIcon;
        this.tvBatterTemperature = tvBatterTemperature;
        this.tvBatterUsage = tvBatterUsage;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvCurrentLabel = tvCurrentLabel;
    }

    /**
     * In BatteryFragmentBindingImpl this only changes which fragment a click on tvBatterUsage
     * reaches; no view content depends on it.
     */
    public abstract void setFragment(com.cytera.txtoolbox.device.battery.BatteryFragment Fragment);
    /**
     * Replacing the model makes the subclass read all four LiveData values again and re-register
     * its observers on the new model.
     */
    public abstract void setViewModel(com.cytera.txtoolbox.device.battery.BatteryViewModel ViewModel);

    public com.cytera.txtoolbox.device.battery.BatteryFragment getFragment() {
        return fragment;
    }
    public com.cytera.txtoolbox.device.battery.BatteryViewModel getViewModel() {
        return viewModel;
    }
    // inflate
    public static BatteryFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BatteryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BatteryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BatteryFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_battery, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static BatteryFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (BatteryFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_battery, null, false, bindingComponent);
    }
    // bind
    public static BatteryFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BatteryFragmentBinding bind(View view, Object bindingComponent) {
        return (BatteryFragmentBinding)ViewDataBinding.bind(bindingComponent, view, com.norbelia.txtoolbox.R.layout.fragment_battery);
    }
}
