/*
 * Reports whether primary external storage is currently mounted, and whether it is emulated.
 */
package app.storage;

import android.os.Environment;

public final class StorageState {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageEmulated() {
        return Environment.isExternalStorageEmulated();
    }
}
