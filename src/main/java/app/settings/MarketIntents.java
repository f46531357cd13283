/*
 * Builds app-store intents and web links for this app and others. Each intent builder first
 * targets the Play Store app, then an amzn: store link, and finally an unpinned market: intent
 * that any handler may take. getChannel reads a build channel from manifest meta-data, and
 * getDetailUrl uses it to pick a URL template.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.ui.StringIds;

public class MarketIntents {
    public static final String CHANNEL_AMAZON = "amazon";
    public static final String CHANNEL_GOOGLE_PLAY = "googleplay";

    /**
     * A null packageName leaves the intent open to any app that handles the URI; a non-null one
     * pins it to that app.
     */
    private static Intent createMarketIntent(Uri market, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, market);
        intent.setPackage(packageName);
        return intent;
    }

    public static Intent allApps(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // The author string resource supplies the publisher name for the pub: search.
        final Uri uriGooglePlay = Uri.parse("market://search?q=pub:" + context.getString(StringIds.author));
        final Uri uriAmazon = Uri.parse("amzn://apps/android?p=" + context.getPackageName() + "&showAll=1");

        Intent intent = createMarketIntent(uriGooglePlay, KnownPackages.ANDROID_GOOGLE_PLAY);
        // resolveActivity returns null when no installed activity handles the intent, which moves
        // on to the next fallback.
        if (intent.resolveActivity(packageManager) == null) {
            intent = createMarketIntent(uriAmazon, null);
            if (intent.resolveActivity(packageManager) == null) {
                // This last fallback is returned without a resolve check, so it may have no
                // handler on the device.
                intent = createMarketIntent(uriGooglePlay, null);
            }
        }
        return intent;
    }

    public static Intent appDetailsIntent(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        final Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = createMarketIntent(uri, KnownPackages.ANDROID_GOOGLE_PLAY);
        if (intent.resolveActivity(packageManager) == null) {
            // A freshly built Intent has no package set, so this store link is not pinned to any
            // one app.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packageName));
            if (intent.resolveActivity(packageManager) == null) {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(null);
            }
        }
        return intent;
    }

    public static String getChannel(Context context) {
        Object value = null;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // ApplicationInfo.metaData is null when the manifest declares no meta-data; the
            // resulting NullPointerException is caught below, just like a missing package.
            value = ai.metaData.get("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure or missing key gives "", which getDetailUrl treats as the default channel.
        if (value != null) {
            return value.toString();
        } else {
            return "";
        }
    }

    public static String getDetailUrl(Context context, String packageName, boolean useWebsite) {
        final String channel = getChannel(context);
        // The website_url resource is used as a format template, so it needs a %s where the
        // package name goes.
        String detailUrlTemplate = useWebsite ? context.getString(StringIds.website_url) : "https://play.google.com/store/apps/details?id=%s";
        String url;
        // A switch on a String calls hashCode on it, so channel must not be null; getChannel
        // returns "" instead of null for a missing key.
        switch (channel) {
            case MarketIntents.CHANNEL_AMAZON:
                url = "https://www.amazon.com/gp/mas/dl/android?p=%s";
                break;
            default:
                url = detailUrlTemplate;
                break;
        }
        return String.format(url, packageName);
    }

    public static Intent selfDetailsIntent(Context context) {
        // Opens this app's own store page through the same fallback chain as appDetailsIntent.
        return MarketIntents.appDetailsIntent(context, context.getPackageName());
    }
}
