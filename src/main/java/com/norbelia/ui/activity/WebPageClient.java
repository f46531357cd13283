package com.norbelia.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the browser's loading flag and buttons in step with the page loads; links open in the
 * same WebView.
 */
class WebPageClient extends WebViewClient {
    private final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loading = true;
        activity.updateControls();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loading = false;
        activity.updateControls();
    }
}
