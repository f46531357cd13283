/*
 * Reports total, free and available byte counts for the filesystem holding a path, using StatFs.
 * If StatFs cannot be created, every query returns 0.
 */
package app.storage;

import android.os.Build;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;

import app.util2.Logger;

public final class StorageSpace {
    public static final String TAG = "c";

    /**
     * This stays null when the constructor's StatFs call throws.
     */
    private StatFs statFs;

    public StorageSpace(File file) { this(file.getPath()); }

    public StorageSpace(String path) {
        try {
            statFs = new StatFs(path);
        } catch (Exception ex) {
            Logger.d(TAG, ex.toString());
        }
    }

    private boolean isAtLeastApi18() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public long getAvailableBytes() {
        if (statFs == null) return 0;
        if (isAtLeastApi18())  {
            return statFs.getAvailableBytes();
        }
        // Before API 18, block counts and sizes are ints, so the product is computed in
        // BigDecimal. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000, which would
        // overflow int arithmetic.
        return new BigDecimal(statFs.getAvailableBlocks())
                .multiply(new BigDecimal(statFs.getBlockSize()))
                .longValue();
    }

    public long getFreeBytes() {
        if (statFs == null) return 0;
        if (isAtLeastApi18())  {
            return statFs.getFreeBytes();
        }
        return new BigDecimal(statFs.getFreeBlocks())
                .multiply(new BigDecimal(statFs.getBlockSize()))
                .longValue();
    }

    public long getTotalBytes() {
        if (statFs == null) return 0;
        if (isAtLeastApi18())  {
            return statFs.getTotalBytes();
        }
        return new BigDecimal(statFs.getBlockCount())
                .multiply(new BigDecimal(statFs.getBlockSize()))
                .longValue();
    }

    /**
     * @param spaceToCheck bytesCount
     * @return whether space is enough for size
     */
    public boolean isSpaceEnough(long spaceToCheck) {
        // This compares against the free count, which includes reserved blocks, not the available
        // count. With no StatFs, only spaceToCheck of 0 or less passes.
        return getFreeBytes() >= spaceToCheck;
    }
}
