/*
 * Fills a dashboard screen's text views and progress bars from a DashboardViewModel, shows four
 * android.os.Build strings, and turns taps on seven cards into calls on a DashboardFragment.
 * Setters, LiveData change callbacks and invalidateAll only set bits in the shared mDirtyFlags
 * mask, always inside synchronized(this), and then request a rebind. executeBindings later takes
 * and clears that mask and touches only the views whose bits are set. Seventeen LiveData slots,
 * numbered 0 to 16, are re-registered on each pass that reads them, so later value changes come
 * back through onFieldChange as new dirty bits. Taps bypass that cycle: _internalCallbackOnClick
 * reads the current fragment at the moment of the tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.device.DashboardFragment;
import ui.dashboard.DashboardViewModel;

/**
 * Acts as its own click handler: it passes itself to every ClickCallback it creates and overrides
 * _internalCallbackOnClick to act on the numbered source ids those listeners were built with.
 */
public class DashboardFragmentBindingImpl extends DashboardFragmentBinding implements ClickCallback.ClickHandler {

    /**
     * No included sub-layouts, so mapBindings gets null here and hasPendingBindings only has to
     * check this object's own mask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 29 to 44 of the bindings array so mapBindings can place those
     * views at fixed indices; none of them is written in executeBindings, they are only handed to
     * the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in bindings[29], which the constructor casts to its view
        // type and passes to the superclass.
        sViewsWithIds.put(R.id.moPubView, 29);
        sViewsWithIds.put(R.id.cv_device, 30);
        sViewsWithIds.put(R.id.tv_device_model, 31);
        sViewsWithIds.put(R.id.tv_board, 32);
        sViewsWithIds.put(R.id.tv_product, 33);
        sViewsWithIds.put(R.id.tv_device, 34);
        sViewsWithIds.put(R.id.tv_android_api, 35);
        sViewsWithIds.put(R.id.tv_memory, 36);
        sViewsWithIds.put(R.id.tv_cpu, 37);
        sViewsWithIds.put(R.id.tv_gpu, 38);
        sViewsWithIds.put(R.id.cv_network, 39);
        sViewsWithIds.put(R.id.tv_network, 40);
        sViewsWithIds.put(R.id.tv_battery, 41);
        sViewsWithIds.put(R.id.tv_sensor, 42);
        sViewsWithIds.put(R.id.tv_location, 43);
        // Slot 44 is the highest index used anywhere, which is why mapBindings is asked for 45
        // slots (0 to 44).
        sViewsWithIds.put(R.id.rv_storage, 44);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * mboundView2 to mboundView5 are written only in a full-invalidation pass with Build strings;
     * mboundView8 is rewritten whenever the APILevel slot or the model changes. Only this class
     * keeps references to them.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView8;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener is built once in the constructor and attached only in a full-invalidation
     * pass. The digit in a field's name is not the source id it carries; for example mCallback9 is
     * built with 6 and mCallback10 with 1.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback11;

    /**
     * mapBindings collects the layout's views under root into a 45-slot array, putting the
     * id-mapped views at the slots given by sViewsWithIds; the private constructor then reads
     * fixed indices from that array.
     */
    public DashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData slots, the ids 0 to 16 that updateLiveDataRegistration and
        // onFieldChange use. The casts that follow must stay in the superclass constructor's
        // parameter order; a shifted index gives a ClassCastException or a view stored under the
        // wrong field.
        super(bindingComponent, root, 17
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.mopub.mobileads.MoPubView) bindings[29]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[22]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[17]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[40]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            );
        // Resets the tag of every view this class binds once the array is built; the id-mapped
        // views that are only passed to the superclass keep their tags.
        this.cvAndroid.setTag(null);
        this.cvBattery.setTag(null);
        this.cvCpu.setTag(null);
        this.cvGpu.setTag(null);
        this.cvLocation.setTag(null);
        this.cvMemory.setTag(null);
        this.cvSensor.setTag(null);
        // The mboundView fields are assigned here because the superclass constructor does not take
        // them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.google.android.material.textview.MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBattery.setTag(null);
        this.progressGpu.setTag(null);
        this.progressMemory.setTag(null);
        this.tvAndroid.setTag(null);
        this.tvBatteryPercent.setTag(null);
        this.tvBatteryState.setTag(null);
        this.tvCpuFreq.setTag(null);
        this.tvDeviceDesc.setTag(null);
        this.tvGpuPercent.setTag(null);
        this.tvGpuStatus.setTag(null);
        this.tvLocationSummary.setTag(null);
        this.tvMemoryPercent.setTag(null);
        this.tvMemoryTotal.setTag(null);
        this.tvMemoryUsed.setTag(null);
        this.tvNetworkSpeed.setTag(null);
        this.tvSensorDetail.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickCallback(this, 3);
        // The second argument matches a case of _internalCallbackOnClick: 1 system, 2 storage, 3
        // and 4 soc, 5 battery, 6 sensor, 7 location.
        mCallback9 = new ClickCallback(this, 6);
        mCallback4 = new ClickCallback(this, 4);
        mCallback12 = new ClickCallback(this, 7);
        mCallback10 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 5);
        mCallback11 = new ClickCallback(this, 2);
        // Runs last, after every final listener field is set, so the first pass that attaches them
        // never sees null. It replaces the all-ones initial mask with bit 19 alone.
        invalidateAll();
    }

    /**
     * Assigns 0x80000 instead of OR-ing it in. Every read mask in executeBindings contains 0x80000
     * through its 0xc0000 part, so this single bit makes the next pass re-fetch all 17 LiveData
     * objects, rewrite every bound view and reattach the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Called outside the lock; this only schedules a pass, the views are not touched here.
        requestRebind();
    }

    /**
     * True whenever any bit is set, including bit 17 from a fragment-only change even though such
     * a pass writes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 10 goes to setFragment and 31 to setViewModel, the same ids those
     * setters pass to notifyPropertyChanged. Any other id leaves the binding untouched and returns
     * false so the caller learns this layout has no such variable. An object of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((DashboardFragment) variable);
        }
        else if (31 == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and sets bit 17. The outer mask 0xdffff in executeBindings excludes
     * 0x20000, so a pass caused only by this setter reads no LiveData and writes no view; the new
     * fragment is picked up at the next tap.
     */
    @Override
    public void setFragment(@Nullable DashboardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that variable id 10 changed, before the rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the model and sets bit 18. Every LiveData read mask contains 0x40000, so the next
     * pass fetches all 17 LiveData objects from the new model, moves each registration to them and
     * rewrites every bound text and progress view; a null model gives null text and zero progress.
     */
    @Override
    public void setViewModel(@Nullable DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps bits already set by LiveData changes that have not been applied yet.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot under which updateLiveDataRegistration registered the object. Each
     * case casts it back to its LiveData type and delegates; an id outside 0 to 16 falls out of
     * the switch and returns false. A true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAndroidVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGpuStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBatteryStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSensorTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMemoryUsagePercent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGpuBusyLevel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelMemoryUsed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSpeedStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAPILevel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelGpuBusyPercent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelManufacturer((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelBatteryCapacity((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelBatteryCapacityPercent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelMemoryProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelMemoryTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelLocationStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelCpuStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId, here 0x1, only when fieldId is 0, the id a LiveData
     * change arrives with; any other fieldId returns false and leaves the mask unchanged.
     */
    private boolean onChangeViewModelAndroidVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelAndroidVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpuStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelGpuStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelBatteryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSensorTotal(androidx.lifecycle.LiveData<java.lang.String> ViewModelSensorTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoryUsagePercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemoryUsagePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds an Integer; its bit 0x20 later drives progressGpu through safeUnbox rather than
     * a text view.
     */
    private boolean onChangeViewModelGpuBusyLevel(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGpuBusyLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoryUsed(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemoryUsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelSpeedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAPILevel(androidx.lifecycle.LiveData<java.lang.String> ViewModelAPILevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGpuBusyPercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelGpuBusyPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManufacturer(androidx.lifecycle.LiveData<java.lang.String> ViewModelManufacturer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryCapacity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelBatteryCapacity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 1 << 12 = 0x1000; the pass then sees 0x1000 & 0xc1000 != 0, re-reads
     * batteryCapacityPercent and rewrites tvBatteryPercent, and no other view.
     */
    private boolean onChangeViewModelBatteryCapacityPercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelBatteryCapacityPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoryProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMemoryProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemoryTotal(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemoryTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelLocationStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, the highest LiveData bit; with 0xc0000 it forms the mask 0xd0000 used
     * for tvCpuFreq.
     */
    private boolean onChangeViewModelCpuStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelCpuStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mFragment when the tap happens, not when listeners were attached, so a fragment set
     * later is still used; while it is null a tap does nothing. Cases 1 to 6 call navigate with an
     * action id and case 7 calls actionToLocation; any other source id matches no case and has no
     * effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same reference even if
                // setFragment runs in between.
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.navigate(R.id.action_dashboard_to_system);
                }
                break;
            }
            case 2: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.navigate(R.id.action_dashboard_to_storage);
                }
                break;
            }
            case 3: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Source id 3 comes from cvCpu's listener.
                    fragment.navigate(R.id.action_dashboard_to_soc);
                }
                break;
            }
            case 4: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Source id 4 comes from cvGpu's listener and uses the same action as id 3.
                    fragment.navigate(R.id.action_dashboard_to_soc);
                }
                break;
            }
            case 5: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.navigate(R.id.action_dashboard_to_battery);
                }
                break;
            }
            case 6: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.navigate(R.id.action_dashboard_to_sensor);
                }
                break;
            }
            case 7: {
                DashboardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // The only case that does not pass an action id to navigate, from cvLocation's
                    // listener.
                    fragment.actionToLocation();
                }
                break;
            }
        }
    }

    /**
     * Works in two phases: first every dirty slot's value is read into locals, then views are
     * written. Each view write uses the same mask as the read that feeds it, so a view is written
     * only in a pass that has just read its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside one lock means a change arriving during the pass sets bits
        // for another pass instead of being cleared here unapplied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0; a slot that is not dirty keeps its default, but its view is
        // not written either, so the default never reaches the screen.
        java.lang.String androidVersion = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAndroidVersion = null;
        java.lang.String gpuStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGpuStatus = null;
        java.lang.String batteryStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBatteryStatus = null;
        java.lang.String sensorTotal = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSensorTotal = null;
        java.lang.String memoryUsagePercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMemoryUsagePercent = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGpuBusyLevel = 0;
        java.lang.Integer viewModelGpuBusyLevelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGpuBusyLevel = null;
        java.lang.String memoryUsed = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMemoryUsed = null;
        java.lang.String speedStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSpeedStatus = null;
        java.lang.String aPILevel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAPILevel = null;
        java.lang.String gpuBusyPercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGpuBusyPercent = null;
        java.lang.String manufacturer = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelManufacturer = null;
        // The model is read once so every slot in this pass comes from the same object even if
        // setViewModel runs meanwhile; that call sets bit 18 for the following pass.
        DashboardViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBatteryCapacity = 0;
        java.lang.Integer viewModelBatteryCapacityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBatteryCapacity = null;
        java.lang.String batteryCapacityPercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBatteryCapacityPercent = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelMemoryProgress = 0;
        java.lang.Integer viewModelMemoryProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMemoryProgress = null;
        java.lang.String memoryTotal = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMemoryTotal = null;
        java.lang.String locationStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLocationStatus = null;
        java.lang.String cpuStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCpuStatus = null;

        // 0xdffff covers bits 0 to 16, 18 and 19 but not 17. A fragment-only mask of 0x20000 gives
        // 0 and skips all reads, while 0x1000 from slot 12 gives 0x1000 and enters.
        if ((dirtyFlags & 0xdffffL) != 0) {

            // Each read mask is the slot's own bit OR 0x40000 (model replaced) OR 0x80000 (full
            // invalidation); for slot 0 that is 0x1 | 0xc0000 = 0xc0001.
            if ((dirtyFlags & 0xc0001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.androidVersion
                    viewModelAndroidVersion = viewModel.getAndroidVersion();
                }
                // Registered even when null, as happens with a null model, so slot 0 no longer
                // observes the previous LiveData; a non-null object replaces whatever slot 0 held.
                updateLiveDataRegistration(0, viewModelAndroidVersion);


                // getValue is null until the LiveData holds a value; androidVersion then stays
                // null and tvAndroid receives null text.
                if (viewModelAndroidVersion != null) {
                    // read viewModel.androidVersion.getValue()
                    androidVersion = viewModelAndroidVersion.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gpuStatus
                    viewModelGpuStatus = viewModel.getGpuStatus();
                }
                updateLiveDataRegistration(1, viewModelGpuStatus);


                if (viewModelGpuStatus != null) {
                    // read viewModel.gpuStatus.getValue()
                    gpuStatus = viewModelGpuStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                // The only getter that takes an argument, the root view's Context. It is called
                // again on every pass where bit 2, 18 or 19 is set, and the object it returns
                // replaces slot 2's registration.
                if (viewModel != null) {
                    // read viewModel.getBatteryStatus(getRoot().getContext())
                    viewModelBatteryStatus = viewModel.getBatteryStatus(getRoot().getContext());
                }
                updateLiveDataRegistration(2, viewModelBatteryStatus);


                if (viewModelBatteryStatus != null) {
                    // read viewModel.getBatteryStatus(getRoot().getContext()).getValue()
                    batteryStatus = viewModelBatteryStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sensorTotal
                    viewModelSensorTotal = viewModel.getSensorTotal();
                }
                updateLiveDataRegistration(3, viewModelSensorTotal);


                if (viewModelSensorTotal != null) {
                    // read viewModel.sensorTotal.getValue()
                    sensorTotal = viewModelSensorTotal.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.memoryUsagePercent
                    viewModelMemoryUsagePercent = viewModel.getMemoryUsagePercent();
                }
                updateLiveDataRegistration(4, viewModelMemoryUsagePercent);


                if (viewModelMemoryUsagePercent != null) {
                    // read viewModel.memoryUsagePercent.getValue()
                    memoryUsagePercent = viewModelMemoryUsagePercent.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gpuBusyLevel
                    viewModelGpuBusyLevel = viewModel.getGpuBusyLevel();
                }
                updateLiveDataRegistration(5, viewModelGpuBusyLevel);


                if (viewModelGpuBusyLevel != null) {
                    // read viewModel.gpuBusyLevel.getValue()
                    viewModelGpuBusyLevelGetValue = viewModelGpuBusyLevel.getValue();
                }


                // safeUnbox turns a null Integer into 0, so progressGpu shows 0 before the
                // LiveData holds a value instead of failing on unboxing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelGpuBusyLevel = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGpuBusyLevelGetValue);
            }
            if ((dirtyFlags & 0xc0040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.memoryUsed
                    viewModelMemoryUsed = viewModel.getMemoryUsed();
                }
                updateLiveDataRegistration(6, viewModelMemoryUsed);


                if (viewModelMemoryUsed != null) {
                    // read viewModel.memoryUsed.getValue()
                    memoryUsed = viewModelMemoryUsed.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.speedStatus
                    viewModelSpeedStatus = viewModel.getSpeedStatus();
                }
                updateLiveDataRegistration(7, viewModelSpeedStatus);


                if (viewModelSpeedStatus != null) {
                    // read viewModel.speedStatus.getValue()
                    speedStatus = viewModelSpeedStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.APILevel
                    viewModelAPILevel = viewModel.getAPILevel();
                }
                updateLiveDataRegistration(8, viewModelAPILevel);


                if (viewModelAPILevel != null) {
                    // read viewModel.APILevel.getValue()
                    aPILevel = viewModelAPILevel.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gpuBusyPercent
                    viewModelGpuBusyPercent = viewModel.getGpuBusyPercent();
                }
                updateLiveDataRegistration(9, viewModelGpuBusyPercent);


                if (viewModelGpuBusyPercent != null) {
                    // read viewModel.gpuBusyPercent.getValue()
                    gpuBusyPercent = viewModelGpuBusyPercent.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.manufacturer
                    viewModelManufacturer = viewModel.getManufacturer();
                }
                updateLiveDataRegistration(10, viewModelManufacturer);


                if (viewModelManufacturer != null) {
                    // read viewModel.manufacturer.getValue()
                    manufacturer = viewModelManufacturer.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.batteryCapacity
                    viewModelBatteryCapacity = viewModel.getBatteryCapacity();
                }
                updateLiveDataRegistration(11, viewModelBatteryCapacity);


                if (viewModelBatteryCapacity != null) {
                    // read viewModel.batteryCapacity.getValue()
                    viewModelBatteryCapacityGetValue = viewModelBatteryCapacity.getValue();
                }


                // Same conversion for slot 11: a missing battery capacity sets progressBattery to
                // 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelBatteryCapacity = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBatteryCapacityGetValue);
            }
            if ((dirtyFlags & 0xc1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.batteryCapacityPercent
                    viewModelBatteryCapacityPercent = viewModel.getBatteryCapacityPercent();
                }
                updateLiveDataRegistration(12, viewModelBatteryCapacityPercent);


                if (viewModelBatteryCapacityPercent != null) {
                    // read viewModel.batteryCapacityPercent.getValue()
                    batteryCapacityPercent = viewModelBatteryCapacityPercent.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.memoryProgress
                    viewModelMemoryProgress = viewModel.getMemoryProgress();
                }
                updateLiveDataRegistration(13, viewModelMemoryProgress);


                if (viewModelMemoryProgress != null) {
                    // read viewModel.memoryProgress.getValue()
                    viewModelMemoryProgressGetValue = viewModelMemoryProgress.getValue();
                }


                // Same conversion for slot 13, feeding progressMemory.
                androidxDatabindingViewDataBindingSafeUnboxViewModelMemoryProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMemoryProgressGetValue);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.memoryTotal
                    viewModelMemoryTotal = viewModel.getMemoryTotal();
                }
                updateLiveDataRegistration(14, viewModelMemoryTotal);


                if (viewModelMemoryTotal != null) {
                    // read viewModel.memoryTotal.getValue()
                    memoryTotal = viewModelMemoryTotal.getValue();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationStatus
                    viewModelLocationStatus = viewModel.getLocationStatus();
                }
                updateLiveDataRegistration(15, viewModelLocationStatus);


                if (viewModelLocationStatus != null) {
                    // read viewModel.locationStatus.getValue()
                    locationStatus = viewModelLocationStatus.getValue();
                }
            }
            // 0xd0000 is 0x10000 | 0xc0000, slot 16's bit plus the model and full-invalidation
            // bits.
            if ((dirtyFlags & 0xd0000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cpuStatus
                    viewModelCpuStatus = viewModel.getCpuStatus();
                }
                updateLiveDataRegistration(16, viewModelCpuStatus);


                if (viewModelCpuStatus != null) {
                    // read viewModel.cpuStatus.getValue()
                    cpuStatus = viewModelCpuStatus.getValue();
                }
            }
        }
        // Runs only when bit 19 is set, so the listeners and the Build strings, which do not
        // change while the process runs, are written once per invalidateAll and not on every data
        // change.
        if ((dirtyFlags & 0x80000L) != 0) {

            // Card-to-id pairs: cvAndroid 1, cvBattery 5, cvCpu 3, cvGpu 4, cvLocation 7, cvMemory
            // 2, cvSensor 6.
            this.cvAndroid.setOnClickListener(mCallback10);
            this.cvBattery.setOnClickListener(mCallback5);
            this.cvCpu.setOnClickListener(mCallback8);
            this.cvGpu.setOnClickListener(mCallback4);
            this.cvLocation.setOnClickListener(mCallback12);
            this.cvMemory.setOnClickListener(mCallback11);
            this.cvSensor.setOnClickListener(mCallback9);
            // These four values come from android.os.Build directly and do not depend on the view
            // model.
            TextViewBindingAdapter.setText(this.mboundView2, android.os.Build.MODEL);
            TextViewBindingAdapter.setText(this.mboundView3, android.os.Build.BOARD);
            TextViewBindingAdapter.setText(this.mboundView4, android.os.Build.PRODUCT);
            TextViewBindingAdapter.setText(this.mboundView5, android.os.Build.DEVICE);
        }
        // mboundView8 shows the APILevel string, not tvAndroid; tvAndroid is written from
        // androidVersion further down.
        if ((dirtyFlags & 0xc0100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, aPILevel);
        }
        // Capacity (slot 11) and its percent text (slot 12) are separate slots, so progressBattery
        // and tvBatteryPercent update independently.
        if ((dirtyFlags & 0xc0800L) != 0) {

            this.progressBattery.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelBatteryCapacity);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            this.progressGpu.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelGpuBusyLevel);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            this.progressMemory.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelMemoryProgress);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so rewriting unchanged values costs little.
            TextViewBindingAdapter.setText(this.tvAndroid, androidVersion);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatteryPercent, batteryCapacityPercent);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatteryState, batteryStatus);
        }
        // Uses the same 0xd0000 mask as slot 16's read.
        if ((dirtyFlags & 0xd0000L) != 0) {

            TextViewBindingAdapter.setText(this.tvCpuFreq, cpuStatus);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            TextViewBindingAdapter.setText(this.tvDeviceDesc, manufacturer);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            TextViewBindingAdapter.setText(this.tvGpuPercent, gpuBusyPercent);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            TextViewBindingAdapter.setText(this.tvGpuStatus, gpuStatus);
        }
        // locationStatus fills tvLocationSummary, while taps on cvLocation go to actionToLocation
        // rather than navigate.
        if ((dirtyFlags & 0xc8000L) != 0) {

            TextViewBindingAdapter.setText(this.tvLocationSummary, locationStatus);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemoryPercent, memoryUsagePercent);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemoryTotal, memoryTotal);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            TextViewBindingAdapter.setText(this.tvMemoryUsed, memoryUsed);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            TextViewBindingAdapter.setText(this.tvNetworkSpeed, speedStatus);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            // Last write of the pass; each of the 17 slots feeds exactly one view in this phase.
            TextViewBindingAdapter.setText(this.tvSensorDetail, sensorTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.androidVersion
        flag 1 (0x2L): viewModel.gpuStatus
        flag 2 (0x4L): viewModel.batteryStatus
        flag 3 (0x8L): viewModel.sensorTotal
        flag 4 (0x10L): viewModel.memoryUsagePercent
        flag 5 (0x20L): viewModel.gpuBusyLevel
        flag 6 (0x40L): viewModel.memoryUsed
        flag 7 (0x80L): viewModel.speedStatus
        flag 8 (0x100L): viewModel.APILevel
        flag 9 (0x200L): viewModel.gpuBusyPercent
        flag 10 (0x400L): viewModel.manufacturer
        flag 11 (0x800L): viewModel.batteryCapacity
        flag 12 (0x1000L): viewModel.batteryCapacityPercent
        flag 13 (0x2000L): viewModel.memoryProgress
        flag 14 (0x4000L): viewModel.memoryTotal
        flag 15 (0x8000L): viewModel.locationStatus
        flag 16 (0x10000L): viewModel.cpuStatus
        flag 17 (0x20000L): fragment
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): null
    flag mapping end*/
}
