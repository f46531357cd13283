/*
 * Starts the MoPub ad SDK with debug-level logging, and writes a log line through Logger once the
 * SDK reports that initialization has finished. It also exposes the banner ad unit ID as a public
 * constant.
 */
package app.di;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;

import app.util2.Logger;

public class AdSdkInitializer {

    private static void logInitComplete(Context context) {
        Logger.d(context, "SDK initialization complete");
    }

    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";

    public static void initialize(Context context) {
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_AD_UNIT_ID");
        configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        // The completion lambda captures the same Context that was passed in, so the log call uses
        // that Context whenever the SDK finishes.
        MoPub.initializeSdk(context, configBuilder.build(),
                () -> logInitComplete(context));
    }
}
