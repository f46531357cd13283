/*
 * Setting either variable records a dirty bit and requests a rebind. executeBindings later reads
 * and clears the bits under the object lock and touches only the views those bits cover. The click
 * listeners are attached on a full rebind. Each one relays through ClickCallback to
 * _internalCallbackOnClick with its source id, and that method reads the fragment and item current
 * at click time.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.network.wol.Wol;
import com.cytera.txtoolbox.network.wol.WolFragment;

import callback.ClickCallback;

/**
 * Binds one host row: name, MAC and address:port from the item. A click on the row edits the
 * entry, the wake button sends its magic packet and the delete button asks to delete it.
 */
public class WolItemBindingImpl extends WolItemBinding implements ClickCallback.ClickHandler {

    /**
     * Null: the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    private final LinearLayout rootLayout;
    private final MaterialTextView name;
    private final MaterialTextView mac;
    private final MaterialTextView address;
    private final MaterialButton wakeButton;
    private final MaterialButton deleteButton;
    // listeners: 1 edit, 2 wake, 3 delete
    private final View.OnClickListener editListener;
    private final View.OnClickListener wakeListener;
    private final View.OnClickListener deleteListener;
    /** Bit 0x1 is item, 0x2 is fragment, 0x4 is a full rebind. */
    private long dirtyFlags = -1L;

    public WolItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped from the layout, indices 0 to 5, which match the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private WolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        name = (MaterialTextView) bindings[1];
        name.setTag(null);
        mac = (MaterialTextView) bindings[2];
        mac.setTag(null);
        address = (MaterialTextView) bindings[3];
        address.setTag(null);
        wakeButton = (MaterialButton) bindings[4];
        wakeButton.setTag(null);
        deleteButton = (MaterialButton) bindings[5];
        deleteButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        editListener = new ClickCallback(this, 1);
        wakeListener = new ClickCallback(this, 2);
        deleteListener = new ClickCallback(this, 3);
        // Sets the flags to the full-rebind bit, so the first executeBindings attaches the
        // listeners and fills the texts.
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
            // Assigned rather than OR-ed, so this drops the starting value -1 and any pending item
            // or fragment bit. 0x4 alone still refreshes the texts, because executeBindings tests
            // it with mask 0x5.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableFound = true;
        // Id 14 reaches setItem and 10 reaches setFragment, the same ids those setters notify; any
        // other id returns false and changes nothing.
        if (14 == variableId) {
            setItem((Wol) variable);
        } else if (10 == variableId) {
            setFragment((WolFragment) variable);
        } else {
            variableFound = false;
        }
        return variableFound;
    }

    @Override
    public void setFragment(WolFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // No view reads the fragment during binding, so this bit alone updates no view; clicks
            // read the field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setItem(Wol item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observed field exists and none
        // can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            // Read and cleared together under the lock, so a setter that runs during binding
            // leaves its bit for the next pass.
            dirtyFlags = 0;
        }
        Wol item = this.item;
        String itemName = null;
        String itemMac = null;
        String itemAddress = null;
        if ((localDirtyFlags & 0x5L) != 0 && item != null) {
            itemName = item.getName();
            itemMac = item.getMac();
            itemAddress = item.getBroadcast() + ":" + item.getPort();
        }
        if ((localDirtyFlags & 0x4L) != 0) {
            rootLayout.setOnClickListener(editListener);
            wakeButton.setOnClickListener(wakeListener);
            deleteButton.setOnClickListener(deleteListener);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(name, itemName);
            TextViewBindingAdapter.setText(mac, itemMac);
            TextViewBindingAdapter.setText(address, itemAddress);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Wol item = this.item;
        WolFragment fragment = this.fragment;
        // Without a fragment the click is dropped; the item is passed on as it stands, even if
        // null.
        if (fragment == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                fragment.actionWolToDetail(item);
                break;
            case 2:
                fragment.wakeUp(item);
                break;
            case 3:
                fragment.delete(item);
                break;
        }
    }
}
