/*
 * Binds one InfoItem to a title row of two views, a ConstraintLayout root and the inherited
 * tvTitle. setItem records the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then asks the item for its title, using the root view's Context, and writes it to tvTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytera.txtoolbox.main.InfoItem;

public class TitleItemBinding extends ListSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views carry binding tags, so none has to be found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the item changed and 0x2 means a full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x2, so either bit passes the 0x3
     * mask in executeBindings.
     */
    private long dirtyFlags = -1L;

    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are two view slots: 0 is the root layout and 1 is tvTitle. No local fields are
        // observed, so onFieldChange has no cases.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 0 + 2, sIncludes, sViewsWithIds));
    }
    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(InfoItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((InfoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock, so an item set during binding gets
        // its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoItem item = this.item;
        String nullableItemGetTitleRootGetContextGetString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, and setText is still called with it, so the
                // row is cleared rather than left showing an earlier item's title.
                if (item != null) {
                    // read item.getTitle(getRoot().getContext())
                    nullableItemGetTitleRootGetContextGetString = item.getTitle(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, nullableItemGetTitleRootGetContextGetString);
        }
    }
}
