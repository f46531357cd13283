// Stand-in for the MoPub ads SDK entry point: initialisation does nothing but report that it finished.
package com.mopub.common;

import android.content.Context;

public final class MoPub {
    private MoPub() { }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }
}
