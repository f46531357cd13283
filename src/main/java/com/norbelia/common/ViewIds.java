/*
 * Gives older screens six R.id values, the img_ buttons and webview, under their resource names;
 * each field holds the same int as its R.id entry.
 */
package com.norbelia.common;

import com.norbelia.txtoolbox.R;

/**
 * The older screens' names for the app's R.id values.
 */
public final class ViewIds {
    public static final int img_exit = R.id.img_exit;
    public static final int img_home = R.id.img_home;
    public static final int img_next = R.id.img_next;
    public static final int img_preview = R.id.img_preview;
    public static final int img_refresh = R.id.img_refresh;
    public static final int webview = R.id.webview;

    private ViewIds() {
    }
}
