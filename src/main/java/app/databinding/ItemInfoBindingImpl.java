/*
 * Shows an InfoItem as a title and a description in two text views under a ConstraintLayout root.
 * setItem stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then gets
 * both strings from the item, using the root view's Context, and writes them. With a single
 * variable, the read and the write share one mask, 0x3, so every pass updates both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemInfoBindingImpl extends ListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; indexes 0 to 2 all come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L item, 0x2L invalidate all
    private long mDirtyFlags = -1L;

    public ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 sizes the bindings array for the root at 0, tvTitle at 1 and tvDesc at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes tvDesc first and tvTitle second, the reverse of their indexes.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit (0x2) set, so the first executeBindings pass writes both
        // text views even if setItem is never called.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 14 returns false and leaves the item unchanged.
        if (14 == variableId) {
            setItem((com.cytera.txtoolbox.main.InfoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.cytera.txtoolbox.main.InfoItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDesc = null;
        java.lang.String itemTitle = null;
        // localize variables for thread safety
        com.cytera.txtoolbox.main.InfoItem item = this.item;

        // 0x3 is item plus invalidate-all. A null item skips the lookups and leaves both strings
        // null, so both views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean ifCondition0;
            ifCondition0 = item != null;
            if (ifCondition0) {
                // InfoItem needs a Context to produce its strings; the root view's Context is
                // passed for both calls.
                itemTitle = item.getTitle(getRoot().getContext());
                itemDesc = item.getDesc(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, itemDesc);
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
}
