/*
 * Fragment that shows a web page in a WebView with a linear progress bar and pull-to-refresh,
 * taking the URL and action bar title from its "url" and "title" arguments each time it starts.
 * onCreateView inflates the binding and wires up the views. The WebViewClient shows the bar when a
 * page starts and hides it and stops the refresh spinner when the page finishes or fails. The
 * WebChromeClient feeds load progress into the bar. http and https links load in place, and other
 * schemes go to an ACTION_VIEW activity. The view fields are assigned in onCreateView, and the
 * callbacks and onStart read them later.
 */
package com.cytera.material;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import databinding.FragmentWebviewBinding;

public class WebViewFragment extends Fragment {
    private LinearProgressIndicator progressIndicator;
    private SwipeRefreshLayout swipeRefresh;
    private WebView webView;
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressIndicator.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            progressIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            progressIndicator.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            Snackbar.make(webView, description, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false for a null URL leaves the load to the WebView.
            if (url == null) return false;
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Schemes such as mailto or tel go to another app. If no app can handle one, the
            // exception is printed and nothing loads.
            if (!"https".equals(scheme) && !"http".equals(scheme)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url);
            }
            // Returns true in both branches, because the http(s) branch has already started the
            // load itself.
            return true;
        }
    };
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            progressIndicator.setProgress(newProgress);
        }
    };

    /**
     * Shows the bar before reloading, and onPageFinished or onReceivedError hides it again.
     */
    private void reloadPage() {
        progressIndicator.setVisibility(View.VISIBLE);
        webView.reload();
    }

    private boolean canChildScrollUp(
            @NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // Any scroll offset counts as scrollable upward, so a pull starts a refresh only when the
        // WebView is at its top.
        return webView.getScrollY() > 0;
    }

    private void setupSwipeRefresh(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefresh = swipeRefreshLayout;
        WebViewFragment fragment = this;
        swipeRefreshLayout.setOnRefreshListener(() -> fragment.reloadPage());
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> fragment.canChildScrollUp(parent, child));
    }

    private void setupWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentWebviewBinding binding = FragmentWebviewBinding.inflate(inflater);
        // Uses the view's lifecycle owner, so the binding follows the view's lifetime rather than
        // the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        setupSwipeRefresh(binding.swipeRefresh);
        setupWebView(binding.webview);
        // progressIndicator is assigned after setupWebView but before any page loads, since
        // loading starts only in onStart.
        progressIndicator = binding.indicator;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView from onCreateView is destroyed here together with the fragment.
        webView.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("url");
            String title = args.getString("title");
            // requireActivity throws if the fragment is not attached, and the cast requires the
            // host to be an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
            // This runs on every onStart, so coming back to the fragment loads the argument URL
            // again.
            webView.loadUrl(url);
        }
    }
}
