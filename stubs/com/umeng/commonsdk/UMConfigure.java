// Stand-in for the Umeng analytics SDK configuration: sends nothing, only writes a log line.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    private UMConfigure() { }

    public static void preInit(Context context, String appKey, String channel) {
        Log.d(TAG, "preInit (stand-in, no analytics)");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d(TAG, "init deviceType=" + deviceType + " (stand-in, no analytics)");
    }
}
