/*
 * Runs app-management and file jobs on the IntentService worker thread. The static start helpers
 * pack an action and extras into an Intent aimed at this service, and onHandleIntent unpacks them
 * and hands them to one private worker. Each worker reports through the caller's ResultReceiver
 * with the RUNNING, FINISHED or ERROR codes and a message Bundle from BaseIntentService. The jobs
 * are uninstalling packages with an optional APK backup to a trash directory, setting or toggling
 * component states with root, and copying or deleting files, while other static helpers classify a
 * ResolveInfo by the actions its filter declares.
 */
package com.cytera.txtoolbox.app;

import app.storage.FileUtils;
import app.storage.StorageSpace;
import app.storage.StorageState;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.norbelia.txtoolbox.R;
import com.cytera.base.app.ComponentState;

import app.util2.Logger;
import app.util2.ShellUtils;

import app.format.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.settings.VersionCheck;

public class AppIntentService extends BaseIntentService {

    /**
     * Actions whose presence in a receiver's filter marks it as a widget; see isWidget.
     */
    private static final String[] sWidgetActions = {AppWidgetManager.ACTION_APPWIDGET_CONFIGURE,
            AppWidgetManager.ACTION_APPWIDGET_UPDATE};
    /**
     * Actions that mark a receiver as reacting to background events; see isBackground.
     */
    private static final String[] sBackgroundActions = {ConnectivityManager.CONNECTIVITY_ACTION,
            Intent.ACTION_USER_PRESENT, WifiManager.WIFI_STATE_CHANGED_ACTION};
    private static final String ACTION_APP_CHANGE_STATE = "action_app_change_state";
    private static final String ACTION_APP_UNINSTALL = "action_app_uninstall";
    private static final String ACTION_FILE_COPY = "action_file_copy";
    private static final String ACTION_FILE_DELETE = "action_file_delete";
    private static final String EXTRA_APP_INFO = "extra_app_info";
    private static final String EXTRA_CHANGE_STATE = "extra_change_state";
    private static final String EXTRA_ENABLE = "extra_enable";
    public static final String EXTRA_COMPONENT_STATES = "extra_component_states";
    private static final String EXTRA_UNINSTALL_BACKUP = "extra_uninstall_backup";
    public static final String EXTRA_FILE_SOURCE = "extra_file_source";
    public static final String EXTRA_FILE_DEST = "extra_file_dest";

    public AppIntentService() {
        super(AppIntentService.class.getSimpleName());
    }

    private void uninstallPackages(ResultReceiver result, boolean backup, List<PackageInfo> infos) {
        // The trash directory is resolved up front because both the backup checks and the
        // per-package copy use it.
        File trashDir = app.toolbox.FileUtils.getTrashDir(this);
        // An empty or missing list ends the job with FINISHED and a prompt to select apps, before
        // any storage is touched.
        if (infos == null || infos.size() == 0) {
            result.send(FINISHED, messageBundleFromResource(R.string.pls_select));
            return;
        }
        if (backup) {
            if (!StorageState.isExternalStorageMounted()) {
                result.send(FINISHED, messageBundleFromResource(R.string.app_trash_sdcard_not_ready));
                return;
            }
            if (!trashDir.exists()) {
                if (!trashDir.mkdirs()) {
                    result.send(FINISHED, messageBundleFromResource(R.string.app_trash_create_fail));
                    return;
                }
            }
            // Sums the APK sizes of every package before anything is copied, so the whole batch is
            // refused if external storage cannot hold it, rather than failing midway; entries
            // without applicationInfo add nothing.
            long totalSpace = 0;
            for (PackageInfo info : infos) {
                if (info.applicationInfo != null) {
                    totalSpace += new File(info.applicationInfo.sourceDir).length();
                }
            }
            StorageSpace sdcardSpace = new StorageSpace(Environment.getExternalStorageDirectory());
            if (!sdcardSpace.isSpaceEnough(totalSpace)) {
                // The message is formatted with the package count and the human-readable total
                // size.
                String insufficientHit = getString(R.string.app_uninstall_insufficient, infos.size(), FormatUtils.formatBytes(totalSpace));
                result.send(ERROR, messageBundle(insufficientHit));
                return;
            }
        }

        for (PackageInfo info : infos) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            String packageName = info.packageName;
            String versionName = info.versionName;
            CharSequence label = applicationInfo.loadLabel(getPackageManager());
            boolean backupSuccess = true;
            if (backup) {
                File apk = new File(applicationInfo.sourceDir);
                // The backup name joins package and version: package com.example.app at version
                // 1.2 becomes com.example.app.1.2.apk in the trash directory.
                File dest = new File(trashDir, packageName + "." + versionName + ".apk");
                backupSuccess = FileUtils.copy(apk, dest);
                // This progress message is sent after the copy has finished, not before it.
                result.send(RUNNING, messageBundle(getString(R.string.app_uninstall_backing_up, label)));
                Logger.d(this, String.format("Backing up %s %s", apk.getPath(), backupSuccess ? "success" : "fail"));
            }
            // A failed backup stops the batch before that package is uninstalled, so no app is
            // removed without its copy when a backup was requested; packages earlier in the list
            // have already been handed to uninstall.
            if (!backupSuccess) {
                result.send(ERROR, messageBundle(getString(R.string.app_uninstall_backup_fail, label)));
                break;
            }

            VersionCheck.uninstall(this, packageName);
            Logger.d(this, String.format("Uninstalling %s", label));
        }
        // This FINISHED with an empty message is sent in every case that reaches the end of the
        // loop, including after the backup-failure break.
        result.send(FINISHED,messageBundle(""));
    }

    // useState: set every component to enable; otherwise toggle each one
    private void changeComponentStates(boolean enable, boolean useState, ResultReceiver result, Parcelable... infos) {
        // Component changes need root; without it the job ends with ERROR and nothing is changed.
        if (!ShellUtils.isRootGranted()) {
            result.send(ERROR, messageBundleFromResource(R.string.root_need));
            return;
        }

        boolean success = true;
        for (Parcelable parcelable : infos) {
            // Each entry must be a ComponentState, because the array comes out of the intent
            // extras as plain Parcelables.
            ComponentState state = (ComponentState) parcelable;
            // A RUNNING update with an empty message is sent for each component so the caller can
            // track progress.
            result.send(RUNNING, messageBundle(""));

            // The first component that fails to change stops the loop, and the components after it
            // are left as they were.
            if (useState && !state.setState(this, enable)) {
                success = false;
                break;
            } else if (!useState && !state.toggleState(this)) {
                success = false;
                break;
            }
        }
        Bundle data = messageBundleFromResource(success ? R.string.execute_successfully : R.string.execute_failure);
        // The whole input array is returned, including components the loop never reached, so the
        // receiver can refresh its view of their states.
        data.putParcelableArray(EXTRA_COMPONENT_STATES, infos);
        result.send(FINISHED, data);
    }

    /**
     * Always ends with FINISHED; the outcome travels in EXTRA_SUCCESS together with the
     * destination file, not in the result code.
     */
    private void copyFile(File source, File dest, ResultReceiver result) {
        result.send(RUNNING, messageBundle(""));
        boolean success = FileUtils.copy(source, dest);
        Bundle data = messageBundle("");
        data.putSerializable(EXTRA_FILE_DEST, dest);
        data.putBoolean(EXTRA_SUCCESS, success);
        result.send(FINISHED, data);
    }

    private void deleteFiles(ResultReceiver result, File... files) {
        // data stays null here, and both the failure path and the success check below set it
        // before the final send.
        Bundle data = null;
        int resultNo = FINISHED;
        for (File file : files) {
            String name = file.getName();
            result.send(RUNNING, messageBundle(getString(R.string.deleting, name)));
            // Deletion stops at the first file that cannot be deleted and reports its name with
            // ERROR; files before it are already gone.
            if (!file.delete()) {
                resultNo = ERROR;
                data = messageBundle(getString(R.string.delete_fail, name));
                break;
            }
        }
        if (resultNo == FINISHED) {
            data = messageBundleFromResource(R.string.execute_successfully);
        }
        result.send(resultNo, data);
    }

    /**
     * A null filter never matches, so such a ResolveInfo is not counted as background.
     */
    public static boolean isBackground(ResolveInfo resolveInfo) {
        for (String action : sBackgroundActions) {
            if (resolveInfo.filter != null && resolveInfo.filter.hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBootCompleted(ResolveInfo resolveInfo) {
        return resolveInfo.filter != null && resolveInfo.filter.hasAction(Intent.ACTION_BOOT_COMPLETED);
    }

    public static boolean isWidget(ResolveInfo resolveInfo) {
        for (String action : sWidgetActions) {
            if (resolveInfo.filter != null && resolveInfo.filter.hasAction(action)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The list travels as Parcelable PackageInfo entries, and the receiver rides in the same
     * intent under EXTRA_RESULT.
     */
    public static void startAppUninstall(Context context, ResultReceiver result, boolean backup, ArrayList<PackageInfo> infolist) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_APP_UNINSTALL);
        intent.putExtra(EXTRA_UNINSTALL_BACKUP, backup);
        intent.putExtra(EXTRA_APP_INFO, infolist);
        intent.putExtra(EXTRA_RESULT, result);
        context.startService(intent);
    }

    public static void startChangeState(Context context, boolean enable, ResultReceiver result, ComponentState... states) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_APP_CHANGE_STATE);
        intent.putExtra(EXTRA_ENABLE, enable);
        // EXTRA_CHANGE_STATE set to true makes the worker set every component to enable;
        // startToggleState sends false so that each component is flipped instead.
        intent.putExtra(EXTRA_CHANGE_STATE, true);
        intent.putExtra(EXTRA_COMPONENT_STATES, states);
        intent.putExtra(EXTRA_RESULT, result);
        context.startService(intent);
    }

    public static void startFileCopy(Context context, ResultReceiver result, File source, File dest) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_FILE_COPY);
        intent.putExtra(EXTRA_FILE_SOURCE, source);
        intent.putExtra(EXTRA_FILE_DEST, dest);
        intent.putExtra(EXTRA_RESULT, result);
        context.startService(intent);
    }

    public static void startFileDelete(Context context, ResultReceiver result, File... files) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_FILE_DELETE);
        // The File array is stored as a Serializable extra under EXTRA_FILE_SOURCE, and
        // onHandleIntent casts it back to File[].
        intent.putExtra(EXTRA_FILE_SOURCE, files);
        intent.putExtra(EXTRA_RESULT, result);
        context.startService(intent);
    }

    public static void startToggleState(Context context, ResultReceiver result, ComponentState... states) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_APP_CHANGE_STATE);
        intent.putExtra(EXTRA_COMPONENT_STATES, states);
        intent.putExtra(EXTRA_CHANGE_STATE, false);
        intent.putExtra(EXTRA_RESULT, result);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread one intent at a time, so jobs queued
        // through the start helpers run in order.
        if (intent != null) {
            final String action = intent.getAction();
            ResultReceiver result = intent.getParcelableExtra(EXTRA_RESULT);
            switch (action) {
                case ACTION_APP_CHANGE_STATE:
                    Parcelable[] components = intent.getParcelableArrayExtra(EXTRA_COMPONENT_STATES);
                    // Missing booleans default to false, which means disable, toggle instead of
                    // set, and no backup respectively.
                    boolean enable = intent.getBooleanExtra(EXTRA_ENABLE, false);
                    boolean changeState = intent.getBooleanExtra(EXTRA_CHANGE_STATE, false);
                    changeComponentStates(enable, changeState, result, components);
                    break;
                case ACTION_APP_UNINSTALL:
                    ArrayList<PackageInfo> infos = intent.getParcelableArrayListExtra(EXTRA_APP_INFO);
                    boolean backup = intent.getBooleanExtra(EXTRA_UNINSTALL_BACKUP, false);
                    uninstallPackages(result, backup, infos);
                    break;
                case ACTION_FILE_COPY:
                    File fileSource = (File) intent.getSerializableExtra(EXTRA_FILE_SOURCE);
                    File fileDest = (File) intent.getSerializableExtra(EXTRA_FILE_DEST);
                    copyFile(fileSource, fileDest, result);
                    break;
                case ACTION_FILE_DELETE:
                    File[] sourceFiles = (File[]) intent.getSerializableExtra(EXTRA_FILE_SOURCE);
                    deleteFiles(result, sourceFiles);
                    break;
            }
        }
    }

}
