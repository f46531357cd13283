/*
 * Concrete binding for the camera layout that wires its three views but binds no data. The
 * constructor maps the view tree into an array, hands the views to the parent, then marks
 * everything dirty. executeBindings later only clears that state, and setViewModel just stores the
 * reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import camera.CameraViewModel;
import com.norbelia.txtoolbox.R;

public class CameraFragmentBindingImpl extends CameraFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: moPubView to 1 and rv_camera_info to 2. Slot 0
     * holds the tagged container.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 1);
        sViewsWithIds.put(R.id.rv_camera_info, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, and any
     * non-zero value makes hasPendingBindings return true.
     */
    private long dirtyFlags = -1L;

    public CameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.mopub.mobileads.MoPubView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Sets no dirty bit and requests no rebind.
     */
    @Override
    public void setViewModel(CameraViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
