package com.norbelia.common;

import com.norbelia.txtoolbox.R;

/**
 * The older screens' names for the app's R.layout values.
 */
public final class LayoutIds {
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_webview = R.layout.activity_webview;

    private LayoutIds() {
    }
}
