package host;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device around the autostart screen: the apps that AppHost installs declare their launcher
 * activity and their broadcast receivers in the package manager, as their manifests would. Notes
 * starts at boot; Weather at boot and on connectivity changes, and has a widget. Input values only.
 */
public final class AutostartHost {
    private AutostartHost() {
    }

    public static void setUp() {
        launcher(AppHost.NOTES);
        receiver(AppHost.NOTES, ".BootReceiver", Intent.ACTION_BOOT_COMPLETED);
        launcher(AppHost.WEATHER);
        receiver(AppHost.WEATHER, ".BootReceiver", Intent.ACTION_BOOT_COMPLETED);
        receiver(AppHost.WEATHER, ".NetworkReceiver", ConnectivityManager.CONNECTIVITY_ACTION);
        receiver(AppHost.WEATHER, ".WidgetProvider", AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    private static ShadowPackageManager packageManager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void launcher(String pkg) {
        ComponentName name = new ComponentName(pkg, pkg + ".MainActivity");
        packageManager().addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(name, filter);
    }

    private static void receiver(String pkg, String cls, String action) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + cls;
        info.applicationInfo = packageManager().getInternalMutablePackageInfo(pkg).applicationInfo;
        info.exported = true;
        info.enabled = true;
        packageManager().addOrUpdateReceiver(info);
        packageManager().addIntentFilterForReceiver(new ComponentName(pkg, info.name), new IntentFilter(action));
    }
}
