/*
 * Implements the fragment_webview binding: the constructor collects the three views by id into the
 * base fields, and executeBindings only clears the dirty flags because no view reads the fragment
 * variable.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytera.material.WebViewFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norbelia.txtoolbox.R;

/**
 * Binding of fragment_webview: finds the views by id; the fragment variable binds no expression.
 */
public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {
    /**
     * Maps view ids to slots of the bindings array; slot 0 is the root, so mapBindings gets 4
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.indicator, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearProgressIndicator) bindings[1],
                (SwipeRefreshLayout) bindings[2], (WebView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; setRootTag now stores this binding on the
        // root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the fragment; any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setFragment((WebViewFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(WebViewFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
