/*
 * Renames a batch of files as a foreground service job. startAction packs the new names, the
 * source URIs and a result receiver into an intent, and onHandleJob pairs each source with the
 * name at the same index, keeping the source's parent directory. The job ends with a single status
 * report through notifyStatusChanged.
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

public class FileRenameService extends FileBaseService {

    /**
     * Names and URIs are matched by position, so names needs at least as many entries as uris. The
     * action and extra keys written here are the ones onHandleJob reads back.
     */
    public static void startAction(Context context, String[] names, ResultReceiver receiver, Uri... uris) {
        Intent intent = new Intent(context, FileRenameService.class);
        intent.setAction("com.cytera.txtoolbox.file.action.RENAME");
        intent.putExtra("com.cytera.txtoolbox.file.extra.NANE", names);
        intent.putExtra("com.cytera.txtoolbox.file.extra.SOURCE_FILES", uris);
        intent.putExtra("com.cytera.txtoolbox.file.extra.RECEIVER", receiver);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        Parcelable[] sources = intent.getParcelableArrayExtra("com.cytera.txtoolbox.file.extra.SOURCE_FILES");
        String[] names = intent.getStringArrayExtra("com.cytera.txtoolbox.file.extra.NANE");

        // once a rename fails, the remaining entries are no longer renamed
        boolean renamed = true;
        for (int index = 0; index < sources.length; index++) {
            FileEntry original = new FileEntry((Uri) sources[index]);
            FileEntry destination = new FileEntry(original.getParentFile(), names[index]);
            // A destination that exists and differs from the source stops the whole job with a
            // file-exists error that names it, and earlier renames stay done. Renaming a file to
            // its own name passes this check.
            if (!destination.equals(original) && destination.exists()) {
                notifyStatusChanged(ERROR, createResultBundle(R.string.file_exists, destination.getName()));
                return;
            }
            // After a failure, renameTo is skipped, but later entries still go through the
            // existing-destination check above.
            if (renamed && original.renameTo(destination)) {
                renamed = true;
            } else {
                renamed = false;
            }
        }
        // The status is FINISHED only when every renameTo returned true.
        int status = renamed ? FINISHED : ERROR;
        notifyStatusChanged(status, createResultBundle(renamed ? R.string.execute_successfully : R.string.execute_failure));
    }
}
