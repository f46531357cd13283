/*
 * Shows a text string from a GnssViewModel's LiveData in tvSatelliteInfo, and redraws it when the
 * view model is replaced or the LiveData emits. Either event sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the flags under the lock. It re-registers
 * the observer on the current LiveData and writes that LiveData's value into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import app.gnss.GnssViewModel;

public class SatelliteInfoBinding extends FragmentLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id. Slots 0 and 1 are the root container and the info text
        // view, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 2);
        sViewsWithIds.put(R.id.rv_location_items, 3);
        sViewsWithIds.put(R.id.tv_satellite_label, 4);
        sViewsWithIds.put(R.id.rv_satellite, 5);
    }
    // Bit 0: satellite info changed, bit 1: view model set, bit 2: full invalidation
    private long mDirtyFlags = 0xffffffffffffffffL;
    public SatelliteInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, one slot for each index 0 to 5 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SatelliteInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which executeBindings uses for the
        // satellite info LiveData.
        super(bindingComponent, root, 1
            , (NestedScrollView) bindings[0]
            , (MoPubView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[4]
            );
        this.container.setTag(null);
        this.tvSatelliteInfo.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so the text is written even before any view model is set;
        // with no view model it is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces all bits with bit 2, which still passes the 0x7 mask
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (31 == variableId) {
            setViewModel((GnssViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GnssViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeSatelliteInfo((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSatelliteInfo(LiveData<String> SatelliteInfo, int fieldId) {
        // Returning true makes the base class schedule a rebind for this change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change arriving during
            // binding sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSatelliteInfoGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSatelliteInfo = null;
        GnssViewModel viewModel = mViewModel;

        // For example, after setViewModel the flags are 0x2, and 0x2 & 0x7 = 2 is nonzero, so the
        // LiveData is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.satelliteInfo
                    viewModelSatelliteInfo = viewModel.getSatelliteInfo(getRoot().getContext());
                }
                // A null here drops the previous registration, so a replaced view model's LiveData
                // stops updating the view.
                updateLiveDataRegistration(0, viewModelSatelliteInfo);


                // The value may be null before the first emission; the text is then set to null.
                if (viewModelSatelliteInfo != null) {
                    // read viewModel.satelliteInfo.getValue()
                    viewModelSatelliteInfoGetValue = viewModelSatelliteInfo.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvSatelliteInfo, viewModelSatelliteInfoGetValue);
        }
    }
}
