/*
 * Binds the fragment_file_nav path bar: the scroll view and its inner container are exposed for
 * callers to fill, while the home button stays private and is reached only through
 * setHomeClickListener. That setter stores the listener, sets bit 0x1 and requests a rebind;
 * executeBindings then copies and clears the flags under the lock and applies the listener on that
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;

/**
 * Binds the path bar (fragment_file_nav): the home button's listener, and the scrolling row that
 * the crumbs go into.
 */
public class FragmentFileNavBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two ids fill slots 2 and 3 of the mapped array; slots 0 and 1 hold the root and
        // the home button.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    public final HorizontalScrollView scrollView;
    public final LinearLayout container;
    private final Button home;
    private View.OnClickListener mHomeClickListener;
    /**
     * Bit 0x1 is homeClickListener, 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentFileNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentFileNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        home = (Button) bindings[1];
        home.setTag(null);
        scrollView = (HorizontalScrollView) bindings[2];
        container = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setHomeClickListener(View.OnClickListener homeClickListener) {
        mHomeClickListener = homeClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // The caller uses the setter; no variable id is known for it.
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
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listener, still null until set, is applied; after setHomeClickListener the flags hold
        // 0x1 and it is applied again.
        if ((flags & 0x3L) != 0) {
            home.setOnClickListener(mHomeClickListener);
        }
    }
}
