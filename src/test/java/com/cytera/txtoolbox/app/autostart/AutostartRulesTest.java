/*
 * Checks the autostart rules in three layers. First come the receiver predicates on bare
 * ResolveInfo filters. Next are the enabled and disabled lists an AppRepository builds from the
 * host's installed receivers. Last is the extra filtering the ENABLED page's AutoStartViewModel
 * applies on top. Host.setUp runs before each test, and lists are read only after an observer is
 * attached and Host.settle() is called. The packages helper keeps list order, so the assertions
 * compare order as well as content.
 */
package com.cytera.txtoolbox.app.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.storage.StorageManager;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppIntentService;
import com.cytera.txtoolbox.app.manager.AppRepository;
import com.cytera.txtoolbox.app.manager.Repository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util2.ThreadUtils;
import host.AppHost;
import host.Host;

/** The rules the autostart lists rest on: which receivers make an app start by itself. */
@RunWith(RobolectricTestRunner.class)
public class AutostartRulesTest {
    /**
     * The Robolectric application whose package manager the tests change and the repositories
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * Builds a bare receiver entry whose filter holds the given actions.
     */
    private static ResolveInfo receiver(String... actions) {
        ResolveInfo info = new ResolveInfo();
        // With no actions the filter stays null, which is the case the last three assertions use:
        // no predicate counts a receiver without a filter.
        if (actions.length > 0) {
            info.filter = new IntentFilter();
            for (String action : actions) {
                info.filter.addAction(action);
            }
        }
        return info;
    }

    @Test
    public void receiversCountByTheActionsTheyListenTo() {
        // One boot action among others is enough for isBootCompleted, while user-present alone is
        // not.
        assertTrue(AppIntentService.isBootCompleted(receiver(Intent.ACTION_USER_PRESENT, Intent.ACTION_BOOT_COMPLETED)));
        assertFalse(AppIntentService.isBootCompleted(receiver(Intent.ACTION_USER_PRESENT)));
        // Each of these three actions alone makes a receiver a background one, including
        // user-present, which the boot check rejects.
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_USER_PRESENT,
                WifiManager.WIFI_STATE_CHANGED_ACTION}) {
            assertTrue(AppIntentService.isBackground(receiver(action)));
        }
        // The boot action is counted only as boot, not as background.
        assertFalse(AppIntentService.isBackground(receiver(Intent.ACTION_BOOT_COMPLETED)));
        assertTrue(AppIntentService.isWidget(receiver(AppWidgetManager.ACTION_APPWIDGET_UPDATE)));
        assertFalse(AppIntentService.isBootCompleted(receiver()));
        assertFalse(AppIntentService.isBackground(receiver()));
        assertFalse(AppIntentService.isWidget(receiver()));
    }

    private static List<String> packages(LiveData<List<AppEntry>> list) {
        // A no-op observer makes the LiveData active so its load can run; it stays attached for
        // the rest of the test.
        list.observeForever(entries -> { });
        Host.settle();
        List<String> packages = new ArrayList<>();
        // getValue is read after Host.settle(); the loop assumes the load has set a list by then.
        for (AppEntry entry : list.getValue()) {
            packages.add(entry.getPackageName());
        }
        return packages;
    }

    private List<String> listed(Repository.Type type) {
        // Each call builds a new repository, so each read starts a fresh load against the package
        // manager's current component states.
        return packages(new AppRepository(app, type, ThreadUtils.diskExecutor()).getList());
    }

    private void disable(String pkg, String cls) {
        // Disables the component named package plus suffix, e.g. WEATHER + ".BootReceiver"; the
        // final 0 is the flags argument.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(pkg, pkg + cls),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    @Test
    public void anAppIsEnabledWhileOneBootOrBackgroundReceiverIsOnAndWidgetsDoNotCount() {
        // With its boot receiver off, Weather stays enabled because its .NetworkReceiver is still
        // on; one remaining receiver keeps it listed.
        disable(AppHost.WEATHER, ".BootReceiver");
        assertEquals(List.of(AppHost.NOTES, AppHost.WEATHER), listed(Repository.Type.AUTOSTART_ENABLED));
        assertEquals(List.of(), listed(Repository.Type.AUTOSTART_DISABLED));

        // Turning off the second receiver moves Weather to the disabled list, so any widget
        // receiver it keeps does not hold it among the enabled.
        disable(AppHost.WEATHER, ".NetworkReceiver");
        assertEquals(List.of(AppHost.NOTES), listed(Repository.Type.AUTOSTART_ENABLED));
        assertEquals(List.of(AppHost.WEATHER), listed(Repository.Type.AUTOSTART_DISABLED));
    }

    @Test
    public void aPageLeavesOutAppsThatCannotBeLaunched() {
        // A background service app: it starts at boot but has no launcher activity.
        String pkg = "org.example.sync";
        // Installs a package with an application record and one boot receiver but no activity, so
        // nothing can launch it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // An APK path under the app's data dir and the default storage volume give the record the
        // fields an installed app has.
        info.applicationInfo.sourceDir = app.getDataDir() + "/sync.apk";
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityInfo boot = new ActivityInfo();
        boot.packageName = pkg;
        boot.name = pkg + ".BootReceiver";
        boot.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addOrUpdateReceiver(boot);
        // The intent filter is registered apart from the receiver; without it the receiver would
        // have no boot action to match.
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(new ComponentName(pkg, boot.name),
                new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        Repository repository = new AppRepository(app, Repository.Type.AUTOSTART_ENABLED, ThreadUtils.diskExecutor());

        // The repository alone does list the new package, so the enabled rule accepts it.
        assertTrue(packages(repository.getList()).contains(pkg));
        // The view model's list for the ENABLED page drops it, leaving only the two host apps, in
        // this order.
        assertEquals(List.of(AppHost.NOTES, AppHost.WEATHER),
                packages(new AutoStartViewModel(app, AutoStartListFragment.Type.ENABLED, repository).getList()));
    }
}
