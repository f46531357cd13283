package com.norbelia.util;

import android.app.Activity;
import android.content.Intent;

import app.di.AnalyticsHelper;
import app.settings.VersionCheck;
import app.ui.StringIds;
import app.util2.ToastUtils;

/**
 * Activity helpers of the older screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Starts the intent only when an activity answers it; otherwise the user is told so.
     */
    public static void startEnsureActivity(Activity activity, Intent intent) {
        if (VersionCheck.resolveActivity(activity, intent)) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, StringIds.activity_not_found);
        }
    }

    public static void initUmeng(Activity activity) {
        AnalyticsHelper.init(activity);
    }
}
