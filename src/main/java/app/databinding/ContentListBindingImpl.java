/*
 * Binds two plain variables, an empty-view text and a RecyclerView adapter, to a layout with a
 * FrameLayout root, a progress view, a recycler view and an empty-text view. Each setter stores
 * its value in an inherited field, sets its dirty bit and requests a rebind. executeBindings then
 * copies and clears the bits and applies only the changed values. No observable fields are
 * registered, so only setter calls and invalidateAll cause updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentListBindingImpl extends ContentEmptyRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // progress sits at index 3 and is found by id. Indexes 0 to 2 are the tagged root, tvEmpty
        // and recyclerView.
        sViewsWithIds.put(R.id.progress, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // dirty flags: 0x1L emptyViewText, 0x2L adapter, 0x4L invalidate all
    private long mDirtyFlags = -1L;

    public ContentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size, covering indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false. The views go in
        // as progress (3), recyclerView (2), tvEmpty (1).
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (com.cytera.material.component.recyclerview.EmptyRecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // The root is kept in this class because the parent constructor takes only the three inner
        // views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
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
                // Bit 0x4 is in both write masks, so the next pass sets both the adapter and the
                // empty text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so no change callback can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setEmptyViewText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyViewText(java.lang.String EmptyViewText) {
        this.emptyViewText = EmptyViewText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emptyViewText = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = null;
        // localize variables for thread safety
        emptyViewText = this.emptyViewText;
        adapter = this.adapter;

        // 0x6 is adapter plus invalidate-all. For example, setAdapter alone leaves flags at 0x2,
        // so only the adapter is set and tvEmpty keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        // 0x5 is emptyViewText plus invalidate-all. A null text is written as well, which clears
        // the view.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmpty, emptyViewText);
        }
    }
}
