package com.norbelia.ui.view;

/**
 * The web view's load step; EasyWebView creates it and keeps no reference.
 */
class WebLoadTask {
    private final EasyWebView view;

    WebLoadTask(EasyWebView view) {
        this.view = view;
    }
}
