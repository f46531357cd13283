package com.norbelia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.settings.MarketIntents;

/**
 * Reads the distribution channel and other application meta-data of the manifest.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getUmengChannel(Context context) {
        return MarketIntents.getChannel(context);
    }

    /**
     * The application's meta-data value under the key, or null when there is none.
     */
    public static Object getMetaDataValue(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
