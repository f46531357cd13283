/*
 * Publishes file events from the app's trash directory as shared LiveData. A FileObserver watches
 * the directory only while the LiveData has active observers, starting in onActive and stopping in
 * onInactive, and it reports only close-after-write and delete events. Each event is posted to a
 * Handler, so setValue runs on that Handler's thread rather than on the observer thread. Observers
 * receive a TrashEvent with the full file and the event type.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.toolbox.FileUtils;
import app.util2.Logger;

import java.io.File;

public class TrashWatcher extends MutableLiveData<TrashWatcher.TrashEvent> {

  private static TrashWatcher instance;
  private final File trashDir;
  private final Handler handler;

  private TrashFileObserver fileObserver;

  /**
   * The first caller's context fixes the trash directory for the lifetime of the instance.
   */
  public static TrashWatcher get(Context context) {
    if (instance == null) {
      instance = new TrashWatcher(context);
    }
    return instance;
  }

  private TrashWatcher(@NonNull Context context) {
    this.trashDir = FileUtils.getTrashDir(context);
    // Handler() binds to the looper of the thread that constructs it; setValue requires that
    // looper to be the main one, so the first get call has to be made on the main thread.
    this.handler = new Handler(this::handleTrashMessage);
  }

  private boolean handleTrashMessage(Message message) {
    // Runs on the Handler's looper, where setValue may be called.
    setValue((TrashEvent) message.obj);
    return true;
  }

  private void startWatchingTrash() {
    Logger.d(this, "startWatchingPath");
    // A new observer is created after every stop, since stopWatchingTrash clears the field.
    if (fileObserver == null) {
      fileObserver = new TrashFileObserver(trashDir.getPath());
    }
    fileObserver.startWatching();
  }

  private void stopWatchingTrash() {
    if (fileObserver != null) {
      fileObserver.stopWatching();
      fileObserver = null;
      Logger.d(this, "stopWatchingPath");
    }
  }

  @Override
  protected void onActive() {
    super.onActive();
    startWatchingTrash();
  }

  @Override
  protected void onInactive() {
    super.onInactive();
    stopWatchingTrash();
  }

  private class TrashFileObserver extends FileObserver {

    private final String path;

    public TrashFileObserver(String path) {
      // The mask limits delivered events to close-after-write and delete.
      super(path, FileObserver.CLOSE_WRITE | FileObserver.DELETE);
      this.path = path;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
      // A null path, for events on the watched directory itself, is skipped.
      if (path != null) {
        Logger.d(this, String.format("event:%s,path:%s", event, path));
        // Resolves the child name against the watched directory, so "a.apk" becomes the trash
        // directory path followed by "/a.apk".
        File file = new File(this.path, path);
        // Only an exact match with one of the two constants passes.
        if (event == FileObserver.CLOSE_WRITE || event == FileObserver.DELETE) {
          TrashEvent trashEvent = new TrashEvent(file, event);
          // onEvent runs on the FileObserver's own thread, so the event is handed over to the
          // Handler.
          handler.obtainMessage(1, trashEvent).sendToTarget();
        }
      }
    }
  }

  public static class TrashEvent {

    private final int eventType;
    private final File file;

    public TrashEvent(File file, int eventType) {
      this.file = file;
      this.eventType = eventType;
    }

    public File getFile() {
      return file;
    }

    public String getFilePath() {
      // Returns an empty string instead of null, so a path comparison with equals cannot throw.
      return file != null ? file.getPath() : "";
    }

    public boolean isCopy() {
      // A finished write into the trash is reported as a copy.
      return eventType == FileObserver.CLOSE_WRITE;
    }

    public boolean isDelete() {
      return eventType == FileObserver.DELETE;
    }
  }
}
