/*
 * Gives older screens six R.drawable ids, the ic_webview backward, forward, close and refresh
 * icons, under their resource names; each field holds the same int as its R.drawable entry.
 */
package com.norbelia.common;

import com.norbelia.txtoolbox.R;

/**
 * The older screens' names for the app's R.drawable values.
 */
public final class DrawableIds {
    public static final int ic_webview_backward_default = R.drawable.ic_webview_backward_default;
    public static final int ic_webview_backward_off = R.drawable.ic_webview_backward_off;
    public static final int ic_webview_close = R.drawable.ic_webview_close;
    public static final int ic_webview_forward_default = R.drawable.ic_webview_forward_default;
    public static final int ic_webview_forward_off = R.drawable.ic_webview_forward_off;
    public static final int ic_webview_refresh_default = R.drawable.ic_webview_refresh_default;

    /**
     * Private so no other class can create an instance.
     */
    private DrawableIds() {
    }
}
