/*
 * Keeps the battery screen's views in step with a BatteryViewModel and routes clicks on
 * tvBatterUsage to the fragment. It observes four LiveData values and writes them to the icon,
 * temperature and percent views. The setters, the LiveData callbacks and invalidateAll each set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose masks match. Each LiveData holds a fixed slot
 * from 0 to 3, and the slot number, the onFieldChange case and the dirty bit (1 << slot) must stay
 * aligned when a value is added or moved.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.common.VisibilityUtils;

public class BatteryFragmentBindingImpl extends BatteryFragmentBinding implements ClickCallback.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array indexes 5 to 8 for views that no expression updates. Indexes
     * 0 to 4 are the tagged views handled in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 5);
        sViewsWithIds.put(R.id.tv_current_label, 6);
        sViewsWithIds.put(R.id.rv_realtime, 7);
        sViewsWithIds.put(R.id.rv_battery_summary, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public BatteryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: five tagged views at 0 to 4 and four id-mapped
        // views at 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BatteryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the observable slots handled in onFieldChange. The casts follow the parent
        // constructor's parameter order, not index order; for example, bindings[1] is
        // tvBatteryPercent and bindings[8] is rvBatterySummary. Reordering them would throw a
        // ClassCastException, or for the two RecyclerViews at 7 and 8, silently swap them.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.mopub.mobileads.MoPubView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // The five tagged views drop the tags mapBindings used to find them. setRootTag then
        // records this binding on the root.
        this.container.setTag(null);
        this.tvBatterIcon.setTag(null);
        this.tvBatterTemperature.setTag(null);
        this.tvBatterUsage.setTag(null);
        this.tvBatteryPercent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x40, so the first pass is a
        // full one.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask tested in executeBindings(), so the first pass reads all four LiveData
                // values and registers observers for them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmallIconVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 1 :
                return onChangeViewModelBatteryCapacityPercent((androidx.lifecycle.LiveData<java.lang.String>) variable, fieldId);
            case 2 :
                return onChangeViewModelBatteryTemperature((androidx.lifecycle.LiveData<java.lang.String>) variable, fieldId);
            case 3 :
                return onChangeViewModelSmallIcon((androidx.lifecycle.LiveData<java.lang.Integer>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSmallIconVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSmallIconVisible, int fieldId) {
        // LiveData changes are reported with fieldId 0. Returning true tells ViewDataBinding to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryCapacityPercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelBatteryCapacityPercent, int fieldId) {
        // Bit 0x2 selects only the tvBatteryPercent read and write in the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryTemperature(androidx.lifecycle.LiveData<java.lang.String> ViewModelBatteryTemperature, int fieldId) {
        // Bit 0x4 selects only the temperature branch, so a temperature change leaves the other
        // three values unread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmallIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSmallIcon, int fieldId) {
        // Bit 0x8 drives the image resource of tvBatterIcon; its visibility is handled separately
        // through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so a caller setting variables
        // generically can tell the value was ignored.
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((com.cytera.txtoolbox.device.battery.BatteryFragment) variable);
        }
        else if (31 == variableId) {
            setViewModel((com.cytera.txtoolbox.device.battery.BatteryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.cytera.txtoolbox.device.battery.BatteryFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Flag 0x10 is never tested in executeBindings(), because the fragment is read only at click time.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id, 10, that setVariable maps to setFragment.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.cytera.txtoolbox.device.battery.BatteryViewModel ViewModel) {
        // Sets bit 0x20, which lies in every branch mask of executeBindings. All four LiveData
        // values are therefore fetched from the new model and their slots re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change during the pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBatteryCapacityPercentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBatteryCapacityPercent = null;
        java.lang.Integer viewModelSmallIconGetValue = null;
        int androidUnboxSmallIconGetValue = 0;
        java.lang.String viewModelBatteryTemperatureGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBatteryTemperature = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmallIconVisible = null;
        java.lang.Boolean viewModelSmallIconVisibleGetValue = null;
        boolean androidUnboxSmallIconVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSmallIcon = null;
        // localize variables for thread safety
        com.cytera.txtoolbox.device.battery.BatteryViewModel viewModel = this.viewModel;

        // 0x6f is the union of the four read masks below. It fails only when 0x10 (the fragment)
        // is the sole dirty bit, and then no LiveData is touched.
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x61 combines invalidate-all, viewModel and smallIconVisible. For example, flags of
            // 0x1 after a visibility change reach only this branch and the goneUnless call below.
            if ((dirtyFlags & 0x61L) != 0) {

                    // viewModel.getSmallIconVisible()
                    if (viewModel != null) {
                        viewModelSmallIconVisible = viewModel.getSmallIconVisible();
                    }
                    // Runs even when viewModel is null, so slot 0 never keeps observing the
                    // LiveData of an earlier model.
                    updateLiveDataRegistration(0, viewModelSmallIconVisible);


                    if (viewModelSmallIconVisible != null) {
                        // read viewModel.getSmallIconVisible().getValue()
                        viewModelSmallIconVisibleGetValue = viewModelSmallIconVisible.getValue();
                    }
                // read safeUnbox(viewModel.getSmallIconVisible().getValue())
                androidUnboxSmallIconVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmallIconVisibleGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // viewModel.getBatteryCapacityPercent()
                    if (viewModel != null) {
                        viewModelBatteryCapacityPercent = viewModel.getBatteryCapacityPercent();
                    }
                    updateLiveDataRegistration(1, viewModelBatteryCapacityPercent);


                    if (viewModelBatteryCapacityPercent != null) {
                        // read viewModel.getBatteryCapacityPercent().getValue()
                        viewModelBatteryCapacityPercentGetValue = viewModelBatteryCapacityPercent.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // viewModel.getBatteryTemperature()
                    if (viewModel != null) {
                        viewModelBatteryTemperature = viewModel.getBatteryTemperature();
                    }
                    updateLiveDataRegistration(2, viewModelBatteryTemperature);


                    if (viewModelBatteryTemperature != null) {
                        // read viewModel.getBatteryTemperature().getValue()
                        viewModelBatteryTemperatureGetValue = viewModelBatteryTemperature.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // viewModel.getSmallIcon()
                    if (viewModel != null) {
                        viewModelSmallIcon = viewModel.getSmallIcon();
                    }
                    updateLiveDataRegistration(3, viewModelSmallIcon);


                    if (viewModelSmallIcon != null) {
                        // read viewModel.getSmallIcon().getValue()
                        viewModelSmallIconGetValue = viewModelSmallIcon.getValue();
                    }
                // read safeUnbox(viewModel.getSmallIcon().getValue())
                androidUnboxSmallIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmallIconGetValue);
            }
        }

        // Each write uses the same mask as its read above, so a view is written only in a pass
        // that fetched its value.
        if ((dirtyFlags & 0x61L) != 0) {

            VisibilityUtils.goneUnless(this.tvBatterIcon, androidUnboxSmallIconVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            VisibilityUtils.setImageResource(this.tvBatterIcon, androidUnboxSmallIconGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatterTemperature, viewModelBatteryTemperatureGetValue);
        }
        // Only the invalidate-all bit attaches the click listener, since mCallback1 never changes
        // after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tvBatterUsage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.tvBatteryPercent, viewModelBatteryCapacityPercentGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cytera.txtoolbox.device.battery.BatteryFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.navToBatteryUsage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smallIconVisible
        flag 1 (0x2L): viewModel.batteryCapacityPercent
        flag 2 (0x4L): viewModel.batteryTemperature
        flag 3 (0x8L): viewModel.smallIcon
        flag 4 (0x10L): fragment
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
