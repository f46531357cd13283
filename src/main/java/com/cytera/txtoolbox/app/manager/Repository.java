/*
 * Defines what each app list source offers: LiveData streams for the list, its selection, its
 * display state and permission or size status, plus calls to change selection, compute sizes and
 * react to added or removed packages and files. Type names each source.
 */
package com.cytera.txtoolbox.app.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.app.AppEntry;

import java.io.File;
import java.util.List;

public interface Repository {
    /**
     * Ordinals 0 to 2 double as the manager's page indexes.
     */
    enum Type {USER, SYSTEM, TRASH, AUTOSTART_ENABLED, AUTOSTART_DISABLED}
    @NonNull
    Repository.Type getType();
    @NonNull
    LiveData<List<AppEntry>> getList();
    @NonNull
    LiveData<Boolean> getNeedsStoragePermissions();
    @NonNull
    LiveData<Boolean> getSizeComputed();
    @NonNull
    LiveData<Boolean> getListShown();
    @NonNull
    LiveData<List<AppEntry>> getSelected();
    void select(@NonNull final AppEntry entry, final boolean selected);
    void computeSize();
    void ensureNeedsStoragePermissions();
    void addPackage(@NonNull final String packageName);
    void removePackage(@NonNull final String packageName);
    /**
     * Empty by default, so a source may ignore package updates.
     */
    default void updatePackage(@NonNull final String packageName) { }
    void addFile(@NonNull final File file);
    void removeFile(@NonNull final File file);
}
