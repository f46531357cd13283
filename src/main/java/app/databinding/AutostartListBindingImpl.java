/*
 * Concrete binding for the autostart list layout. It looks up the root frame and three views by
 * their framework ids and stores the view model when one is set. It binds no expressions, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.autostart.AutostartViewModel;

public class AutostartListBindingImpl extends AutostartListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final FrameLayout frameRoot;

    static {
        // Maps each framework id to a slot in the bindings array; slot 0 is kept for the root
        // frame.
        viewIdMap.put(android.R.id.progress, 1);
        viewIdMap.put(android.R.id.list, 2);
        viewIdMap.put(android.R.id.empty, 3);
    }

    public AutostartListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIdMap));
    }

    private AutostartListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are handed over as empty, list and progress, matching the id map above.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[3]
                , (EmptyRecyclerView) bindings[2]
                , (CircularProgressIndicator) bindings[1]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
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
    protected void executeBindings() {
        // No view reads a variable, so a pass only marks the binding as up to date.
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
        // 31 is the view model's variable id; any other id is reported as not set.
        if (31 == variableId) {
            setViewModel((AutostartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AutostartViewModel ViewModel) {
        // Only stores the value, with no dirty bit, no property notice and no rebind, because no
        // view depends on it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
