/*
 * Binds a layout holding a close button to an ad-loaded flag and a click listener, so the button's
 * visibility and listener follow them. Each setter stores its value, ORs in its own dirty bit (0x1
 * for the flag, 0x2 for the listener) and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only what they cover, with 0x4 standing for a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.common.VisibilityUtils;

public class AdCloseBinding extends AdItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;
    private final RelativeLayout root;

    public AdCloseBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for two slots, the root at 0 and the close button at 1, with no included layouts
        // and no id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdMap));
    }

    private AdCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]);
        this.btnClose.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean adLoadedBoolean = this.adLoaded;
        boolean adLoadedBooleanValue = false;
        android.view.View.OnClickListener onCloseAdClicked = this.onCloseAdClicked;

        // 0x5 means the flag bit or a full invalidation, so a change to the listener alone leaves
        // visibility as it is.
        if ((dirtyFlags & 0x5) != 0) {
            // null reads as false
            adLoadedBooleanValue = ViewDataBinding.safeUnbox(adLoadedBoolean);
        }
        // 0x6 means the listener bit or a full invalidation; a null listener is passed on
        // unchanged.
        if ((dirtyFlags & 0x6) != 0) {
            this.btnClose.setOnClickListener(onCloseAdClicked);
        }
        if ((dirtyFlags & 0x5) != 0) {
            VisibilityUtils.goneUnless(this.btnClose, adLoadedBooleanValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 lies in both masks and so makes the next pass
            // redo every update.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAdLoaded(Boolean AdLoaded) {
        this.adLoaded = AdLoaded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setOnCloseAdClicked(android.view.View.OnClickListener OnCloseAdClicked) {
        this.onCloseAdClicked = OnCloseAdClicked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 19 match the ids the setters notify; any other id returns false.
        if (1 == variableId) {
            setAdLoaded((Boolean) variable);
        } else if (19 == variableId) {
            setOnCloseAdClicked((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
