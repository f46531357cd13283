/*
 * Adds one mounted, primary, emulated storage volume rooted at the external storage directory, and
 * fixes the memory figures that ActivityManager reports.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The device's storage volume (a directory of the host's disk) and its memory figures. */
public final class StorageHost {
    private StorageHost() {
    }

    public static void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0",
                Environment.getExternalStorageDirectory(), "Internal shared storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // About 7.8 GB total with 3.1 GB free, roughly 40 percent; free memory stays far above the
        // threshold, which agrees with lowMemory being false.
        memory.totalMem = 7_800_000_000L;
        memory.availMem = 3_100_000_000L;
        memory.threshold = 226_000_000L;
        memory.lowMemory = false;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }
}
