/*
 * Declares the typed fields of the fragment_webview layout, the progress indicator, the
 * swipe-refresh container and the WebView, plus a fragment variable that the subclass's
 * setFragment stores; inflate builds an unattached instance through the data binding library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytera.material.WebViewFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norbelia.txtoolbox.R;

/**
 * Base binding for the fragment_webview layout.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
    public final LinearProgressIndicator indicator;

    public final SwipeRefreshLayout swipeRefresh;

    public final WebView webview;

    protected WebViewFragment mFragment;

    protected FragmentWebviewBinding(Object bindingComponent, View root, int localFieldCount,
            LinearProgressIndicator indicator, SwipeRefreshLayout swipeRefresh, WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.swipeRefresh = swipeRefresh;
        this.webview = webview;
    }

    public abstract void setFragment(WebViewFragment fragment);

    public static FragmentWebviewBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToParent false, the returned binding's root is not attached,
        // and the caller adds it, for example by returning it from a fragment's onCreateView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
