/*
 * Keeps an in-memory list of the package archives found in a trash directory and publishes copies
 * of it through LiveData. getList makes a mediator that watches the storage-permission flag; each
 * time that flag is false, loadTrash runs on the executor, first moving files over from the older
 * trash location, then adding an entry for every visible file whose name is not yet known. addFile
 * and removeFile change the list one file at a time, and addPackage and removePackage reset
 * matching entries by package name. The list and its name map are shared state, changed only while
 * holding the lock on entries.
 */
package com.cytera.txtoolbox.app.manager;

import permission.UriHelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.storage.FileUtils;
import app.util2.Logger;

import com.cytera.txtoolbox.app.AppEntry;

import permission.Permissions;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class TrashRepository
        implements Repository {

    public static final String TAG = "v1";

    /**
     * Starts as an empty list; select changes that same list object in place and reposts it.
     */
    private final MutableLiveData<List<AppEntry>> selected;
    private MediatorLiveData<Boolean> listShownLiveData;
    private MediatorLiveData<List<AppEntry>> entriesLiveData;
    private MutableLiveData<Boolean> needsPermissionLiveData;

    /**
     * Maps a trash file name to its entry so repeated scans and addFile calls skip files already
     * loaded; kept in step with entries under the same lock.
     */
    private final HashMap<String, AppEntry> entriesByName = new HashMap<>();
    private final List<AppEntry> entries = new ArrayList<>();
    private final Context context;
    private final Executor executor;
    private final PackageManager packageManager;
    /**
     * Hidden files, whose names start with a dot, are left out of the scan.
     */
    private final FileFilter visibleFilter = file -> isVisibleFile(file);
    private final File trashDir;
    private final File oriTrashDir;

    public TrashRepository(Context context, Executor executor) {
        this.packageManager = context.getPackageManager();
        this.context = context;
        this.executor = executor;
        selected = new MutableLiveData<>(new ArrayList<>());
        oriTrashDir = app.toolbox.FileUtils.getOriTrashDir();
        trashDir = app.toolbox.FileUtils.getTrashDir(context);
    }

    private void copyTestMigrationFiles() {
        if (app.toolbox.FileUtils.isTestMigrationTrash()) {
            Logger.i(TAG, "Testing migration trash file...");
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File trashDir = app.toolbox.FileUtils.getOriTrashDir();
            if (trashDir.exists() || trashDir.mkdirs()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        FileUtils.copy(file, new File(trashDir, file.getName()));
                    }
                }
            }
        }
    }

    @Nullable
    private PackageInfo loadPackageInfo(File file) {
        String sourceDir = file.getPath();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, and that
        // null is returned as is.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            // Point the archive's application info at the file itself.
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Archive info does not know where the file lives; setting both source paths lets
            // label and icon loading read from this file.
            applicationInfo.sourceDir = sourceDir;
            applicationInfo.publicSourceDir = sourceDir;
        }
        return packageInfo;
    }

    private void onPermissionChanged(Boolean needed) {
        // A false flag comes when the old trash directory is absent or the storage permission is
        // held, so the trash can be scanned; a true flag leaves the list as it is.
        if (!needed) {
            reloadTrashAsync();
        }
    }

    private void onListShownPermissionChanged(Boolean needed) {
        // Shows the list even though entries cannot load yet.
        if (needed) {
            listShownLiveData.postValue(true);
        }
    }

    private void onEntriesChanged(List<AppEntry> entries) {
        // Always show the list when the entries change.
        listShownLiveData.postValue(true);
    }

    @WorkerThread
    private void loadTrash() {
        // Migration runs before the scan so files moved from the old location are picked up in the
        // same pass.
        migrateOldTrash();

        synchronized (entries) {
            // List all files in directory.
            File[] files = trashDir.listFiles(visibleFilter);
            if (files != null) {
                for (File file : files) {
                    if (!file.isFile()) {
                        continue;
                    }

                    String fileName = file.getName();
                    // Names already in the map are skipped, so repeated reloads add only new
                    // files; entries whose files have vanished stay until removeFile drops them.
                    if (entriesByName.get(fileName) == null) {
                        PackageInfo packageInfo = loadPackageInfo(file);
                        AppEntry entry = new AppEntry(packageInfo, true);
                        entry.setSizeStale(false);
                        entries.add(entry);
                        entriesByName.put(fileName, entry);
                    }
                }
            }
            // Posted on every scan, even when nothing was added, so observers get a fresh copy
            // each time.
            postEntries(entries);
            Logger.d(TAG, String.format("loadTrash count:%s", entries.size()));
        }
    }

    private static boolean isVisibleFile(File file) {
        String name = file.getName();
        return !name.startsWith(".");
    }

    private void reloadTrashAsync() {
        executor.execute(() -> loadTrash());
    }

    /**
     * Migrate original trash path to new if exist.
     */
    private void migrateOldTrash() {
        copyTestMigrationFiles();

        File oldTrash = new File(Environment.getExternalStorageDirectory(), "/txtech");
        if (!oriTrashDir.exists()) {
            Logger.w(TAG, "migration not needed");
            return;
        } else {
            if (!oriTrashDir.canRead()) {
                Logger.w(TAG, "old trash path can't read");
                return;
            }
            File[] files = oriTrashDir.listFiles();
            boolean movedAllFiles = true;
            // For an empty or unlistable old directory no file is moved and the flag stays true.
            if (files != null && files.length > 0) {
                Logger.d(TAG, "old trash exist and has files,start moving...");
                for (File file : files) {
                    // Once a move fails the flag stays false, so the old trash is deleted only
                    // when every move succeeded.
                    movedAllFiles &= FileUtils.move(file, trashDir);
                    if (!movedAllFiles) {
                        Logger.w(TAG, "migration file fail:" + file.getPath());
                    }
                }
                Logger.d(TAG, "move finished.");
            }

            if (movedAllFiles && !FileUtils.delete(oldTrash)) {
                Logger.w(TAG, "delete old trash fail");
            } else {
                Logger.d(TAG, "migration success.");
            }
        }
    }

    private void postEntries(@NonNull List<AppEntry> entries) {
        // A copy is posted so observers do not see later changes made to entries under the lock;
        // creating the mediator here covers a post that happens before getList.
        final ArrayList<AppEntry> list = new ArrayList<>(entries);
        if (entriesLiveData == null) {
            entriesLiveData = new MediatorLiveData<>();
        }
        entriesLiveData.postValue(list);
    }

    private void updateEntries(boolean restore, String packageName) {
        synchronized (entries) {
            boolean changed = false;
            for (AppEntry entry : entries) {
                if (entry.areTheSamePackageName(packageName)) {
                    entry.setPackageInfo(entry.getPackageInfo());
                    entry.setChecked(false);
                    select(entry, false);
                    // Only on restore does an entry flagged for deletion have its file removed;
                    // the entry itself stays in the list.
                    if (restore && entry.isNeedsDelete() && entry.getCodeFile().delete()) {
                        Logger.d(TAG, String.format("DelTrash file %s", entry.getCodeFile()));
                    }
                    Logger.d(TAG, "updatePackageInfo\uff1a" + packageName);
                    changed = true;
                }
            }
            // Update LiveData if any entry was changed.
            if (changed) {
                postEntries(entries);
            }
        }
    }

    @Override
    public void addFile(File file) {
        synchronized (entries) {
            String fileName = file.getName();
            AppEntry entry = entriesByName.get(fileName);
            // Same name check as loadTrash, so adding a known file only reposts the list.
            if (entry == null) {
                PackageInfo packageInfo = loadPackageInfo(file);
                entry = new AppEntry(packageInfo, true);
                entry.setSizeStale(false);
                entriesByName.put(fileName, entry);
                entries.add(entry);
            }
            postEntries(entries);
        }
    }

    @Override
    public void addPackage(String packageName) {
        updateEntries(true, packageName);
    }

    @Override
    public void computeSize() {
        // Nothing
    }

    @Override
    public void ensureNeedsStoragePermissions() {
        // False when the old trash directory is absent; otherwise true only if the storage
        // permission group is missing.
        Boolean needed = false;

        // No need if the old trash path does not exist.
        if (oriTrashDir.exists()) {
            needed = !UriHelper.hasPermissions(context, Permissions.PermissionGroup.STORAGE);
        }

        needsPermissionLiveData.postValue(needed);
    }

    @Override
    public LiveData<List<AppEntry>> getList() {
        // Each call makes a new mediator, so only the latest one receives later posts; it reloads
        // the trash whenever the permission flag turns false.
        entriesLiveData = new MediatorLiveData<>();
        entriesLiveData.addSource(getNeedsStoragePermissions(), this::onPermissionChanged);
        return entriesLiveData;
    }

    @Override
    public LiveData<Boolean> getListShown() {
        if (listShownLiveData == null) {
            listShownLiveData = new MediatorLiveData<>();
            listShownLiveData.addSource(getNeedsStoragePermissions(), this::onListShownPermissionChanged);
            // entriesLiveData is read at the first call only, so later getList calls do not change
            // which list this mediator follows.
            listShownLiveData.addSource(entriesLiveData, this::onEntriesChanged);
        }
        return listShownLiveData;
    }

    @Override
    public LiveData<Boolean> getNeedsStoragePermissions() {
        if (needsPermissionLiveData == null) {
            needsPermissionLiveData = new MutableLiveData<>();
            // The LiveData is created before ensureNeedsStoragePermissions runs, since that method
            // posts into it.
            ensureNeedsStoragePermissions();
        }
        return needsPermissionLiveData;
    }

    @Override
    public LiveData<List<AppEntry>> getSelected() {
        return selected;
    }

    @Override
    public LiveData<Boolean> getSizeComputed() {
        return null;
    }

    @Override
    public Type getType() {
        return Type.TRASH;
    }

    @Override
    public void removeFile(File file) {
        synchronized (entries) {
            String fileName = file.getName();
            AppEntry entry = entriesByName.get(fileName);
            // An unknown name gives a null entry, which remove does not find, so nothing changes.
            if (entries.remove(entry)) {
                select(entry, false);
                entriesByName.remove(fileName);
                postEntries(entries);
            }
        }
    }

    @Override
    public void removePackage(String packageName) {
        updateEntries(false, packageName);
    }

    @Override
    public void select(AppEntry entry, boolean selected) {
        // Adding an entry that is already selected changes nothing but still reposts the list.
        List<AppEntry> entries = this.selected.getValue();
        if (entries != null) {
            if (selected) {
                if (!entries.contains(entry))
                    entries.add(entry);
            } else {
                entries.remove(entry);
            }
            this.selected.postValue(entries);
        }
    }

    @Override
    public void updatePackage(String packageName) {
        Repository.super.updatePackage(packageName);
    }
}
