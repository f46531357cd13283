package host;

import app.di.AppComponent;

import com.cytera.txtoolbox.utils.AppDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The device's storage for the app's database: each start is a fresh install, so the process-wide
 * database of an earlier test in this JVM, and the component that holds it, are dropped.
 */
public final class DataHost {
    private DataHost() {
    }

    public static void setUp() {
        try {
            Field database = AppDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            if (database.get(null) != null) {
                ((AppDatabase) database.get(null)).close();
                database.set(null, null);
            }
            Field component = AppComponent.class.getDeclaredField("instance");
            component.setAccessible(true);
            component.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles the app until the condition holds: Room refreshes its lists on its own threads. */
    public static void settleUntil(BooleanSupplier condition) {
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
