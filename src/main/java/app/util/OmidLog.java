package app.util;

import android.text.TextUtils;
import android.util.Log;

import ads.sdk.OmidConfig;

/**
 * Logging utility class.
 */
public final class OmidLog {

    private static final String TAG = "OMIDLIB";

    /**
     * Logs a message at info level when logging is enabled.
     */
    public static void logInfo(final String message) {
        // Nothing is logged while OmidConfig.enabled is false or the message is null or empty.
        if ((!OmidConfig.FALSE) || TextUtils.isEmpty(message)) return;
        Log.i(TAG, message);
    }

    /**
     * Logs a message and an exception with an error level and tag.
     */
    public static void logError(final String message, final Exception exception) {
        // Unlike logInfo, a non-null exception is logged even when logging is disabled or the
        // message is empty.
        if ((!OmidConfig.FALSE || TextUtils.isEmpty(message)) && (exception == null)) return;
        Log.e(TAG, message, exception);
    }
}
