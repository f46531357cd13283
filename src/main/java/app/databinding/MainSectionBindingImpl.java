/*
 * Binds one main-menu section header: setItem stores the item, sets bit 0x1, notifies property 14
 * and requests a rebind, and executeBindings later copies and clears the flags under the lock and
 * writes the item's title into the TextView. No observable fields are tracked, so onFieldChange
 * never reacts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytera.txtoolbox.main.MainItemViewModel;

/**
 * Binds one section header of the main menu: the title from the item.
 */
public class MainSectionBindingImpl extends MainSectionBinding {

    private final TextView title;
    /**
     * Bit 0x1 is item, 0x2 is a full rebind.
     */
    private long dirtyFlags = -1L;

    public MainSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped; the layout's root is the title TextView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        title = (TextView) bindings[0];
        title.setTag(null);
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
        // 14 is the item variable's id, the same id setItem passes to notifyPropertyChanged.
        if (14 == variableId) {
            setItem((MainItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(MainItemViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        MainItemViewModel item = this.item;
        // With a null item the flags are still cleared and the title keeps its previous text.
        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and the title is
        // set if item is non-null.
        if ((localDirtyFlags & 0x3L) != 0 && item != null) {
            title.setText(item.getTitle());
        }
    }
}
