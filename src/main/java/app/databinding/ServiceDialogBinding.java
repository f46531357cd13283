/*
 * Binds the three text views of service_dialog to strings held in fields. Each setter stores its
 * string and sets its own bit through markDirty, and executeBindings copies and clears the flags
 * under the lock, then writes only the views whose bit or the full-rebind bit 0x8 is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;

/**
 * Binds the copy progress dialog (service_dialog): the item being copied, where it goes and the
 * "n/total" count.
 */
public class ServiceDialogBinding extends ViewDataBinding {
    private final TextView from;
    private final TextView to;
    private final TextView progressInfo;
    private String mFrom;
    private String mTo;
    private String mProgressInfo;
    /**
     * Bit 0x1 is from, 0x2 to, 0x4 progressInfo, 0x8 a full rebind.
     */
    private long dirtyFlags = -1L;

    public ServiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then from, to and progressInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ServiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        from = (TextView) bindings[1];
        from.setTag(null);
        to = (TextView) bindings[2];
        to.setTag(null);
        progressInfo = (TextView) bindings[3];
        progressInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ServiceDialogBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.service_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public void setFrom(String from) {
        mFrom = from;
        markDirty(0x1L);
    }

    public void setTo(String to) {
        mTo = to;
        markDirty(0x2L);
    }

    public void setProgressInfo(String progressInfo) {
        mProgressInfo = progressInfo;
        markDirty(0x4L);
    }

    /**
     * Bits are ORed, so several setters called before the next pass combine into one rebind.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which every mask in executeBindings includes, so
            // all three views are rewritten.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The callers use the setters; no variable id is known for these.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: setFrom then setProgressInfo leave 0x5; 0x5 & 0x9 is 1, so from is set, 0x5 &
        // 0xa is 0, so to is skipped, and 0x5 & 0xc is 4, so progressInfo is set.
        if ((flags & 0x9L) != 0) {
            // A null string, as before any setter runs, shows as empty text.
            from.setText(mFrom);
        }
        if ((flags & 0xaL) != 0) {
            to.setText(mTo);
        }
        if ((flags & 0xcL) != 0) {
            progressInfo.setText(mProgressInfo);
        }
    }
}
