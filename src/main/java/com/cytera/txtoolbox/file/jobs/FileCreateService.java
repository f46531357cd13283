/*
 * Creates one empty file or folder on the worker thread and reports the result once to the
 * receiver. An empty name or an existing entry is rejected with ERROR before anything is created;
 * otherwise the result of mkdir or createNewFile chooses between FINISHED and ERROR.
 */
package com.cytera.txtoolbox.file.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.list.FileEntry;

import java.io.IOException;

import app.util2.Logger;

public class FileCreateService extends FileBaseService {


    public FileCreateService() {
        super();
    }

    public static void startAction(Context context, FileEntry entry, boolean isFolder, ResultReceiver receiver) {
        Intent intent = new Intent(context, FileCreateService.class);
        intent.setAction("com.cytera.txtoolbox.file.action.NEW");
        // The FileEntry is passed whole as a Parcelable extra under the shared source files key.
        intent.putExtra(EXTRA_SOURCE_FILES, entry);
        intent.putExtra("com.cytera.txtoolbox.file.extra.IS_FOLDER", isFolder);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        FileEntry entry = intent.getParcelableExtra(EXTRA_SOURCE_FILES);
        boolean isFolder = intent.getBooleanExtra("com.cytera.txtoolbox.file.extra.IS_FOLDER", false);
        String name = entry.getName();
        Bundle bundle;
        if (TextUtils.isEmpty(name)) {
            bundle = createResultBundle(R.string.file_name_empty);
        } else if (entry.exists()) {
            bundle = createResultBundle(R.string.file_exists, name);
        } else {
            boolean success = false;
            try {
                success = isFolder ? entry.mkdir() : entry.createNewFile();
                bundle = createResultBundle(success ? R.string.execute_successfully : R.string.execute_failure);
            } catch (IOException e) {
                Logger.e(FileBaseService.TAG, e.toString());
                bundle = createResultBundle(R.string.execute_failure_reason, e.getMessage());
            }
            notifyStatusChanged(success ? FINISHED : ERROR, bundle);
            // Returning here keeps the rejection branch's ERROR below from being sent a second
            // time.
            return;
        }
        notifyStatusChanged(ERROR, bundle);
    }

}
