package com.norbelia.common;

import com.norbelia.txtoolbox.R;

/**
 * The older screens' names for the app's R.string values.
 */
public final class StringIds {
    public static final int splash_copyright = R.string.splash_copyright;

    private StringIds() {
    }
}
