package com.norbelia.ui.activity;

import android.webkit.WebChromeClient;

/**
 * The browser's chrome client: the platform's handling of the page's dialogs and progress.
 */
class WebChromeClientImpl extends WebChromeClient {
    private final WebViewActivity activity;

    WebChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }
}
