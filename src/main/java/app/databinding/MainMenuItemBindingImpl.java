/*
 * Binds one main menu row: a root LinearLayout, plus an icon and a title filled from the item's
 * resource ids, with a click on the row passed to the fragment. The item and fragment setters
 * store the value, OR a dirty bit in under the object lock and request a rebind. executeBindings
 * then takes and clears the bits and touches only the views whose inputs changed. The fragment is
 * read when a click arrives, not while binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.main.MainFragment;
import com.cytera.txtoolbox.main.MainItemViewModel;

import app.common.VisibilityUtils;
import callback.ClickCallback;

public class MainMenuItemBindingImpl extends MainItemBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ShapeableImageView icon;
    private final MaterialTextView title;
    // listener
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item, 0x2 fragment, 0x4 full rebind. A nonzero value makes hasPendingBindings
     * report true.
     */
    private long dirtyFlags = -1L;

    public MainMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, which the constructor reads back as root, icon and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        icon = (ShapeableImageView) bindings[1];
        icon.setTag(null);

        title = (MaterialTextView) bindings[2];
        title.setTag(null);

        setRootTag(root);

        // The row listener carries source id 1 and this binding as its handler; executeBindings
        // attaches it to the root only on a full rebind (0x4).
        clickListener = new ClickCallback(this, 1);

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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableFound = true;
        if (14 == variableId) {
            setItem((MainItemViewModel) variable);
        } else if (10 == variableId) {
            setFragment((MainFragment) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
        // Bit 0x2 is tested by no branch of executeBindings, so a new fragment changes no view; it
        // matters only when a click reads it.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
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
            // Taking and clearing the flags under the lock means a setter that runs while views
            // are updated sets fresh bits for another pass instead of losing them.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        MainItemViewModel item = this.item;

        int iconRes = 0;

        int titleRes = 0;
        // Mask 0x5 is item or full rebind. Example: after a first pass, setItem leaves flags at
        // 0x1, so both resources are read and icon and title are set, but the listener step (0x4)
        // is skipped. With a null item both ids stay 0 and that 0 is passed on.
        if ((localDirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item title and icon
                titleRes = item.getTitle();
                iconRes = item.getIcon();
            }
        }
        if ((localDirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            VisibilityUtils.setImageResource(icon, iconRes);
            this.title.setText(titleRes);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        MainItemViewModel item = this.item;
        MainFragment fragment = this.fragment;
        // A click before any fragment is set is dropped; a null item is still passed on when a
        // fragment is present.
        boolean hasFragment = fragment != null;
        if (hasFragment) {
            fragment.onMainMenuItemClicked(item);
        }
    }
}
