/*
 * Declares the view fields and factory methods for the dashboard layout's binding, and leaves
 * binding of the fragment and view model to a concrete subclass. The protected constructor
 * receives every view already located and stores each one in a public final field, so callers read
 * views straight off the binding. The inflate and bind overloads without a component pass the
 * default component on to the deprecated overloads. Those overloads inflate the fragment_dashboard
 * layout, or bind a view to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.device.DashboardFragment;

import ui.dashboard.DashboardViewModel;

/**
 * Abstract, because the setters that turn variables into view updates are declared here but
 * implemented in a generated subclass.
 */
public abstract class DashboardFragmentBinding extends ViewDataBinding {

    /**
     * The card and text fields are final and set once in the constructor, so they stay the same
     * views for the binding's lifetime.
     */
    public final MaterialCardView cvAndroid;
    public final MaterialCardView cvBattery;
    public final MaterialCardView cvCpu;
    public final MaterialCardView cvDevice;
    public final MaterialCardView cvGpu;
    public final MaterialCardView cvLocation;
    public final MaterialCardView cvMemory;
    public final MaterialCardView cvNetwork;
    public final MaterialCardView cvSensor;
    /**
     * The ad view is exposed like any other view, so the fragment can load it or release it
     * through the binding.
     */
    public final MoPubView moPubView;
    public final LinearProgressIndicator progressBattery;
    public final LinearProgressIndicator progressGpu;
    public final LinearProgressIndicator progressMemory;
    /**
     * The storage list is a RecyclerView; its adapter and layout manager are set outside this
     * class.
     */
    public final RecyclerView rvStorage;
    public final MaterialTextView tvAndroid;
    public final MaterialTextView tvAndroidApi;
    public final MaterialTextView tvBattery;
    public final MaterialTextView tvBatteryPercent;
    public final MaterialTextView tvBatteryState;
    public final MaterialTextView tvBoard;
    public final MaterialTextView tvCpu;
    public final MaterialTextView tvCpuFreq;
    public final MaterialTextView tvDevice;
    public final MaterialTextView tvDeviceDesc;
    public final MaterialTextView tvDeviceModel;
    public final MaterialTextView tvGpu;
    public final MaterialTextView tvGpuPercent;
    public final MaterialTextView tvGpuStatus;
    public final MaterialTextView tvLocation;
    public final MaterialTextView tvLocationSummary;
    public final MaterialTextView tvMemory;
    public final MaterialTextView tvMemoryPercent;
    public final MaterialTextView tvMemoryTotal;
    public final MaterialTextView tvMemoryUsed;
    public final MaterialTextView tvNetwork;
    public final MaterialTextView tvNetworkSpeed;
    public final MaterialTextView tvProduct;
    public final MaterialTextView tvSensor;
    public final MaterialTextView tvSensorDetail;
    /**
     * The getters read these holders, and the subclass setters are expected to write them.
     */
    protected DashboardFragment mFragment;
    protected DashboardViewModel mViewModel;

    /**
     * The local field count is passed through to ViewDataBinding unchanged; it tells the base
     * class how many observable registrations the subclass will use.
     */
    protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView cvAndroid
            , MaterialCardView cvBattery
            , MaterialCardView cvCpu
            , MaterialCardView cvDevice
            , MaterialCardView cvGpu
            , MaterialCardView cvLocation
            , MaterialCardView cvMemory
            , MaterialCardView cvNetwork
            , MaterialCardView cvSensor
            , MoPubView moPubView
            , LinearProgressIndicator progressBattery
            , LinearProgressIndicator progressGpu
            , LinearProgressIndicator progressMemory
            , RecyclerView rvStorage
            , MaterialTextView tvAndroid
            , MaterialTextView tvAndroidApi
            , MaterialTextView tvBattery
            , MaterialTextView tvBatteryPercent
            , MaterialTextView tvBatteryState
            , MaterialTextView tvBoard
            , MaterialTextView tvCpu
            , MaterialTextView tvCpuFreq
            , MaterialTextView tvDevice
            , MaterialTextView tvDeviceDesc
            , MaterialTextView tvDeviceModel
            , MaterialTextView tvGpu
            , MaterialTextView tvGpuPercent
            , MaterialTextView tvGpuStatus
            , MaterialTextView tvLocation
            , MaterialTextView tvLocationSummary
            , MaterialTextView tvMemory
            , MaterialTextView tvMemoryPercent
            , MaterialTextView tvMemoryTotal
            , MaterialTextView tvMemoryUsed
            , MaterialTextView tvNetwork
            , MaterialTextView tvNetworkSpeed
            , MaterialTextView tvProduct
            , MaterialTextView tvSensor
            , MaterialTextView tvSensorDetail
    ) {
        // The base constructor runs first, so the view fields are still unset while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvAndroid = cvAndroid;
        this.cvBattery = cvBattery;
        this.cvCpu = cvCpu;
        this.cvDevice = cvDevice;
        this.cvGpu = cvGpu;
        this.cvLocation = cvLocation;
        this.cvMemory = cvMemory;
        this.cvNetwork = cvNetwork;
        this.cvSensor = cvSensor;
        this.moPubView = moPubView;
        this.progressBattery = progressBattery;
        this.progressGpu = progressGpu;
        this.progressMemory = progressMemory;
        this.rvStorage = rvStorage;
        this.tvAndroid = tvAndroid;
        this.tvAndroidApi = tvAndroidApi;
        this.tvBattery = tvBattery;
        this.tvBatteryPercent = tvBatteryPercent;
        this.tvBatteryState = tvBatteryState;
        this.tvBoard = tvBoard;
        this.tvCpu = tvCpu;
        this.tvCpuFreq = tvCpuFreq;
        this.tvDevice = tvDevice;
        this.tvDeviceDesc = tvDeviceDesc;
        this.tvDeviceModel = tvDeviceModel;
        this.tvGpu = tvGpu;
        this.tvGpuPercent = tvGpuPercent;
        this.tvGpuStatus = tvGpuStatus;
        this.tvLocation = tvLocation;
        this.tvLocationSummary = tvLocationSummary;
        this.tvMemory = tvMemory;
        this.tvMemoryPercent = tvMemoryPercent;
        this.tvMemoryTotal = tvMemoryTotal;
        this.tvMemoryUsed = tvMemoryUsed;
        this.tvNetwork = tvNetwork;
        this.tvNetworkSpeed = tvNetworkSpeed;
        this.tvProduct = tvProduct;
        this.tvSensor = tvSensor;
        this.tvSensorDetail = tvSensorDetail;
    }

    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the library's default component, inflating
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent and attachToRoot false, layout parameters come from the parent but the view is
     * not added to it.
     */
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Uses a null parent and no attach, so the root view gets no layout parameters from a
        // container.
        return inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
    }

    @Deprecated
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_dashboard and returns the binding made for it, cast to
        // this type.
        return inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
    }

    public static DashboardFragmentBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardFragmentBinding bind(@NonNull View view, Object component) {
        // The view must be the root of a fragment_dashboard layout; ViewDataBinding.bind builds
        // the binding for that layout id.
        return ViewDataBinding.bind(component, view, R.layout.fragment_dashboard);
    }

    /**
     * Implementations store the fragment and request a rebind.
     */
    public abstract void setFragment(@Nullable DashboardFragment fragment);

    /**
     * Returns the stored fragment, which is null until setFragment has been called.
     */
    public @Nullable DashboardFragment getFragment() {
        return mFragment;
    }

    /**
     * Implementations store the view model and request a rebind, so the bound views reflect the
     * new source.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    /**
     * Returns the stored view model, which is null before setViewModel has been called.
     */
    public @Nullable DashboardViewModel getViewModel() {
        return mViewModel;
    }
}
