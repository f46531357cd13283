/*
 * Moves a batch of installed apps between internal storage and the SD card by reinstalling each
 * app's code file through a root shell with `pm install -r`. startApp2SD packs the entries, the
 * direction and a ResultReceiver into an intent, and onHandleJob reads them back, checks external
 * storage first, then reports progress for each app and stops at the first failure. The outcome is
 * sent as ERROR or FINISHED through notifyStatusChanged.
 */
package com.cytera.txtoolbox.app.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.file.jobs.FileBaseService;

import java.util.List;

import app.storage.StorageState;

import app.util2.Logger;
import app.util2.ShellUtils;

public class App2SDService extends FileBaseService {

    public static final String EXTRA_APPS = "extra_apps";

    public static void startApp2SD(Context context, ResultReceiver receiver, boolean moveToSD, AppEntry... apps) {
        Intent intent = new Intent(context, App2SDService.class);
        intent.putExtra(EXTRA_APPS, apps);
        intent.putExtra("extra_move_to_sd", moveToSD);
        intent.putExtra("com.cytera.txtoolbox.file.extra.RECEIVER", receiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        boolean external = StorageState.isExternalStorageEmulated();
        boolean mounted = StorageState.isExternalStorageMounted();
        // Emulated storage is reported as unsupported and an unmounted card as not ready; when
        // both hold, the emulated message is the one sent.
        if (external || !mounted) {
            notifyStatusChanged(ERROR, createResultBundle(external ? R.string.app2sd_external_not_support
                    : R.string.app2sd_external_not_ready));
            return;
        }

        boolean toSDCard = intent.getBooleanExtra("extra_move_to_sd", false);
        Parcelable[] appEntries = intent.getParcelableArrayExtra(EXTRA_APPS);
        String title = getString(R.string.app2sd);
        int total = appEntries.length;
        // Progress is 1-based, so three apps report 1/3, 2/3 and 3/3, each before its move runs.
        int progress = 1;

        int length = appEntries.length;
        for (int i = 0; i < length; i++) {
            AppEntry appEntry = (AppEntry) appEntries[i];

            notifyProgressChanged(title,
                    getString(R.string.app2sd_moving, appEntry.getLabel()), progress, total);

            // `-s` asks pm to install on shared external storage and `-f` on internal storage;
            // `-r` keeps the app's data while it is reinstalled.
            String pmCmd = String.format("pm install -r %s %s",
                    toSDCard
                            ? "-s" //move to sdcard
                            : "-f",//move to phone
                    appEntry.getCodeFile());
            List<String> result = ShellUtils.execSU(pmCmd);
            // List.contains uses equals, so this counts as success only if one output line is
            // exactly "Success"; a null result from the shell counts as failure.
            boolean succeed = result != null && result.contains("Success");
            Logger.d(TAG, String.format("moving %s,success:%s", appEntry.getLabel(), succeed));

            if (!succeed) {
                // The root check decides between a missing-root message and a per-app failure;
                // apps already moved stay moved and later ones are skipped.
                notifyStatusChanged(ERROR, !ShellUtils.isRootGranted() ?
                        createResultBundle(R.string.root_need)
                        :
                        createResultBundle(R.string.app2sd_move_fail, appEntry.getLabel()));
                return;
            }
            ++progress;
        }

        notifyStatusChanged(FINISHED, createResultBundle(R.string.execute_successfully));
    }
}
