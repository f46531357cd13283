package host;

import com.cytera.txtoolbox.utils.AppDatabase;

import java.lang.reflect.Field;

/**
 * The device's storage for the app's database: each start is a fresh install, so the process-wide
 * database of an earlier test in this JVM is closed and dropped.
 */
public final class DataHost {
    private DataHost() {
    }

    public static void setUp() {
        try {
            Field field = AppDatabase.class.getDeclaredField("instance");
            field.setAccessible(true);
            AppDatabase database = (AppDatabase) field.get(null);
            if (database != null) {
                database.close();
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles the app until the condition holds: Room refreshes its lists on its own threads. */
    public static void settleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Host.settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
