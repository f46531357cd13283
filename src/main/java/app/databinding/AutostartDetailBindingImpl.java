/*
 * Binds the autostart detail layout, handing the RecyclerView found under android.R.id.list to the
 * parent binding and holding a view model. No model data is mapped onto views, so executeBindings
 * only clears the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.app.autostart.AutostartDetailViewModel;

public class AutostartDetailBindingImpl extends AutostartDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps android.R.id.list to slot 1 of the array that mapBindings fills; the constructor casts
     * that slot to RecyclerView and slot 0 to the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(android.R.id.list, 1);
    }

    // views
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x2, the only
     * bit this class uses.
     */
    private long dirtyFlags = -1L;

    public AutostartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AutostartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
        boolean variableFound = true;
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (31 == variableId) {
            setViewModel((AutostartDetailViewModel) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setViewModel(AutostartDetailViewModel viewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
