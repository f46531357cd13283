package com.norbelia.ui.view;

/**
 * The web view's progress step; EasyWebView creates it and keeps no reference.
 */
class WebProgressTask {
    private final EasyWebView view;

    WebProgressTask(EasyWebView view) {
        this.view = view;
    }
}
