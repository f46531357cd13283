/*
 * Wraps Umeng analytics setup in two static calls: preInit registers the context and switches on
 * automatic page collection, and init starts the SDK as a phone device.
 */
package app.di;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AnalyticsHelper {

    public static void preInit(Context context) {
        UMConfigure.preInit(context, null, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void init(Context context) {
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
