package appdialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppIntentService;

import java.io.File;
import java.util.ArrayList;

import app.dialog2.AlertDialogBuilder;
import app.settings.AppDetailsIntents;

/**
 * The app manager's confirm dialogs: uninstall (with the optional backup to the trash), delete of
 * trash files, and the device-administrator notice. Both the list and the detail screen use them;
 * the work itself runs in AppIntentService, which reports to the given receiver.
 */
public class AppDialogs {

    public static void showUninstallDialog(Fragment fragment, ResultReceiver receiver, AppEntry... entries) {
        final Context context = fragment.requireContext().getApplicationContext();
        final ArrayList<PackageInfo> infos = new ArrayList<>();
        for (AppEntry entry : entries) {
            infos.add(entry.getPackageInfo());
        }
        final boolean[] backup = {true};
        AlertDialogBuilder.create(fragment)
                .title(R.string.app_uninstall)
                .message(fragment.getString(R.string.app_uninstall_confirm, entries.length))
                .checkBoxInfo(R.string.app_uninstall_backup, backup[0], (v, checked) -> backup[0] = checked)
                .positiveButton(R.string.ok, (d, w) -> AppIntentService.startAppUninstall(context, receiver, backup[0], infos))
                .negativeButton(R.string.cancel, null)
                .show();
    }

    public static void showDeleteDialog(Fragment fragment, ResultReceiver receiver, AppEntry... entries) {
        final Context context = fragment.requireContext().getApplicationContext();
        final File[] files = new File[entries.length];
        for (int i = 0; i < entries.length; i++) {
            files[i] = entries[i].getCodeFile();
        }
        AlertDialogBuilder.create(fragment)
                .title(R.string.delete)
                .message(fragment.getString(R.string.delete_confirm, entries.length))
                .positiveButton(R.string.ok, (d, w) -> AppIntentService.startFileDelete(context, receiver, files))
                .negativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * True when the app is no active device administrator and can be uninstalled; otherwise a
     * dialog offers the device-administrator settings and false is returned.
     */
    public static boolean checkActiveAdmins(Fragment fragment, AppEntry entry) {
        if (!AppDetailsIntents.packageHasActiveAdmins(fragment.requireContext(), entry.getPackageName())) {
            return true;
        }
        AlertDialogBuilder.create(fragment)
                .title(R.string.app_device_admin)
                .message(R.string.app_device_admin_tips)
                .positiveButton(R.string.settings, (d, w) -> fragment.startActivity(AppDetailsIntents.deviceAdmin()))
                .negativeButton(R.string.cancel, null)
                .show();
        return false;
    }
}
