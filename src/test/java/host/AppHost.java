package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.usage.IStorageStatsManager;
import android.app.usage.StorageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The device around the app manager: the installed apps (two user apps and one system app, each a
 * real APK file; the system one is a browser), the APK MIME type, mounted storage with free space, usage access, the storage-stats
 * service with each app's bytes, the system's service runner and uninstaller, and the package manager end of the root shell
 * stand-in (stubs/bin/su, stubs/bin/pm).
 * Input values only.
 */
public final class AppHost {
    public static final String NOTES = "org.example.notes";
    public static final String WEATHER = "org.example.weather";
    public static final String BROWSER = "org.example.browser";

    private static ServerSocket rootShell;
    /** Each app's code, data (cache included, as Android counts it) and cache bytes on internal storage, by uid. */
    private static final Map<Integer, long[]> STATS = new HashMap<>();

    private AppHost() {
    }

    public static void setUp() {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 4 KiB blocks: 4 GiB in all, 1 GiB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
        long now = System.currentTimeMillis();
        STATS.clear();
        install(NOTES, false, now - TimeUnit.DAYS.toMillis(1), 10101, 12L << 20, 5L << 20, 1L << 20);
        install(WEATHER, false, now - TimeUnit.DAYS.toMillis(30), 10102, 24L << 20, 6L << 20, 0);
        install(BROWSER, true, now - TimeUnit.DAYS.toMillis(400), 10103, 40L << 20, 20L << 20, 4L << 20);
        // The app itself keeps the uid that Robolectric gave it.
        ApplicationInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        storage(self, self.uid, 6L << 20, 2L << 20, 512L << 10);
        // The storage-stats service answers per uid for internal storage (volume null), as Android does.
        ShadowServiceManager.addBinderService(Context.STORAGE_STATS_SERVICE, IStorageStatsManager.class, new IStorageStatsManager.Default() {
            @Override
            public StorageStats queryStatsForUid(String volumeUuid, int uid, String callingPackage) {
                long[] bytes = volumeUuid == null ? STATS.getOrDefault(uid, new long[3]) : new long[3];
                StorageStats stats = new StorageStats();
                stats.codeBytes = bytes[0];
                stats.dataBytes = bytes[1];
                stats.cacheBytes = bytes[2];
                return stats;
            }
        });
        // The preinstalled browser opens web pages.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(BROWSER, BROWSER + ".Browser"), web);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
        // The user has granted usage access, and the apps were used today.
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(UsageStatsManager.class);
        for (String pkg : new String[]{NOTES, WEATHER}) {
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now - TimeUnit.HOURS.toMillis(2)).setLastTimeStamp(now).build());
        }
        startRootShell();
    }

    /** The app's uid, its place on internal storage, and the bytes that the storage-stats service answers for it. */
    private static void storage(ApplicationInfo info, int uid, long code, long data, long cache) {
        info.uid = uid;
        info.storageUuid = StorageManager.UUID_DEFAULT;
        STATS.put(uid, new long[]{code, data, cache});
    }

    /** Installs the APK of test resources host/apps/<pkg>.apk, as the package installer does. */
    private static void install(String pkg, boolean system, long installedAt, int uid, long code, long data, long cache) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            File dir = new File(app.getDataDir().getParentFile(), "app/" + pkg);
            dir.mkdirs();
            File apk = new File(dir, "base.apk");
            try (InputStream in = AppHost.class.getResourceAsStream("apps/" + pkg + ".apk")) {
                Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            apk.setLastModified(installedAt);
            PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_ACTIVITIES);
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
            info.applicationInfo.flags |= system ? ApplicationInfo.FLAG_SYSTEM : 0;
            info.firstInstallTime = info.lastUpdateTime = installedAt;
            storage(info.applicationInfo, uid, code, data, cache);
            ActivityInfo[] activities = info.activities;
            info.activities = null;
            shadowOf(app.getPackageManager()).installPackage(info);
            for (ActivityInfo activity : activities != null ? activities : new ActivityInfo[0]) {
                shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new start of the app's process: the trash watcher and FileProvider's roots are
     * dropped, since Robolectric keeps static fields from one test to the next (and each test has
     * its own storage folders). ShellHost and DataHost drop the settings and the component.
     */
    private static void freshProcess() {
        try {
            Field watcher = Class.forName("com.cytera.txtoolbox.app.manager.TrashWatcher").getDeclaredField("instance");
            watcher.setAccessible(true);
            watcher.set(null, null);
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's own services it has started, one after the other, as the system does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue;
            }
            try {
                Class<? extends IntentService> service = (Class) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Host.settle();
    }

    /** The user confirms the system uninstaller's dialog: the package goes, and the system says so. */
    public static void confirmUninstall(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).deletePackage(pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        Host.settle();
    }

    /**
     * The package manager end of the root shell stand-in: stubs/bin/pm sends its arguments over
     * 127.0.0.1 to the port written to target/root-shell.port, and this answers as the device's pm
     * does, on Robolectric's package manager.
     */
    private static synchronized void startRootShell() {
        if (rootShell != null) {
            return;
        }
        try {
            rootShell = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
            File portFile = new File("target/root-shell.port");
            portFile.getParentFile().mkdirs();
            Files.write(portFile.toPath(), String.valueOf(rootShell.getLocalPort()).getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = rootShell.accept()) {
                    String request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                    out.write(pm(request == null ? new String[0] : request.trim().split("\\s+")) + "\n");
                    out.flush();
                } catch (IOException e) {
                    return;
                }
            }
        }, "root-shell pm");
        thread.setDaemon(true);
        thread.start();
    }

    /** A reinstall is announced as the system does: the old package is removed, the new one added. */
    private static void announceReplaced(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        app.getMainExecutor().execute(() -> {
            for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
                app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_REPLACING, true));
            }
        });
    }

    private static String pm(String[] args) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadow = shadowOf(pm);
        if (args.length == 2 && (args[0].equals("enable") || args[0].equals("disable"))) {
            int state = args[0].equals("enable") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            String name = args[0] + "d";
            ComponentName component = ComponentName.unflattenFromString(args[1]);
            String pkg = component != null ? component.getPackageName() : args[1];
            if (shadow.getInternalMutablePackageInfo(pkg) == null) {
                return "Error: Unknown package: " + pkg;
            }
            if (component == null) {
                pm.setApplicationEnabledSetting(pkg, state, 0);
            } else {
                pm.setComponentEnabledSetting(component, state, 0);
            }
            // The system tells the apps that the package changed, after the application's own change
            // as after any component change.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:" + pkg)));
            return component == null ? "Package " + pkg + " new state: " + name
                    : "Component {" + component.flattenToString() + "} new state: " + name;
        }
        if (args.length == 4 && args[0].equals("install") && args[1].equals("-r")
                && (args[2].equals("-s") || args[2].equals("-f"))) {
            for (PackageInfo installed : pm.getInstalledPackages(0)) {
                if (args[3].equals(installed.applicationInfo.sourceDir)) {
                    ApplicationInfo info = shadow.getInternalMutablePackageInfo(installed.packageName).applicationInfo;
                    info.flags = args[2].equals("-s") ? info.flags | ApplicationInfo.FLAG_EXTERNAL_STORAGE
                            : info.flags & ~ApplicationInfo.FLAG_EXTERNAL_STORAGE;
                    announceReplaced(installed.packageName);
                    return "Success";
                }
            }
            return "Failure [INSTALL_FAILED_INVALID_APK]";
        }
        return "Error: unknown command: " + String.join(" ", args);
    }
}
