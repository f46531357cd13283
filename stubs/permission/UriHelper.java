// Stand-in for the AndPermission-like runtime-permission library (not served), written over the platform permission calls and FileProvider.
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import runtime.PermissionRequest;

public final class UriHelper {
    private final Fragment fragment;

    private UriHelper(Fragment fragment) { this.fragment = fragment; }

    public static UriHelper with(Fragment fragment) { return new UriHelper(fragment); }

    public Runtime runtime() { return new Runtime(); }

    public final class Runtime {
        private Runtime() { }

        public PermissionRequest permission(String... permissions) { return new PermissionRequest(fragment, permissions); }

        public Setting setting() { return new Setting(); }
    }

    public final class Setting {
        private Setting() { }

        /** Opens this app's details screen in the system settings; the result comes back under requestCode. */
        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** True when any of the permissions is denied and the platform no longer asks to show a rationale for it. */
    public static boolean hasAlwaysDeniedPermission(Fragment fragment, String... permissions) {
        Context context = fragment.requireContext();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED
                    && !fragment.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String[]... groups) {
        for (String[] group : groups) {
            for (String p : group) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    /** content:// Uri from the app's FileProvider (authority: package name + ".file.path.share"); file:// if no provider covers it. */
    public static Uri getFileUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
        } catch (IllegalArgumentException e) {
            Log.w("UriHelper", "FileProvider does not cover " + file + ", using a file Uri: " + e.getMessage());
            return Uri.fromFile(file);
        }
    }
}
