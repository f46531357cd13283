/*
 * Runs file copies on the IntentService worker thread. startFileCopy packs the source, the
 * destination and a ResultReceiver under ACTION_FILE_COPY, onHandleIntent dispatches on the
 * action, and copyFile reports RUNNING before the copy and FINISHED after it.
 */
package com.cytera.txtoolbox.app.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;

import storage.FileUtils;

public class AppIntentService extends BaseIntentService {
    public static final String EXTRA_FILE_SOURCE = "extra_file_source";
    public static final String EXTRA_FILE_DEST = "extra_file_dest";
    private static final String ACTION_FILE_COPY = "action_file_copy";

    public AppIntentService() {
        super("AppIntentService");
    }

    /**
     * Both replies carry an empty message, and a failed copy still arrives as FINISHED, so
     * receivers must read EXTRA_SUCCESS for the outcome; the destination is echoed back so the
     * caller can tell which copy finished.
     */
    private void copyFile(File source, File destination, ResultReceiver receiver) {
        receiver.send(RUNNING, createResultBundle(""));
        boolean result = FileUtils.copy(source, destination);

        Bundle extras = createResultBundle("");
        extras.putSerializable(EXTRA_FILE_DEST, destination);
        extras.putBoolean(EXTRA_SUCCESS, result);
        receiver.send(FINISHED, extras);
    }


    public static void startFileCopy(Context context, ResultReceiver receiver, File source, File dest) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(ACTION_FILE_COPY);
        intent.putExtra(EXTRA_FILE_SOURCE, source);
        intent.putExtra(EXTRA_FILE_DEST, dest);
        intent.putExtra(EXTRA_RESULT, receiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT);

            // Only the copy action is handled; any other action gets no reply on the receiver.
            switch (action) {
                case ACTION_FILE_COPY:
                    File source = (File) intent.getSerializableExtra(EXTRA_FILE_SOURCE);
                    File dest = (File) intent.getSerializableExtra(EXTRA_FILE_DEST);
                    copyFile(source, dest, receiver);
                    break;
            }
        }
    }
}
