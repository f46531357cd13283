/*
 * Holds the state of a single-app detail screen: the nullable entry, click listeners that the view
 * sets and reads back, a running flag and a backToMain signal. The signal is posted when the
 * shared TrashWatcher reports that the file at the entry's code file path was deleted, or when a
 * package broadcast reports removal of the entry's package. Both sources are attached in the
 * constructor, one through observeForever and one through a receiver, and onCleared detaches both.
 * The nested factory passes the entry into the two-argument constructor by reflection.
 */
package com.cytera.txtoolbox.app.manager;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.PackagesReceiver;

import app.format.FormatUtils;

import java.lang.reflect.InvocationTargetException;

public class AppDetailViewModel extends AndroidViewModel {

  private PackagesReceiver packagesReceiver;

  @Nullable
  private AppEntry item;

  private View.OnClickListener appDetailListener;
  private View.OnClickListener appStoreListener;
  private View.OnClickListener freezeListener;
  private View.OnClickListener removeListener;

  private final MutableLiveData<Boolean> running = new MutableLiveData<>();
  /**
   * TrashWatcher.get returns one shared instance, so other view models observe the same LiveData;
   * field initializers run after super(application), so getApplication is usable here.
   */
  private final TrashWatcher trashWatcher = TrashWatcher.get(getApplication());
  private final MutableLiveData<Boolean> backToMain = new MutableLiveData<>();
  /**
   * Kept in a field so onCleared can pass the same instance to removeObserver; a new lambda there
   * would not match, and this observer would stay registered.
   */
  private final Observer<TrashWatcher.TrashEvent> trashObserver = event -> {
      handleTrashEvent(event);
  };

  public AppDetailViewModel(@NonNull Application application, @Nullable AppEntry item) {
    super(application);
    this.item = item;
    if (item != null) {
      // A parcelled entry carries no state, so it is read from the package manager once.
      item.ensureAppState(application);
    }

    // observeForever needs no lifecycle owner, so this registration keeps the watcher active, and
    // its file observer running, until onCleared removes it.
    trashWatcher.observeForever(trashObserver);
    registerPackageReceiver();
  }

  private void handleTrashEvent(TrashWatcher.TrashEvent event) {
    // Only delete events count, and the match is exact string equality of paths; a CLOSE_WRITE on
    // the same file, or a null item, posts nothing.
    if (item != null && event.isDelete() && item.getCodeFile().getPath().equals(event.getFilePath())) {
      // postValue may be called from any thread and delivers the value on the main thread later.
      backToMain.postValue(true);
    }
  }

  private void handlePackageRemoved(String packageName) {
    AppEntry entry = getItem();
    if(entry != null && entry.areTheSamePackageName(packageName)) {
      backToMain.postValue(true);
    }
  }

  private void registerPackageReceiver() {
    // Reuses an existing receiver; the constructor is the only caller.
    if (packagesReceiver == null) {
      packagesReceiver  = new PackagesReceiver(getApplication());
    }
    packagesReceiver.onPackageRemoved(packageName -> {
      handlePackageRemoved(packageName);
    });
    packagesReceiver.register();
  }

  private void unregisterPackageReceiver() {
    if (packagesReceiver != null) {
      packagesReceiver.unRegister();
      // Clearing the field makes a second unregister call do nothing.
      packagesReceiver = null;
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    trashWatcher.removeObserver(trashObserver);
    unregisterPackageReceiver();
  }

  public View.OnClickListener getAppDetailListener() {
    return appDetailListener;
  }

  public View.OnClickListener getAppStoreListener() {
    return appStoreListener;
  }

  public @NonNull LiveData<Boolean> getBackToMain() {
    return backToMain;
  }

  public String getCodeSize() {
    // Requires a non-null item. It yields four lines: the total code size first, then the Apk, Dex
    // and Lib sizes, each formatted by FormatUtils.formatBytes.
    return String.format("%s\nApk: %s\nDex: %s\nLib: %s", FormatUtils.formatBytes(item.getCodeSize())
            , FormatUtils.formatBytes(item.getCodeFileSize()), FormatUtils.formatBytes(item.getDexSize()), FormatUtils.formatBytes(item.getLibsSize()));
  }

  public View.OnClickListener getFreezeListener() {
    return freezeListener;
  }

  @Nullable
  public AppEntry getItem() {
    return item;
  }

  public View.OnClickListener getRemoveListener() {
    return removeListener;
  }

  public LiveData<Boolean> isRunning() {
    return running;
  }

  public void setAppDetailListener(View.OnClickListener appDetailListener) {
    this.appDetailListener = appDetailListener;
  }

  public void setAppStoreListener(View.OnClickListener appStoreListener) {
    this.appStoreListener = appStoreListener;
  }

  public void setDisabled(boolean disabled) {
    // Requires a non-null item; the flag is written straight onto the entry.
    item.setDisabled(disabled);
  }

  public void setFreezeListener(View.OnClickListener freezeListener) {
    this.freezeListener = freezeListener;
  }

  public void setRemoveListener(View.OnClickListener removeListener) {
    this.removeListener = removeListener;
  }

  public void setRunning(boolean running) {
    // setValue must be called on the main thread.
    this.running.setValue(running);
  }

  public static class AppDetailViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final AppEntry item;

    public AppDetailViewModelFactory(Application application, @Nullable  AppEntry item) {
      this.application = application;
      this.item = item;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // isAssignableFrom lets a request for this class or any of its supertypes be built.
      if (modelClass.isAssignableFrom(AppDetailViewModel.class)) {
        try {
          // Looks up the public (Application, AppEntry) constructor; item may be null. Any
          // reflection exception is printed and falls through to the IllegalArgumentException
          // below.
          return modelClass.getConstructor(Application.class, AppEntry.class).newInstance(application, item);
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
