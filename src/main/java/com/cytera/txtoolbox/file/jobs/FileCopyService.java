/*
 * Copies or moves files and directory trees on the service's worker thread, reporting progress to
 * the notification, bound listeners and the ResultReceiver. onHandleJob counts all entries, pairs
 * each source with the destination in a FileItemSet and hands the list to processItems, which
 * walks it depth-first and stops at the first failure or cancellation. When a target name already
 * exists and no answer is stored, the worker sends a CONFLICT status and waits on the service's
 * monitor until a bound client calls resumeService, which stores the choice and notifies. Answers
 * are kept separately for directories and for files.
 */
package com.cytera.txtoolbox.file.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.list.FileEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import app.util2.Logger;

public class FileCopyService extends FileBaseService {


    public static final String EXTRA_MOVE
            = "com.cytera.txtoolbox.file.extra.EXTRA_MOVE";

    public static final String EXTRA_CONFLICT_FILE
            = "com.cytera.txtoolbox.file.extra.CONFLICT_FILE";

    // Conflict strategies, one for directories and one for files
    private final Map<Boolean, CopyConflictStrategy> strategies = new HashMap<>();

    /**
     * Set per job from the move flag and exposed to clients through the binder.
     */
    private String title;

    /**
     * totalCount covers every file and directory under the sources, the sources included.
     */
    private int totalCount;
    /**
     * Starts at 1 per job, so the item being processed is shown by its ordinal: the first of 4
     * reports 25%.
     */
    private int completedCount;

    private boolean moveMode;

    // Directories a move has already expanded; a second visit only clears the source
    private final Set<String> expandedDirs = new HashSet<>();

    /**
     * The three listeners are set through ServiceBinder, cleared in onUnbind, and may be null at
     * any time.
     */
    private ProgressListener progressListener;

    private StatusListener statusListener;

    private ActionInfoListener actionInfoListener;

    public FileCopyService() {
        super();
    }


    private void cancelCopy() {
        // Goes through onStartCommand so a binder cancel takes the same STOP path as the
        // notification's cancel intent.
        startService(getCancelIntent(this));
    }

    /**
     * Streams source to target in 500 KB chunks, checking the cancel flag before each write.
     * Returns false on cancel after deleting the partial target, on a failed source delete in move
     * mode, or on an IOException.
     */
    private boolean copyFile(boolean move, FileEntry source, FileEntry target, ProgressListener listener) {
        long length = source.length();
        int last = 0;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(source.getFile()));
            bos = new BufferedOutputStream(new FileOutputStream(target.getFile()));

            int read;
            byte[] buffer = new byte[1024 * 500];
            long total = 0;

            while ((read = bis.read(buffer)) != -1) {
                if (!isCancelled()) {
                    bos.write(buffer, 0, read);
                    total += read;

                    // Example: 256000 of 1024000 bytes written gives 25.0, so 25 is reported; the
                    // listener fires only when this whole percent changes, not on every chunk.
                    double percent = ((double) total / length) * 100;

                    int percentInt;
                    if (last != (percentInt = (int) percent)) {
                        if (listener != null) {
                            listener.onProgress(percentInt);
                        }
                        last = percentInt;
                    }

                } else {
                    Logger.d(FileBaseService.TAG, "publishStatusChanged cancel");
                    break;
                }
            }
            // On success the streams are closed here, before the target is checked or the source
            // deleted.
            bos.flush();
            bos.close();
            bis.close();


            // Checked after closing, so the partial target is removed and the source is kept.
            if (isCancelled()) {
                target.delete();
                return false;
            }

            // In move mode the source is deleted only after the target is fully written and
            // closed.
            if (move && !source.delete()) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The error path closes the streams here because the closes above were skipped.
            closeQuietly(bos);
            closeQuietly(bis);
            return false;
        }
        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Inserts "(index)" before the last dot: "a.txt" with 2 gives "a(2).txt" and "notes" with 1
     * gives "notes(1)". For ".bashrc" the prefix is empty, so the whole name follows:
     * "(1).bashrc".
     */
    private String buildIndexedName(String name, int index) {
        int idx = name.lastIndexOf('.');
        String prefix = name;
        if (idx != -1) {
            prefix = name.substring(0, idx);
        }
        String indexed = String.format(Locale.US, "%s(%d)", prefix, index);
        return TextUtils.isEmpty(prefix) ? indexed + name : indexed + name.substring(prefix.length());
    }

    /**
     * With rename false the entry is returned as is even when it exists, so a file is written over
     * and a directory is merged into.
     */
    private FileEntry resolveTargetEntry(FileEntry initialEntry, boolean rename) {
        FileEntry targetEntry = initialEntry;
        if (rename) {
            int i = 1;
            // Increments the index until a free name is found: "a(1).txt", then "a(2).txt".
            while (targetEntry.exists()) {

                // Each attempt indexes the original name, not the last candidate, so names do not
                // grow into "a(1)(2).txt".
                String newName = buildIndexedName(initialEntry.getName(), i);
                targetEntry = new FileEntry(targetEntry.getParentFile(), newName);
                i++;
            }
        }
        return targetEntry;
    }

    private CopyConflictStrategy getStrategy(boolean isDirectory) {
        // Keyed by whether the item is a directory; created on first use and cleared at the start
        // of each job.
        CopyConflictStrategy strategy = strategies.get(isDirectory);
        if (strategy == null) {
            strategy = CopyConflictStrategy.defStrategy();
            strategies.put(isDirectory, strategy);
        }
        return strategy;
    }

    /**
     * Counts each item plus, recursively, everything inside directories: a folder holding two
     * files counts as 3.
     */
    private int countItems(Parcelable[] items) {
        int count = 0;
        for (Parcelable item : items) {
            FileEntry entry = new FileEntry((Uri) item);
            if (entry.isDirectory()) {
                FileEntry[] files = entry.listFiles();
                if (files != null && files.length > 0) {
                    List<Uri> uris = new ArrayList<>();
                    for (FileEntry subEntry : files) {
                        uris.add(subEntry.getUri());
                    }
                    count += countItems(uris.toArray(new Uri[0]));
                }
            }
            count++;
        }
        return count;
    }

    /**
     * Works on a copy of the list; a directory with contents places its children ahead of the
     * remaining items and continues from the first child, so processing is depth-first.
     */
    private void processItems(List<FileItemSet> items) {
        List<FileItemSet> itemList = new ArrayList<>(items);
        for (Iterator<FileItemSet> it = itemList.iterator(); it.hasNext(); ) {
            FileItemSet itemSet = it.next();
            FileEntry source = itemSet.getSourceFile();
            String fileName = source.getName();
            FileEntry targetDir = itemSet.getTargetDir();
            // The default target keeps the source name inside the destination directory.
            FileEntry targetFile = new FileEntry(targetDir, fileName);

            boolean isDirectory = source.isDirectory();
            FileEntry[] files = source.listFiles();
            boolean isEmpty = files.length <= 0;
            // When a move reaches a directory that now exists at the target and is empty, the
            // source directory is only removed; this clears directories whose contents have
            // already been moved. A directory seen a second time is done too: what it still holds
            // was skipped, and expanding it again would never end.
            if (moveMode && isDirectory && (targetFile.exists() && isEmpty || !expandedDirs.add(source.getPath()))) {
                boolean delete = source.delete();
                Logger.d(FileBaseService.TAG,String.format("清理移动原文件:%s, 成功：%s", source,delete));
                it.remove();
                continue;
            }
            notifyProgressChanged(title, fileName, this.completedCount, this.totalCount);
            if (actionInfoListener != null) {
                actionInfoListener.onActionInfo(source.getPath(), targetDir.getPath(), completedCount, totalCount);
            }
            boolean success;
            {
                CopyConflictStrategy strategy = getStrategy(isDirectory);
                // Copying into the source's own folder always clashes with the source, so a
                // numbered copy is made without asking.
                boolean rename = source.getParentFile().equals(targetDir);
                if (targetFile.exists() && !rename) {
                    if (strategy.getAction().equals(CopyConflictStrategy.Action.NONE)) {
                        Bundle bundle = createResultBundle(R.string.file_copy_conflict_file, fileName);
                        bundle.putParcelable(EXTRA_CONFLICT_FILE, itemSet);
                        notifyStatusChanged(CONFLICT, bundle);
                        // The worker blocks here until resumeService stores an action and
                        // notifies.
                        waitForUserChoice();
                    }
                    // Read before the reset, so a one-time answer serves this item and is then
                    // cleared for the next conflict.
                    CopyConflictStrategy.Action action = strategy.getAction();
                    strategy.resetActionIfNotApplyAll();
                    Logger.d(FileBaseService.TAG, "继续复制:" + strategy);
                    if (action.equals(CopyConflictStrategy.Action.RENAME)) {
                        rename = true;
                    } else if (action.equals(CopyConflictStrategy.Action.SKIP)) {
                        // A skipped item is dropped without counting as done or as a failure.
                        it.remove();
                        continue;
                    }
                }
                targetFile = resolveTargetEntry(targetFile, rename);
            }

            if (isDirectory) {
                // mkdirs returns false for a directory that already exists, so isDirectory accepts
                // an existing folder to merge into.
                success = targetFile.mkdirs() || targetFile.isDirectory();
                // An empty directory has nothing left to move, so its source goes at once.
                if (success && moveMode && isEmpty) {
                    success = source.delete();
                }
                if (success && !isEmpty) {
                    // In copy mode the directory is finished once created; in move mode it stays
                    // queued behind its children so the check above removes the source on the
                    // second visit.
                    if (!moveMode) {
                        it.remove();
                    }
                    // Queue the directory's children ahead of the remaining items
                    List<FileItemSet> list = new ArrayList<>();
                    for (FileEntry subFile : files) {
                        list.add(new FileItemSet(subFile.getUri(), targetFile.getUri()));
                    }
                    // Children come first and the rest follow, giving depth-first order; the
                    // directory itself is not counted as completed here.
                    list.addAll(itemList);
                    itemList = list;
                    it = itemList.iterator();
                    continue;
                }
            } else {
                // Turns each byte-level percent from copyFile into a notification and listener
                // update naming this file.
                ProgressListener listener = (percent) -> {
                    onFileProgress(fileName, percent);
                };
                success = copyFile(moveMode, source, targetFile, listener);
                Logger.d(FileBaseService.TAG, String.format("Finished copy %s,%s", success, targetFile));
            }
            if (!success) {
                // A cancel ends the job with CANCEL, anything else with ERROR naming the file;
                // later items are left untouched.
                if (isCancelled()) {
                    notifyStatusChanged(CANCEL, createResultBundle(R.string.execute_cancelled));
                } else {
                    int msg = moveMode ? R.string.file_move_fail : R.string.file_copy_fail;
                    notifyStatusChanged(ERROR, createResultBundle(msg, fileName));
                }
                return;
            }

            it.remove();
            this.completedCount++;
        }
        // FINISHED is also sent when every item was skipped.
        notifyStatusChanged(FINISHED, createResultBundle(R.string.execute_successfully));
    }

    private void onFileProgress(String fileName, float percent) {
        // Percent 25 divided by 100 gives 0.25, which the percent format shows as 25% in the
        // default locale.
        NumberFormat instance = NumberFormat.getPercentInstance();
        String percentText = instance.format(percent / 100);
        String progressText = getString(R.string.file_copying_content, fileName, percentText);
        notifyProgressChanged(title, progressText, completedCount, totalCount);
        if (progressListener != null) {
            progressListener.onProgress(percent);
        }
    }

    @Override
    public void notifyStatusChanged(int code, Bundle data) {
        // Each status goes to the intent's receiver and to a bound listener if one is set.
        super.notifyStatusChanged(code, data);
        if (statusListener != null) {
            statusListener.onChanged(code, data);
        }
    }

    /**
     * Sources and destination are Uris; the sources become one Parcelable array extra read back in
     * onHandleJob.
     */
    public static void startAction(Context context, boolean move, ResultReceiver receiver, Uri dest, Uri... sourceList) {
        Intent intent = new Intent(context, FileCopyService.class);
        intent.setAction("com.cytera.txtoolbox.file.action.COPY");
        intent.putExtra(FileCopyService.EXTRA_SOURCE_FILES, sourceList);
        intent.putExtra("com.cytera.txtoolbox.file.extra.TARGET", dest);
        intent.putExtra(EXTRA_MOVE, move);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        ContextCompat.startForegroundService(context, intent);
    }

    private void applyUserChoice(boolean isDirectory, CopyConflictStrategy.Action action, boolean applyToAll) {
        // The strategy is stored before notify, so the woken worker reads the new action.
        getStrategy(isDirectory).setStrategy(action, applyToAll);
        // Locks the same monitor the worker waits on; notify wakes that single waiting thread.
        synchronized (this) {
            notify();
        }
    }


    // Blocks the worker thread until a conflict action is chosen
    private void waitForUserChoice() {
        synchronized (this) {
            try {
                Logger.d(FileBaseService.TAG, "线程暂停");
                // If the wait is interrupted the exception is printed and the caller carries on
                // with whatever action is stored.
                wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleJob(Intent intent) {
        Parcelable[] sourceList = intent.getParcelableArrayExtra(EXTRA_SOURCE_FILES);
        this.moveMode = intent.getBooleanExtra(EXTRA_MOVE, false);
        // Cleared per job so directories expanded by a previous move do not count as visited.
        expandedDirs.clear();
        // An "apply to all" answer holds for its own job only, not for the next one queued.
        strategies.clear();
        title = getString(moveMode ? R.string.file_moving : R.string.file_copying);
        // Counting first walks the whole tree once so progress has a fixed total.
        this.totalCount = countItems(sourceList);
        this.completedCount = 1;
        Uri dest = intent.getParcelableExtra("com.cytera.txtoolbox.file.extra.TARGET");
        List<FileItemSet> list = new ArrayList<>();
        for (Parcelable parcelable : sourceList) {
            list.add(new FileItemSet((Uri) parcelable, dest));
        }
        processItems(list);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(this, "onBind");
        return new ServiceBinder();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d(this, "onUnbind");
        this.progressListener = null;
        this.actionInfoListener = null;
        this.statusListener = null;
        return true;
    }

    /**
     * Handle a bound client uses to cancel, answer conflicts, read the title and register
     * listeners.
     */
    public class ServiceBinder extends Binder {
        public void cancelService() {
            cancelCopy();
        }

        /**
         * isDirectory must match the conflicting item, so the answer lands in the strategy the
         * worker reads for it.
         */
        public void resumeService(boolean isDirectory, CopyConflictStrategy.Action action, boolean applyToAll) {
            applyUserChoice(isDirectory, action, applyToAll);
        }

        public String getTitle() {
            return title;
        }

        public void setOnStatusChangedListener(StatusListener statusListener) {
            FileCopyService.this.statusListener = statusListener;
        }

        public void setOnProgressListener(ProgressListener listener) {
            FileCopyService.this.progressListener = listener;
        }

        public void setOnActionInfoListener(ActionInfoListener listener) {
            FileCopyService.this.actionInfoListener = listener;
        }
    }


    public interface ProgressListener {
        void onProgress(float percent);
    }

    public interface ActionInfoListener {
        void onActionInfo(String title, String content, int count, int total);
    }

    public interface StatusListener {
        void onChanged(int code, Bundle data);
    }
}
