/*
 * Backs an app list screen: it turns an AppRepository's list, selection and storage-permission
 * state into LiveData for the UI, and delivers one-shot snack bar and error messages from
 * background services. The constructor subscribes to a file operation hub and registers the
 * repository's receiver, and onCleared undoes both, so the two must stay paired. File copy and
 * delete events are passed on to the repository, and its list and permission state are merged into
 * a single Listing. The derived LiveData getters build their mapping once and cache it, so
 * arguments given on later calls are ignored. Restore runs on a disk executor, while delete and
 * uninstall start services that report back through one shared ResultReceiver.
 */
package com.cytera.txtoolbox.app.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.jobs.AppUninstallService;
import com.cytera.txtoolbox.file.jobs.FileDeleteService;
import com.cytera.txtoolbox.utils.Listing;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.common.SingleLiveEvent;

import storage.FileIntents;
import storage.StorageInfo;

import app.format.FormatUtils;

import executor.DiskExecutor;

import app.di.AppSettings;
import settings.LicenseState;

import com.cytera.txtoolbox.app.manager.AppRepository;

public class AppListViewModel extends AndroidViewModel {

  /**
   * Maps the current selection to the main action's enabled state: true as soon as one entry is
   * selected.
   */
  private static Boolean hasItems(List<AppEntry> appEntries) {
    return !appEntries.isEmpty();
  }

  private static String formatSelectedCount(Context context, int fmtResId,
      List<AppEntry> appEntries) {
    return context.getString(fmtResId, appEntries.size());
  }

  /**
   * In trash mode the icon is always the trash icon; otherwise it is the lock-open icon while the
   * license can still be purchased, and the thumb-up icon once it cannot.
   */
  private static Integer rightActionIconFor(boolean trash, LicenseState licenseState) {
    return trash ? R.drawable.ic_baseline_trash_24
        : licenseState.canPurchase() ? R.drawable.ic_baseline_lock_open_24
            : R.drawable.ic_baseline_thumb_up_24;
  }

  /**
   * Only a trash action with an empty selection is disabled; with trashAction false the result is
   * true even for an empty list.
   */
  private static Boolean canRightActionRun(boolean trashAction, List<AppEntry> selected) {
    return !trashAction || !selected.isEmpty();
  }

  private final MutableLiveData<LicenseState> licenseState = new MutableLiveData<>();
  /**
   * Kept in a field so that onCleared can remove the same observer instance it added.
   */
  private final Observer<FileOperationHub.FileOperationEvent> fileObserver = fileEvent -> onFileChanged(fileEvent);
  /**
   * Field initializers run after super(application), so getApplication() already returns the
   * application here.
   */
  private final FileOperationHub fileHub = FileOperationHub.get(getApplication());
  private final SingleLiveEvent<String> snackBarMsg = new SingleLiveEvent<>();
  private final SingleLiveEvent<String> errorMsgs = new SingleLiveEvent<>();
  /**
   * Results are handled on the looper of the thread that built the view model, and setValue below
   * is only permitted when that thread is the main thread.
   */
  private final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      final String msg = resultData.getString("com.cytera.txtoolbox.file.extra.MSG");
      // 1 and 3 carry a snack bar message, 2 an error message
      switch (resultCode) {
        case 1:
          snackBarMsg.setValue(msg);
          break;
        case 2:
          errorMsgs.setValue(msg);
          break;
        case 3:
          snackBarMsg.setValue(msg);
          break;
      }
    }
  };
  private final AppSettings appSettings = AppSettings.get(getApplication());
  /**
   * The derived LiveData fields below are null until their getter first runs, and are reused after
   * that.
   */
  private LiveData<String> stateText;
  private LiveData<Boolean> actionEnabled;
  private LiveData<String> actionText;
  private MediatorLiveData<Listing<AppEntry>> listing;
  private LiveData<Integer> rightActionIcon;
  private LiveData<Boolean> rightActionEnabled;
  private AppRepository appRepository;

  public AppListViewModel(@NonNull Application application, AppRepository appRepository) {
    super(application);
    this.appRepository = appRepository;
    fileHub.observeForever(fileObserver);
    this.appRepository.registerReceiver();
  }

  /**
   * Format arguments are, in order: list size, matching count, free bytes and total bytes of
   * external storage. Example: 5 entries of which 2 are installed, with laf true, give 5 and 2 as
   * the first two arguments.
   */
  private String formatStateText(Context context, int fmt, boolean laf, List<AppEntry> list) {
    StorageInfo storageInfo = new StorageInfo(Environment.getExternalStorageDirectory());
    return context.getString(fmt,
        list != null ? list.size() : 0,
        countMatching(list, laf),
        FormatUtils.formatBytes(storageInfo.getFreeBytes()),
        FormatUtils.formatBytes(storageInfo.getTotalBytes())
    );
  }

  /**
   * With laf true the installed entries are counted, otherwise the disabled ones; a null list
   * counts as 0.
   */
  private int countMatching(List<AppEntry> list, boolean laf) {
    int count = 0;
    if (list != null) {
      for (AppEntry appEntry : list) {
        count += (laf ? appEntry.isInstalled() : appEntry.isDisabled()) ? 1 : 0;
      }
    }
    return count;
  }

  private LiveData<List<AppEntry>> getList() {
    return appRepository.getList();
  }

  /**
   * Events without a file are ignored; a copy adds the file to the repository, and any other event
   * removes it.
   */
  private void onFileChanged(FileOperationHub.FileOperationEvent event) {
    if (event.getFile() != null) {
      if (event.isCopy()) {
        appRepository.addFile(event.getFile());
      } else {
        appRepository.removeFile(event.getFile());
      }
    }
  }

  /**
   * List updates are dropped while storage permission is needed, so that a PERMISSION status is
   * not overwritten by LOADED.
   */
  private void onListLoaded(List<AppEntry> entries) {
    if (!needsStoragePermission()) {
      listing.setValue(new Listing<>(entries, Listing.ViewStatus.LOADED));
    }
  }

  /**
   * Emits no items, with PERMISSION when permission is needed and LOADING otherwise; LOADED only
   * follows when the list source emits again.
   */
  private void onPermissionChanged(Boolean permissions) {
    listing.setValue(
        new Listing<>(null, permissions ? Listing.ViewStatus.PERMISSION : Listing.ViewStatus.LOADING)
    );
  }

  /**
   * A permission state that is not yet known (null) counts as not needing permission.
   */
  private boolean needsStoragePermission() {
    Boolean value = appRepository.getNeedsStoragePermissions().getValue();
    if (value == null) {
      return false;
    } else {
      return value;
    }
  }

  /**
   * Runs on the disk executor via restore; each entry is first flagged with the trash setting,
   * then its code file is opened through a view intent.
   */
  private void restoreEntries(AppEntry[] entries) {
    boolean toTrash = appSettings.isAppRestoreDelTrash();
    for (AppEntry item : entries) {
      item.setNeedsDelete(toTrash);
      FileIntents.viewFile(getApplication(), item.getCodeFile());
    }
  }

  public void computeSize() {
    appRepository.computeSize();
  }

  public void deleteFile(Uri... files) {
    FileDeleteService.startAction(getApplication(), resultReceiver, files);
  }

  public void ensureNeedsStoragePermissions() {
    appRepository.ensureNeedsStoragePermissions();
  }

  public LiveData<Boolean> getActionEnabled() {
    if (actionEnabled == null) {
      actionEnabled = Transformations.map(appRepository.getSelected(), AppListViewModel::hasItems);
    }
    return actionEnabled;
  }

  public LiveData<String> getActionText(Context context, @StringRes int fmt) {
    if (actionText == null) {
      actionText =
          Transformations.map(appRepository.getSelected(), input -> formatSelectedCount(context, fmt, input));
    }
    return actionText;
  }

  public LiveData<String> getErrorMsg() {
    return errorMsgs;
  }

  /**
   * The sources are added only once; while the listing has no active observer, neither callback
   * runs.
   */
  public LiveData<Listing<AppEntry>> getListing() {
    if (listing == null) {
      listing = new MediatorLiveData<>();
      listing.addSource(appRepository.getNeedsStoragePermissions(), this::onPermissionChanged);
      listing.addSource(getList(), this::onListLoaded);
    }
    return listing;
  }

  /**
   * trashAction is captured on the first call only, so later calls with a different flag return
   * the same mapping.
   */
  public LiveData<Boolean> getRightActionEnabled(boolean trashAction) {
    if (rightActionEnabled == null) {
      rightActionEnabled = Transformations.map(appRepository.getSelected(), (in) -> canRightActionRun(trashAction, in));
    }
    return rightActionEnabled;
  }

  /**
   * Like the other cached getters, the first trashAction wins; no icon is emitted until
   * onLicenseCallback has set a license state.
   */
  public LiveData<Integer> getRightActionIcon(boolean trashAction) {
    if (rightActionIcon == null) {
      rightActionIcon = Transformations.map(licenseState, (in) -> rightActionIconFor(trashAction, in));
    }
    return rightActionIcon;
  }

  /**
   * Returns an array snapshot of the selection at call time, or an empty array when the repository
   * has no value yet.
   */
  public AppEntry[] getSelected() {
    List<AppEntry> value = appRepository.getSelected().getValue();
    if (value != null) {
      return value.toArray(new AppEntry[0]);
    }
    return new AppEntry[0];
  }

  public LiveData<String> getSnackBar() {
    return snackBarMsg;
  }

  public LiveData<String> getState(Context context, int fmt, boolean laf) {
    if (stateText == null) {
      stateText = Transformations.map(getList(),
          (in) -> formatStateText(context, fmt, laf, in));
    }
    return stateText;
  }

  /**
   * Undoes the constructor's registrations; without this the hub's forever observer would keep
   * this view model alive.
   */
  @Override protected void onCleared() {
    super.onCleared();
    fileHub.removeObserver(fileObserver);
    appRepository.unRegisterReceiver();
  }

  /**
   * postValue lets the license callback arrive on any thread; the value is applied later on the
   * main thread.
   */
  public void onLicenseCallback(LicenseState state) {
    licenseState.postValue(state);
  }

  /**
   * Entries are processed off the main thread on the disk executor.
   */
  public void restore(AppEntry... entries) {
    DiskExecutor.runOnDiskIO(() -> restoreEntries(entries));
  }

  public void select(AppEntry item, boolean checked) {
    appRepository.select(item, checked);
  }

  public void uninstall(ArrayList<PackageInfo> selected, boolean addToTrash) {
    AppUninstallService.startUninstall(getApplication(), resultReceiver, addToTrash, selected);
  }

  public static class AppListFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final AppRepository appList;

    public AppListFactory(@NonNull Application application, AppRepository appList) {
      this.application = application;
      this.appList = appList;
    }

    /**
     * Builds the view model reflectively through its (Application, AppRepository) constructor; any
     * reflection failure is printed and then falls through to the IllegalArgumentException, just
     * as an unrelated class does.
     */
    @NonNull @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      if (modelClass.isAssignableFrom(AppListViewModel.class)) {
        try {
          return modelClass.getConstructor(Application.class, AppRepository.class)
              .newInstance(application, appList);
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
