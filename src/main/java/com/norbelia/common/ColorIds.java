package com.norbelia.common;

/**
 * The older screens' table of the app's R.color values; none is read. The splash screen uses the
 * simple name of this class as the extras key of its background resource.
 */
public final class ColorIds {
    private ColorIds() {
    }
}
