/*
 * Deletes each given Uri in order, updating the progress notification before each one. The cancel
 * flag is checked between items, so a stop ends the job before the next deletion; the first failed
 * delete stops the rest with ERROR naming that file, and FINISHED is sent only after all succeed.
 */
package com.cytera.txtoolbox.file.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.core.content.ContextCompat;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.list.FileEntry;

import app.storage.FileUtils;

public class FileDeleteService extends FileBaseService {

    public FileDeleteService() {
        super();
    }

    public static void startAction(Context context, ResultReceiver receiver, Uri... sourceFileList) {
        Intent intent = new Intent(context, FileDeleteService.class);
        intent.setAction("com.cytera.txtoolbox.file.action.DELETE");
        intent.putExtra(EXTRA_SOURCE_FILES, sourceFileList);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        Parcelable[] sourceList = intent.getParcelableArrayExtra(EXTRA_SOURCE_FILES);
        int totalItems = sourceList.length;
        // Starts at 1 so the first item shows as 1 of n: 1 of 4 gives 25%.
        int index = 1;
        for (Parcelable item : sourceList) {
            if (isCancelled()) {
                notifyStatusChanged(CANCEL, createResultBundle(R.string.execute_cancelled));
                return;
            }
            FileEntry entry = new FileEntry((Uri) item);
            String fileName = entry.getName();
            notifyProgressChanged(getString(R.string.file_deleting), fileName, index, totalItems);
            // A false result stops the job; items deleted before it stay deleted.
            if (!FileUtils.delete(entry.getFile())) {
                notifyStatusChanged(ERROR, createResultBundle(R.string.delete_fail, fileName));
                return;
            }
            index++;
        }
        notifyStatusChanged(FINISHED, createResultBundle(R.string.execute_successfully));
    }
}
