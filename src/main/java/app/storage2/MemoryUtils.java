package app.storage2;

import android.app.ActivityManager;
import android.content.Context;

import java.math.BigDecimal;

public final class MemoryUtils {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi;
    }

    // total memory rounded up to whole gigabytes
    public static int getTotalDesignMemory(ActivityManager.MemoryInfo mi) {
        // Rounds up to whole gigabytes, so 7.6 GiB of reported memory shows as 8.
        return (int) Math.ceil(new BigDecimal((float) mi.totalMem / 1024f / 1024f / 1024f)
                .doubleValue());
    }

    public static float getMemoryUsedPercent(ActivityManager.MemoryInfo mi) {
        // Used memory as a fraction from 0 to 1, or 0 when mi is null.
        return mi != null ? (float) getMemoryUsed(mi) / mi.totalMem : 0;
    }

    public static long getMemoryUsed(ActivityManager.MemoryInfo mi) {
        // Bytes in use, counted as total minus available.
        return mi.totalMem - mi.availMem;
    }
}
