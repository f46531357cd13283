/*
 * Uninstalls a list of packages, optionally copying each APK into a trash directory first.
 * startUninstall packs the PackageInfo list, the backup flag and the receiver. For a backup,
 * onHandleJob checks that external storage is mounted, that the trash directory exists or can be
 * made, and that the combined APK size fits, all before any package is touched. It then backs up
 * and uninstalls each package in turn and stops with an error at the first failed backup.
 */
package com.cytera.txtoolbox.app.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.ResultReceiver;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.jobs.FileBaseService;

import java.io.File;
import java.util.ArrayList;

import app.settings.VersionCheck;

import app.storage.FileUtils;
import app.storage.StorageSpace;
import app.storage.StorageState;

import app.format.FormatUtils;

import app.util2.Logger;

public class AppUninstallService extends FileBaseService {
    public static void startUninstall(Context context, ResultReceiver receiver, boolean backup, ArrayList<PackageInfo> apps) {

        Intent service = new Intent(context, AppUninstallService.class);
        service.setAction("action_app_uninstall");
        service.putExtra("extra_uninstall_backup", backup);
        service.putExtra("extra_app_info", apps);
        service.putExtra("com.cytera.txtoolbox.file.extra.RECEIVER", receiver);
        context.startService(service);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        ArrayList<PackageInfo> appInfos = intent.getParcelableArrayListExtra("extra_app_info");
        boolean backupFile = intent.getBooleanExtra("extra_uninstall_backup", false);
        // Resolved up front but used only when backupFile is set.
        File trashDir = app.toolbox.FileUtils.getTrashDir(this);

        if (appInfos == null || appInfos.size() == 0) {
            notifyStatusChanged(ERROR, createResultBundle(R.string.pls_select));
            return;
        }

        if (backupFile) {
            if (!StorageState.isExternalStorageMounted()) {
                notifyStatusChanged(ERROR, createResultBundle(R.string.app_trash_sdcard_not_ready));
                return;
            }

            // mkdirs returns false if the directory cannot be created, which ends the job before
            // anything is removed.
            if (!trashDir.exists() && !trashDir.mkdirs()) {
                notifyStatusChanged(ERROR, createResultBundle(R.string.app_trash_create_fail));
                return;
            }

            // Only the base APK at sourceDir is counted, and entries without applicationInfo add
            // nothing; for example, APKs of 10 MB and 25 MB need 35 MB free.
            long appOriSize = 0;
            for (PackageInfo info : appInfos) {
                if (info.applicationInfo != null) {
                    appOriSize += new File(info.applicationInfo.sourceDir).length();
                }
            }

            //check storage space
            if (!new StorageSpace(Environment.getExternalStorageDirectory()).isSpaceEnough(appOriSize)) {
                // The message gets the number of selected apps and the required size as formatted
                // text.
                notifyStatusChanged(ERROR, createResultBundle(R.string.app_uninstall_insufficient, appInfos.size(), FormatUtils.formatBytes(appOriSize)));
                return;
            }
        }

        int total = appInfos.size();
        int progress = 1;
        for (PackageInfo appInfo : appInfos) {
            ApplicationInfo info = appInfo.applicationInfo;
            String packageName = appInfo.packageName;
            String version = appInfo.versionName;
            CharSequence appName = info.loadLabel(getPackageManager());

            // Progress is reported before each app and uses the backing-up text even when no
            // backup is made.
            notifyProgressChanged(getString(R.string.app_uninstall), getString(R.string.app_uninstall_backing_up, appName), progress++, total);

            boolean success = true;
            if (backupFile) {
                File source = new File(info.sourceDir);
                // The file is named package.version.apk, e.g. com.example.app.1.2.apk; a null
                // versionName turns into the text "null" through string concatenation.
                File target = new File(trashDir, packageName + "." + version + ".apk");
                success = FileUtils.copy(source, target);
                Logger.d(this, String.format("Backing up %s %s", source.getPath(), success ? "success" : "fail"));
            }

            // success stays true when backups are off, so every package goes straight to
            // uninstall.
            if (success) {
                VersionCheck.uninstall(this, packageName);
                Logger.d(this, String.format("Uninstalling %s", appName));
                continue;
            }

            // Packages earlier in the list are already uninstalled at this point; the rest are
            // left alone.
            notifyStatusChanged(ERROR, createResultBundle(R.string.app_uninstall_backup_fail, appName));
            break;
        }
    }

}
