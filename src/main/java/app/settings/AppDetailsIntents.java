package app.settings;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.util2.Reflection;

import com.cytera.base.app.ComponentState;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds intents for system settings screens. Several of these return null on older platform
 * levels, so callers must check for null before starting an activity.
 */
public final class AppDetailsIntents {

    /**
     * Define an intent for launching the application details settings page of the given package.
     *
     * @return the Intent, or null if the app is disabled and the device runs below Android 6.0.
     */
    public static Intent appDetails(Context context, String packageName) {
        // Disabled state is read up front; below Android 6.0 a disabled package gets null instead
        // of the details intent.
        boolean appIsDisabled = new ComponentState(packageName).isDisabled(context);

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form package:<name>, which tells the details screen which app to
        // show.
        intent.setData(Uri.fromParts("package", packageName, null));

        return (appIsDisabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? null : intent;
    }

    /**
     * Define an intent for launching the app usage settings.
     *
     * @return Intent to open the app usage settings. Returns null below Android 10.
     */
    public static Intent appUsage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Intent("android.settings.action.APP_USAGE_SETTINGS") : null;
    }

    /**
     * Define an intent for launching the battery usage screen.
     *
     * @return Intent to open the battery usage screen.
     */
    public static Intent batteryUsage() {
        return new Intent("android.intent.action.POWER_USAGE_SUMMARY");
    }

    /**
     * Whether the app can access usage data.
     *
     * @param context the application context.
     *
     * @return a boolean
     */
    public static boolean canAccessUsage(Context context) {
        // Below Android 5.1 no check is made and access is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager manager = (android.app.usage.UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // Without the usage stats service, access is reported as missing.
            if (manager == null) {
                return false;
            }

            long currentTimeMillis = System.currentTimeMillis();
            // Queries only the last four hours. An empty list counts as no access, so a device
            // that has access but recorded no usage in that window also reports false.
            List<UsageStats> usage = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, currentTimeMillis - TimeUnit.HOURS.toMillis(4), currentTimeMillis);
            return !usage.isEmpty();

        } else {
            return true;
        }
    }

    /**
     * Define an intent for launching the Device Administrators setting activity.
     *
     * @return Intent to start the device administrators settings screen.
     */
    public static Intent deviceAdmin() {
        // Uses an explicit component instead of an action, so it starts only where the settings
        // app has a class with exactly this name.
        return new Intent().setClassName("com.android.settings", "com.android.settings.DeviceAdminSettings");
    }

    /**
     * Global setting for location access of all applications
     */
    public static Intent locationIntent() {
        return new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
    }

    public static Intent memoryUsage() {
        return new Intent("android.settings.APP_MEMORY_USAGE");
    }

    /**
     * Define an intent for launching the notification listener settings.
     *
     * @return Intent to open the notification access settings, or null below Android 5.1.
     */
    public static Intent notificationListener() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                : null;
    }

    /**
     * Checks through reflection whether the given package has active device admins.
     *
     * @param context the application context
     * @param packageName the package name
     *
     * @return true if the package has active admins, false otherwise or if the check fails
     */
    public static boolean packageHasActiveAdmins(Context context, String packageName) {
        try {
            // The method is called by name through reflection. A missing method, a failed call, or
            // a null result (unboxing the Boolean then throws) all end in the catch and read as
            // false.
            return (Boolean) Reflection.invoke(context.getSystemService(Context.DEVICE_POLICY_SERVICE), "packageHasActiveAdmins",
                new Class[]{
                    String.class
                }, packageName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Define an intent for launching the usage access settings.
     *
     * @return the usage access Intent, or null below Android 5.0
     */
    public static Intent usageAccessIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new Intent("android.settings.USAGE_ACCESS_SETTINGS") : null;
    }

    /**
     * Define an intent for launching the VPN settings.
     *
     * @return the VPN settings Intent, or null below Android 7.0
     */
    public static Intent vpnIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new Intent("android.settings.VPN_SETTINGS") : null;
    }

    /**
     * Show Wi-Fi settings page
     *
     * @return the Wi-Fi settings Intent
     */
    public static Intent wifiSettingsIntent() {
        return new Intent("android.settings.WIFI_SETTINGS");
    }

}
