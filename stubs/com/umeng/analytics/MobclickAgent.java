// Stand-in for the Umeng analytics agent: records and sends nothing (errors go to the log only).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private MobclickAgent() { }

    public static void setPageCollectionMode(PageMode mode) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    public static void reportError(Context context, String error) {
        Log.w("MobclickAgent", "reportError (stand-in, not sent): " + error);
    }
}
