/*
 * Named predicates over ApplicationInfo, each exposed as an AppFilter lambda that delegates to a
 * private check. USER_APP and CAN_BE_ON_SDCARD are built by combining other filters, so changing
 * SYSTEM_APP, TX_APPS_EXCLUDE or ON_SDCARD changes them too.
 */
package com.cytera.txtoolbox.app;

import android.content.pm.ApplicationInfo;

public final class AppFilters {

    public static final String TAG = "a";

    public static final AppFilter SELF_EXCLUDE = applicationInfo -> isNotSelf(applicationInfo);

    public static final AppFilter TX_APPS_EXCLUDE = applicationInfo -> isNotTxApp(applicationInfo);

    public static final AppFilter SYSTEM_APP = applicationInfo -> isSystemApp(applicationInfo);

    public static final AppFilter USER_APP = applicationInfo -> isUserApp(applicationInfo);

    public static final AppFilter ON_SDCARD = applicationInfo -> isOnSdcard(applicationInfo);

    public static final AppFilter CAN_BE_ON_SDCARD = applicationInfo -> canBeOnSdcard(applicationInfo);

    public static final AppFilter AUTOSTART = applicationInfo -> isAutostart(applicationInfo);

    private static boolean isNotSelf(ApplicationInfo applicationInfo) {
        return !"com.norbelia.txtoolbox".equals(applicationInfo.packageName);
    }

    private static boolean isNotTxApp(ApplicationInfo applicationInfo) {
        // Rejects two fixed package names; the second is the same name that SELF_EXCLUDE rejects.
        return !(applicationInfo.packageName.equals("com.norbelia.uninstallmaster.unlocker") || applicationInfo.packageName.equals("com.norbelia.txtoolbox"));
    }

    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // A null info counts as not a system app, so USER_APP lets a null info through as a user
        // app.
        return (applicationInfo != null) && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private static boolean isUserApp(ApplicationInfo applicationInfo) {
        return !SYSTEM_APP.filterApp(applicationInfo);
    }

    private static boolean isOnSdcard(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
    }

    private static boolean canBeOnSdcard(ApplicationInfo applicationInfo) {
        // An app passes only if it is a user app, is not one of the two excluded packages, and is
        // not already on external storage.
        return (USER_APP.filterApp(applicationInfo) && TX_APPS_EXCLUDE.filterApp(applicationInfo) && !(ON_SDCARD.filterApp(applicationInfo)));
    }

    private static boolean isAutostart(ApplicationInfo applicationInfo) {
        return false;
    }

    /**
     * Returning true means the app passes the filter and is kept.
     */
    public interface AppFilter {

        boolean filterApp(ApplicationInfo applicationInfo);
    }

}
