/*
 * Binds a CPU/GPU screen layout to a CpuViewModel and shows its three LiveData strings, CPU
 * status, GPU frequency and GPU busy, in three text views. setViewModel and LiveData change
 * callbacks only set bits in dirtyBits and request a rebind. executeBindings takes a snapshot of
 * those bits, clears them, re-registers observers for the slots that are dirty and sets only the
 * affected texts. The other views are located by id and handed to the superclass without any
 * binding expressions.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;

import device.cpu.CpuViewModel;

public class CpuGpuFragmentBinding extends SocFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The seven ids map to slots 4 to 10. These views have ids but no expressions, and mapBindings
     * must put each in that slot for the constructor's casts to line up.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.moPubView, 4);
        sViewsWithIds.put(R.id.tv_cpu, 5);
        sViewsWithIds.put(R.id.rv_cpu, 6);
        sViewsWithIds.put(R.id.tv_gpu, 7);
        sViewsWithIds.put(R.id.rv_gpu, 8);
        sViewsWithIds.put(R.id.tv_gpu_freq_label, 9);
        sViewsWithIds.put(R.id.glSurfaceView, 10);
    }

    /**
     * 0x1 is CPUStatus, 0x2 GPUFreq, 0x4 GPUBusy, 0x8 viewModel and 0x10 full invalidation. It
     * starts at -1 until the constructor's invalidateAll sets 0x10, and it is only read or written
     * under synchronized(this).
     */
    private long dirtyBits = -1;

    public CpuGpuFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an 11-element array, one slot per view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CpuGpuFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] Binding_en_bindings) {
        // 3 local fields match the slots 0 to 2 used by updateLiveDataRegistration. The casts must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (NestedScrollView) Binding_en_bindings[0]
            , (GLSurfaceView) Binding_en_bindings[10]
            , (MoPubView) Binding_en_bindings[4]
            , (RecyclerView) Binding_en_bindings[6]
            , (RecyclerView) Binding_en_bindings[8]
            , (MaterialTextView) Binding_en_bindings[5]
            , (MaterialTextView) Binding_en_bindings[1]
            , (MaterialTextView) Binding_en_bindings[7]
            , (MaterialTextView) Binding_en_bindings[3]
            , (MaterialTextView) Binding_en_bindings[2]
            , (MaterialTextView) Binding_en_bindings[9]
            );
        this.container.setTag(null);
        this.tvCpuFreq.setTag(null);
        this.tvGpuBusy.setTag(null);
        this.tvGpuFreq.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks (0x19, 0x1a, 0x1c), so the next pass re-reads
                // and re-registers every LiveData.
                dirtyBits = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 31 is accepted, for the view model. Other ids return false, and a
        // non-CpuViewModel object for id 31 throws ClassCastException.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((CpuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CpuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in each of the three masks, so a new view model, or null, replaces all three
            // observed LiveData on the next pass. With null, every text is set to null.
            dirtyBits |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is CPUStatus, 1 GPUFreq and 2 GPUBusy, which match the ids passed to
        // updateLiveDataRegistration. The handlers below appear in reverse order, but dispatch
        // depends only on these numbers. Only fieldId 0 sets a bit and returns true.
        switch (localFieldId) {
            case 0: {
                return onChangeCpuStatus((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeGpuFreq((LiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeGpuBusy((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeGpuBusy(LiveData<String> ViewModelGPUBusy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGpuFreq(LiveData<String> ViewModelGPUFreq, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCpuStatus(LiveData<String> ViewModelCPUStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits inside the lock before reading means an emission during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        String viewModelGpuFreqGetValue = null;
        String viewModelCpuStatusGetValue = null;
        String viewModelGpuBusyGetValue = null;
        CpuViewModel ViewModel = viewModel;
        LiveData<String> viewModelGpuBusy = null;
        LiveData<String> viewModelCpuStatus = null;
        LiveData<String> viewModelGpuFreq = null;

        // Example: GPUBusy emits, so bit 0x4 is set. 0x4 & 0x1f is nonzero and 0x4 & 0x1c is
        // nonzero, while the 0x19 and 0x1a tests fail. Only GPUBusy is re-read and only tvGpuBusy
        // is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.CPUStatus
                        viewModelCpuStatus = ViewModel.getCPUStatus();
                    }
                    // Called even with null so the observer leaves any LiveData of an earlier view
                    // model.
                    updateLiveDataRegistration(0, viewModelCpuStatus);


                    if (viewModelCpuStatus != null) {
                        // read ViewModel.CPUStatus.getValue()
                        viewModelCpuStatusGetValue = viewModelCpuStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.GPUFreq
                        viewModelGpuFreq = ViewModel.getGPUFreq();
                    }
                    updateLiveDataRegistration(1, viewModelGpuFreq);


                    if (viewModelGpuFreq != null) {
                        // read ViewModel.GPUFreq.getValue()
                        viewModelGpuFreqGetValue = viewModelGpuFreq.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.GPUBusy
                        viewModelGpuBusy = ViewModel.getGPUBusy();
                    }
                    updateLiveDataRegistration(2, viewModelGpuBusy);


                    if (viewModelGpuBusy != null) {
                        // read ViewModel.GPUBusy.getValue()
                        viewModelGpuBusyGetValue = viewModelGpuBusy.getValue();
                    }
            }
        }
        // Each text is set under the same mask that read it, so untouched views keep their text.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvCpuFreq, viewModelCpuStatusGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvGpuBusy, viewModelGpuBusyGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvGpuFreq, viewModelGpuFreqGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.CPUStatus
        flag 1 (0x2L): viewModel.GPUFreq
        flag 2 (0x4L): viewModel.GPUBusy
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
