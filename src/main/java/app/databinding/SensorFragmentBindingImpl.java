/*
 * Concrete sensor-screen binding. It looks up the ad view and three framework-id views into slots
 * 1 to 4, with the scroll container as slot 0, and keeps the view model when one is set. It binds
 * no expressions, so executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;

import app.sensor.SensorListViewModel;

public class SensorFragmentBindingImpl extends SensorFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        // Each id gets its own slot, and the constructor reads the same slot numbers, so changing
        // one side means changing the other.
        viewIdMap.put(R.id.moPubView, 1);
        viewIdMap.put(android.R.id.progress, 2);
        viewIdMap.put(android.R.id.empty, 3);
        viewIdMap.put(android.R.id.list, 4);
    }

    public SensorFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    private SensorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the container field, so this class has no separate root field.
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[0]
                , (MaterialTextView) bindings[3]
                , (EmptyRecyclerView) bindings[4]
                , (MoPubView) bindings[1]
                , (CircularProgressIndicator) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests the first pass.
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
    protected void executeBindings() {
        // No view reads a variable, so a pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 is the view model's id; any other id returns false.
        if (31 == variableId) {
            setViewModel((SensorListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SensorListViewModel ViewModel) {
        // Stores the model only, with no dirty bit, no notice and no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
