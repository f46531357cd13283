/*
 * Wraps package manager queries, including hidden ones reached by reflection. Public calls go
 * through the Context's PackageManager, while getInstallLocation looks up the "package" system
 * service binder through ServiceManager and talks to it as an IPackageManager. Lookups that fail
 * on a missing package return null, "" or false instead of throwing; exceptions from the
 * reflective calls are caught or passed on, depending on the method. TAG is shared by every log
 * call here.
 */
package app.settings;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import app.util2.Logger;
import app.util2.Reflection;

public final class PackageManagerUtils {
    /** Installation location: default location for the application */
    public static final int INSTALL_AUTO = 0;
    /** Installation location: install on internal flash memory */
    public static final int INSTALL_INTERNAL = 1;
    /** Installation location: install on external storage */
    public static final int INSTALL_EXTERNAL = 2;

    /**
     * These mirror PackageInfo's installLocation values, where -1 means no location was declared;
     * the INSTALL_ group above uses the same 0 to 2 numbers for a different setting.
     */
    public static final int INSTALL_LOCATION_UNSPECIFIED = -1;
    public static final int INSTALL_LOCATION_AUTO = 0;
    public static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;
    public static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;

    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_FILE = "file";

    // Delete and install error codes.
    public static final String DELETE_FAILED_INTERNAL_ERROR = "[DELETE_FAILED_INTERNAL_ERROR]";
    /**
     * Each code keeps its square brackets, so a match against a failure message must search for
     * the bracketed form.
     */
    public static final String INSTALL_FAILED_DEXOPT = "[INSTALL_FAILED_DEXOPT]";
    public static final String INSTALL_FAILED_INSUFFICIENT_STORAGE = "[INSTALL_FAILED_INSUFFICIENT_STORAGE]";
    public static final String INSTALL_FAILED_MEDIA_UNAVAILABLE = "[INSTALL_FAILED_MEDIA_UNAVAILABLE]";
    public static final String INSTALL_FAILED_UPDATE_INCOMPATIBLE = "[INSTALL_FAILED_UPDATE_INCOMPATIBLE]";
    public static final String INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = "[INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES]";

    public static final String TAG;

    static {
        // Log tag used by every Logger call in this class.
        TAG = "e";
    }

    private static IPackageManager getPackageManagerService() throws ClassNotFoundException {
        return IPackageManager.Stub.asInterface(getServiceBinder("package"));
    }

    private static IBinder getServiceBinder(String serviceName) throws ClassNotFoundException {
        // ServiceManager is a hidden class, so it is loaded by name; a ClassNotFoundException
        // propagates to the caller.
        Class cls = Class.forName("android.os.ServiceManager");
        // The returned binder is cast here and handed to IPackageManager.Stub.asInterface by
        // getPackageManagerService.
        return (IBinder) Reflection.invokeStatic(cls, "getService", new Class[]{String.class}, serviceName);
    }

    public static String getAppVerName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // A package can exist with no versionName, so a non-null info can still yield null here.
        if (info != null)
            return info.versionName;
        return "";
    }

    public static int getInstallLocation() throws RemoteException, ClassNotFoundException {
        int ret;
        // Each call repeats the reflective service lookup and then makes a binder call;
        // RemoteException reaches the caller.
        ret = getPackageManagerService().getInstallLocation();
        return ret;
    }

    public static PackageInfo getPackageArchiveInfo(Context context, String archivePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // Points the application info at the archive file itself, which resource loading for
            // an uninstalled APK relies on; info is null when the file cannot be parsed.
            info.applicationInfo.sourceDir = archivePath;
            info.applicationInfo.publicSourceDir = archivePath;
        }
        return info;
    }

    public static PackageInfo getPackageInfo(Context context) {
        return getPackageInfo(context, context.getPackageName());
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        // GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept, and
        // GET_DISABLED_COMPONENTS includes disabled components, so this sees more than
        // isPackageInstalled does.
        int flags = PackageManager.GET_UNINSTALLED_PACKAGES |
                PackageManager.GET_DISABLED_COMPONENTS;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(TAG, e.toString());
        }
        return packageInfo;
    }

    public static boolean getPackageSizeInfo(Context context, String pkgName, IPackageStatsObserver observer) {
        if (pkgName != null) {
            try {
                // Calls the hidden getPackageSizeInfo by reflection; sizes arrive later through
                // the observer, not in the return value.
                Reflection.invoke(context.getPackageManager(),
                        "getPackageSizeInfo",
                        new Class[]{String.class, IPackageStatsObserver.class},
                        pkgName, observer);
                // True only means the call was dispatched; false covers a null name or a failed
                // reflective call.
                return true;
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_DISABLED_COMPONENTS) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemUpdated(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        // True only for system apps that have an update installed over them; a missing package
        // gives false.
        return (packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    public static boolean packageHasActiveAdmins(Context context, String packageName) {
        try {
            DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            // The hidden call is made by reflection; any failure, including a null result that
            // fails to unbox, falls through to false.
            return (Boolean) Reflection.invoke(manager, "packageHasActiveAdmins", new Class[]{String.class}, packageName);
        } catch (Exception e) {
        }
        return false;
    }
}
