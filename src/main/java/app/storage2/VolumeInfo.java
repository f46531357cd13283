package app.storage2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageVolume;

import androidx.core.os.EnvironmentCompat;

import app.util2.Logger;
import app.util2.Reflection;

import java.io.File;

/**
 * Snapshot of a {@link StorageVolume}'s directory, flags and state.
 */
public final class VolumeInfo {
    /**
     * Fields default to null or false when reading them throws, since the constructor swallows the
     * exception.
     */
    private final StorageVolume volume;

    private File directory;
    private boolean removable;
    private boolean emulated;
    private boolean primary;
    private String state;

    public VolumeInfo(StorageVolume volume) {
        this.volume = volume;
        try {
            // Since API R the public accessors are used; before that the hidden methods are called
            // through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                directory = volume.getDirectory();
                removable = volume.isRemovable();
                emulated = volume.isEmulated();
                primary = volume.isPrimary();
            } else {
                directory = new File((String) Reflection.invoke(volume, "getPath"));
                removable = (boolean) Reflection.invoke(volume, "isRemovable");
                emulated = (boolean) Reflection.invoke(volume, "isEmulated");
                primary = (boolean) Reflection.invoke(volume, "isPrimary");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                state = volume.getState();
            } else {
                // Before N the state comes from the directory, so it depends on the path read
                // above.
                state = EnvironmentCompat.getStorageState(directory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDescription(Context context) {
        String description = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The reflective call below runs on every release and overwrites this result when it
            // succeeds; when it fails this value is kept, or null before N.
            description = volume.getDescription(context);
        }
        try {
            description = (String) Reflection.invoke(volume,
                    "getDescription",
                    new Class<?>[]{Context.class},
                    context);
        } catch (Exception e) {
            Logger.d(this, e.toString());
        }
        return description;
    }

    public File getDirectory() {
        // A null state would throw NullPointerException in this switch, so it returns null first.
        if (getState() == null) {
            return null;
        }
        switch (getState()) {
            case Environment.MEDIA_MOUNTED:
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                // Only mounted volumes expose their directory; other states return null.
                return directory;
        }
        // file is not accessible
        return null;
    }

    public long getFreeSpace() {
        return directory != null ? directory.getFreeSpace() : 0;
    }

    public String getState() {
        return state;
    }

    public long getTotalSpace() {
        return directory != null ? directory.getTotalSpace() : 0;
    }

    public long getUsableSpace() {
        return directory != null ? directory.getUsableSpace() : 0;
    }

    public long getUsedSpace() {
        return directory != null ? (directory.getTotalSpace() - directory.getFreeSpace()) : 0;
    }

    /**
     * Yields 0 when the total space is 0, for instance when there is no directory.
     */
    public float getUsedSpacePercent() {
        long total = getTotalSpace();
        return total == 0 ? 0 : (float) getUsedSpace() / total;
    }

    public boolean isAvailable() {
        // Read-only mounts count as available but not as writeable.
        return Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public boolean isEmulated() {
        return emulated;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isWriteable() {
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
