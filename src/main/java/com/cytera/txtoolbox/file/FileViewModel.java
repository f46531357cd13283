/*
 * Holds the state of one directory screen as LiveData: its file list, the selected items, paste
 * mode and messages for the UI. A FileObserver on the directory and the permission flag both
 * trigger a reload on the disk I/O thread, and the result flows through entries into listing and
 * status. The selection is kept as a list of URIs, from which action mode, select-all and the
 * selected count are mapped. File jobs run as services that report back through one
 * ResultReceiver. Most LiveData is created lazily, so getPasteState and getActionMode must run
 * before getNavbarVisible adds them as sources.
 */
package com.cytera.txtoolbox.file;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.MainApp;
import com.cytera.txtoolbox.file.jobs.FileBaseService;
import com.cytera.txtoolbox.file.jobs.FileCopyService;
import com.cytera.txtoolbox.file.jobs.FileCreateService;
import com.cytera.txtoolbox.file.jobs.FileDeleteService;
import com.cytera.txtoolbox.file.jobs.FileItemSet;
import com.cytera.txtoolbox.file.jobs.FileRenameService;
import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.utils.Listing;

import g2.Bookmark;

import i2.FileRepository;
import i2.PasteState;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.common.SingleLiveEvent;

import app.data.BookmarkRepository;
import app.di.AppComponent;
import app.format.FormatUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;

public class FileViewModel extends AndroidViewModel {
    private static final String TAG = "FileViewModel";
    private final FileRepository fileRepository;
    /**
     * Message text for the user, set by the job receiver, bookmark insertion and pasteFile.
     */
    private final SingleLiveEvent<String> snackBar;
    /**
     * Carries the conflicting item set reported by a job, so the UI can ask how to resolve it.
     */
    private final SingleLiveEvent<FileItemSet> conflictStrategy;
    /**
     * Shared by every job started from this model, so all job results come back through the same
     * handler.
     */
    private final ResultReceiver resultReceiver;
    private final MainApp mainApp;
    /**
     * Mirror of the paste state held by the application object. It is created in getPasteState and
     * must exist before a job reports back or paste mode starts or ends, since those paths call
     * setValue on it.
     */
    private MutableLiveData<PasteState> pasteState;

    private final MutableLiveData<Boolean> loadTrigger;   //refresh entries
    private final MutableLiveData<Boolean> accessPermission;  //update observable listing
    /**
     * Built lazily in getEntries and reloaded whenever accessPermission or loadTrigger is set.
     */
    private MediatorLiveData<List<FileEntry>> entries;
    private LiveData<Boolean> actionMode; // indicate whether action mode active
    private MediatorLiveData<Listing<FileEntry>> listing;
    /**
     * Selected items as URIs in selection order. selectItems rewrites it, and the mapped action
     * mode, select-all and selected-info values follow it.
     */
    private final MediatorLiveData<List<Uri>> selectedUris;
    private LiveData<String> status;
    private LiveData<Pair<Integer, Integer>> selectedInfo;
    private LiveData<Boolean> selectAll;
    /**
     * The directory this model lists and watches. It is also the paste target and the source of
     * the permission string.
     */
    private final FileEntry currentEntry;
    private final PathObserver fileWatcher;
    private final SingleLiveEvent<FileEntry> navEntry;
    private MediatorLiveData<Boolean> navbarVisible;
    private final BookmarkRepository bookmarkRepository;

    // inotify masks combined with IN_ISDIR (0x40000000)
    private final int flagsBase = 1073742080;
    private final int flagsAlt = 1073742336;
    private final int flagsMove = 1073741952;
    private final int watchMask = 1073742728;

    /**
     * Any event matching watchMask on the directory requests a reload; the event code and file
     * name are only logged.
     */
    private class PathObserver extends FileObserver {
        @SuppressLint("WrongConstant")
        public PathObserver(FileEntry entry) {
            // The lint suppression is needed because the mask is not built from the named
            // constants that the annotation expects.
            super(entry.getPath(), watchMask);
        }

        @Override
        public void onEvent(int event, @Nullable String file) {
            Logger.d(TAG, String.format("file:%s,event:%s", file, event));
            // postValue rather than setValue, because FileObserver calls onEvent on its own
            // thread.
            notifyFileChanged();
        }
    }


    public FileViewModel(@NonNull Application application, FileEntry entry) {
        super(application);
        this.accessPermission = new MutableLiveData<>();
        this.loadTrigger = new MutableLiveData<>();
        this.navEntry = new SingleLiveEvent<>();
        this.snackBar = new SingleLiveEvent<>();
        this.selectedUris = new MediatorLiveData<>();
        this.conflictStrategy = new SingleLiveEvent<>();
        // Results are delivered on the looper of the thread that builds the model, so the setValue
        // calls in onReceiveResult run on that thread.
        this.resultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                final String message = resultData.getString("com.cytera.txtoolbox.file.extra.MSG");
                // FINISHED, ERROR and CANCEL end an operation: show the message, clear the selection
                // and reset paste state. CONFLICT only reports a conflict and leaves the selection and paste
                // state untouched.
                switch (resultCode) {
                    case FileBaseService.FINISHED:
                    case FileBaseService.ERROR:
                    case FileBaseService.CANCEL:
                        snackBar.setValue(message);
                        clearSelectedItems();
                        pasteState.setValue(mainApp.resetPasteState());
                        break;
                    case FileBaseService.CONFLICT:
                        final FileItemSet itemSet = resultData.getParcelable("com.cytera.txtoolbox.file.extra.CONFLICT_FILE");
                        conflictStrategy.setValue(itemSet);
                        break;
                }
            }
        };
        mainApp = (MainApp) application;
        this.fileRepository = new FileRepository(application, entry);
        this.currentEntry = entry;
        // Watching starts here and stops only in onCleared.
        this.fileWatcher = new PathObserver(entry);
        fileWatcher.startWatching();
        this.bookmarkRepository = AppComponent.getInstance(application).getBookmarkRepo();
    }

    private void updateAccessListing(Boolean permission) {
        // Publishes a listing with no entries: LOADING when permission is granted, since a reload
        // follows, and PERMISSION otherwise.
        listing.setValue(new Listing<>(null, permission ? Listing.ViewStatus.LOADING : Listing.ViewStatus.PERMISSION));
    }

    private void updateListing(List<FileEntry> entries) {
        if (!hasAccessPermission()) //已经检查权限
            return;

        // The status is chosen by readability first, then existence: a readable directory gives
        // LOADED, an unreadable missing one gives PATH_NOT_EXISTS, and an unreadable existing one
        // gives DENIED.
        listing.setValue(new Listing<>(entries, currentEntry.canRead() ? Listing.ViewStatus.LOADED :
                !currentEntry.exists() ? Listing.ViewStatus.PATH_NOT_EXISTS : Listing.ViewStatus.DENIED));
    }

    private void updateNavbarVisible(Boolean actionMode) {
        // Shown while at least one item is selected or a paste can happen here.
        navbarVisible.setValue(actionMode || canPasteHere());
    }

    private void updatePasteEnabled(PasteState state) {
        // A paste state change sets visibility from the paste state alone, without looking at
        // action mode.
        navbarVisible.setValue(state.isEnabled());
    }

    private Boolean isAllSelected(List<Uri> uris) {
        // Compares the selection size with the repository's total count, e.g. 5 of 5 gives true,
        // and so does 0 of 0.
        return uris.size() == fileRepository.getTotalCount();
    }

    private Pair selectedInfoOf(List<Uri> uris) {
        return Pair.create(uris.size(), fileRepository.getTotalCount());
    }

    /**
     * Sums sizes and counts in one pass. A hidden directory counts as both a directory and hidden.
     * For example, a visible 10-byte file and a hidden folder of length 0 give files 1, dirs 1,
     * hidden 1 and a total of 10 bytes.
     */
    private String buildStatus(Context context, List<FileEntry> items) {
        int fileCount = 0, dirCount = 0, hiddenCount = 0;
        long total = 0;
        for (FileEntry item : items) {
            total += item.length();
            fileCount += toInt(!item.isDirectory());
            dirCount += toInt(item.isDirectory());
            hiddenCount += toInt(item.isHidden());
        }
        return context.getString(R.string.file_bottom_info, fileCount, dirCount,
                hiddenCount, FormatUtils.formatBytes(total), permissionString(currentEntry));
    }

    private static int toInt(boolean val) {
        return val ? 1 : 0;
    }

    /**
     * Joins the flags the directory grants with slashes. Read and execute alone give "R/X", and no
     * access gives an empty string.
     */
    private String permissionString(FileEntry entry) {
        List<String> permission = new ArrayList<>();
        if (entry.canRead()) permission.add("R");
        if (entry.canWrite()) permission.add("W");
        if (entry.canExecute()) permission.add("X");
        return TextUtils.join("/", permission);
    }

    private void loadAllFiles(MediatorLiveData<List<FileEntry>> entries) {
        // postValue, because this runs on the disk I/O thread.
        entries.postValue(fileRepository.getAllFiles());
    }

    private void refreshEntries(MediatorLiveData<List<FileEntry>> entries) {
        // Reads the directory off the calling thread; the list arrives later through postValue.
        ThreadUtils.runOnDiskIO(() -> loadAllFiles(entries));
    }

    private void notifyFileChanged() {
        // The value is always true and is ignored; any emission causes a reload.
        loadTrigger.postValue(true);
    }

    private LiveData<List<FileEntry>> getEntries() {
        if (entries == null) {
            this.entries = new MediatorLiveData<>();
            // Both sources ignore their value, so granting or revoking permission both reload the
            // list.
            this.entries.addSource(accessPermission, permission -> refreshEntries(entries));
            this.entries.addSource(loadTrigger, trigger -> refreshEntries(entries));
        }
        return entries;
    }

    private boolean hasAccessPermission() {
        // A permission that was never set counts as not granted.
        return accessPermission.getValue() != null
                ? accessPermission.getValue() : false;
    }

    private boolean canPasteHere() {
        PasteState state = getPasteState().getValue();
        return state != null && state.isEnabled();
    }

    private void insertBookmark(FileEntry entry) {
        Bookmark bookmark = new Bookmark(entry);
        // An empty id list from the insert is reported as a failure.
        final List<Long> ids = bookmarkRepository.insert(bookmark);
        snackBar.postValue(getApplication().getString(!ids.isEmpty() ?
                R.string.execute_successfully : R.string.execute_failure));
    }

    private static Boolean isNotEmpty(List<Uri> uriList) {
        return !uriList.isEmpty();
    }

    public void addBookMark(FileEntry entry) {
        ThreadUtils.runOnDiskIO(() -> insertBookmark(entry));
    }

    public void clearSelectedItems() {
        // Unchecks only the entries currently loaded. If nothing is loaded yet, the selection is
        // left as it is.
        final List<FileEntry> entries = getEntries().getValue();
        if (entries == null) return;
        selectItems(false, entries.toArray(new FileEntry[0]));
    }

    public void deleteFile(Uri... uris) {
        FileDeleteService.startAction(getApplication(), resultReceiver, uris);
    }

    public void finishPasteMode() {
        // Paste state is reset first, then the selection is cleared.
        pasteState.setValue(mainApp.resetPasteState());
        clearSelectedItems();
    }

    public LiveData<Boolean> getActionMode() {
        if (actionMode == null) {
            // True while at least one URI is selected.
            actionMode = Transformations.map(selectedUris, FileViewModel::isNotEmpty);
        }
        return actionMode;
    }

    public LiveData<FileItemSet> getConflictStrategyState() {
        return conflictStrategy;
    }

    public LiveData<Listing<FileEntry>> getListing() {
        if (listing == null) {
            listing = new MediatorLiveData<>();
            listing.addSource(accessPermission, this::updateAccessListing);
            listing.addSource(getEntries(), this::updateListing);
        }
        return listing;
    }

    public SingleLiveEvent<FileEntry> getNavEntry() {
        return navEntry;
    }

    public LiveData<Boolean> getNavbarVisible() {
        if (navbarVisible == null) {
            navbarVisible = new MediatorLiveData<>();
            navbarVisible.addSource(actionMode, this::updateNavbarVisible);
            navbarVisible.addSource(pasteState, this::updatePasteEnabled);
        }
        return navbarVisible;
    }

    public LiveData<PasteState> getPasteState() {
        if (pasteState == null) {
            // Seeded from the paste state held by the application object rather than from this
            // model.
            pasteState = new MutableLiveData<>(mainApp.getPasteState());
        }
        return pasteState;
    }

    public LiveData<Boolean> getSelectAll() {
        if (selectAll == null) {
            selectAll = Transformations.map(selectedUris, this::isAllSelected);
        }
        return selectAll;
    }

    public LiveData<Pair<Integer, Integer>> getSelectedInfo() {
        if (selectedInfo == null) {
            selectedInfo = Transformations.map(selectedUris, this::selectedInfoOf);
        }
        return selectedInfo;
    }

    public List<Uri> getSelectedItems() {
        final List<Uri> uris = selectedUris.getValue();
        // Returns the live list itself when one is set, so selectItems edits it in place before
        // setting it back. A new empty list is returned only while nothing has been set.
        return uris == null ? new ArrayList<>() : uris;
    }

    public LiveData<String> getSnackBar() {
        return snackBar;
    }

    public LiveData<String> getStatus(Context context) {
        if (status == null) {
            // The mapping keeps the context from the first call. Later calls return the same
            // LiveData and ignore their argument.
            status = Transformations.map(getEntries(), items -> buildStatus(context, items));
        }
        return status;
    }

    public boolean isActionMode() {
        return getActionMode().getValue() != null ? getActionMode().getValue() : false;
    }

    public void newFile(FileEntry parent, boolean isFolder) {
        FileCreateService.startAction(getApplication(), parent, isFolder, resultReceiver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        fileWatcher.stopWatching();
    }

    public void pasteFile(Context context) {
        final PasteState state = mainApp.getPasteState();
        //移动文件时Uri不能在相同的路径操作,复制文件时可以
        if (state.canPaste(currentEntry)) {
            // The current directory's URI is the target, and the move flag chooses between moving
            // and copying.
            FileCopyService.startAction(getApplication(), state.isMove(), resultReceiver, currentEntry.getUri(), state.getFiles());
            // Paste mode ends as soon as the job is started, not when it finishes.
            finishPasteMode();
        } else if (state.isSourceSameCurrent(currentEntry)) {
            snackBar.setValue(context.getString(R.string.file_move_different_path));
        }
    }

    public void renameFile(String[] newNames, Uri... uris) {
        FileRenameService.startAction(getApplication(), newNames, resultReceiver, uris);
    }

    public void selectAllItems() {
        final List<FileEntry> entries = getEntries().getValue();
        if (entries == null) return;
        selectItems(true, entries.toArray(new FileEntry[0]));
    }

    /**
     * Sets each item's checked flag and then adds or removes its URI. A URI that is already
     * present is not added again, so reselecting keeps a single entry. One setValue at the end
     * gives observers a single update for the whole batch.
     */
    public void selectItems(boolean check, FileEntry... items) {
        List<Uri> uris = getSelectedItems();
        for (FileEntry item : items) {
            item.setChecked(check);
            Uri uri = item.getUri();
            if (check) {
                if (!uris.contains(uri)) {
                    uris.add(uri);
                }
            } else {
                uris.remove(uri);
            }
        }
        selectedUris.setValue(uris);
    }

    public void setAccessPermission(boolean value) {
        accessPermission.setValue(value);
    }

    public void setNavEntry(FileEntry entry) {
        navEntry.setValue(entry);
    }

    public void setSnackBar(String message) {
        snackBar.setValue(message);
    }

    public void startPasteMode(boolean move) {
        // The current selection and directory are handed to the application's paste state, then
        // the selection is cleared.
        pasteState.setValue(mainApp.setPasteState(true, move, getSelectedItems(), currentEntry));
        clearSelectedItems();
    }

    /**
     * Builds FileViewModel through its (Application, FileEntry) constructor so the directory entry
     * reaches it.
     */
    public static class FileViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final FileEntry entry;

        public FileViewModelFactory(@NonNull Application application, FileEntry entry) {
            this.application = application;
            this.entry = entry;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(FileViewModel.class)) {
                try {
                    // Any reflection failure is printed and falls through to the
                    // IllegalArgumentException below, the same as an unsupported class.
                    return modelClass.getConstructor(Application.class, FileEntry.class).newInstance(application, entry);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
