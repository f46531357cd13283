/*
 * Holds the shared executors in one process-wide instance, created on first use. That instance has
 * a single-thread disk executor that runs tasks in submission order, a five-thread network pool,
 * an executor that posts to the main thread, and a single-thread scheduler. Every accessor goes
 * through getInstance, so the first call of any accessor creates all four. This class never shuts
 * them down. newScheduleAtFixedRate is separate from this: each call builds and owns its own
 * one-thread scheduler.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile ThreadUtils instance;

    private final ExecutorService diskExecutor, networkExecutor;
    private final Executor mainExecutor;
    private final ScheduledExecutorService scheduledExecutor;

    private ThreadUtils() {
        this(Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(5),
                MainThreadExecutor.newExecutor(),
                Executors.newSingleThreadScheduledExecutor());
    }

    /**
     * Only the no-argument constructor calls this one within the class.
     */
    private ThreadUtils(ExecutorService diskExecutor, ExecutorService networkExecutor,
                        Executor mainExecutor, ScheduledExecutorService scheduledExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainExecutor = mainExecutor;
        this.scheduledExecutor = scheduledExecutor;
    }

    private static ThreadUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils.class) {
                // Checked again under the lock, because two threads can both pass the first check;
                // without this they would create two sets of executors.
                if (instance == null) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    public static ExecutorService diskExecutor() {
        return getInstance().diskExecutor;
    }

    public static Executor mainExecutor() {
        return getInstance().mainExecutor;
    }

    public static ExecutorService networkExecutor() {
        return getInstance().networkExecutor;
    }

    public static ScheduledFuture<?> newScheduleAtFixedRate(Runnable command,
                                                            long initialDelay, long period, TimeUnit unit) {
        // A new one-thread executor is created for each call, so this task never waits behind
        // tasks from other callers.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // This policy keeps the periodic task running after the shutdown call below.
        executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(true);
        ScheduledFuture<?> future = executor.scheduleAtFixedRate(command, initialDelay, period, unit);
        // shutdown stops the executor from accepting new tasks, so its thread can end once the
        // periodic task is cancelled or throws.
        executor.shutdown();
        return future;
    }

    public static void runOnDiskIO(Runnable command) {
        diskExecutor().execute(command);
    }

    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
                                                         long initialDelay, long period, TimeUnit unit) {
        // Every caller shares one scheduler thread, so a slow task delays the others. Runs of the
        // same task never overlap, and an exception cancels its later runs.
        return scheduledExecutor().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public static ScheduledExecutorService scheduledExecutor() {
        return getInstance().scheduledExecutor;
    }

    private static class MainThreadExecutor implements Executor {

        private final Handler handler;

        public static MainThreadExecutor newExecutor() {
            return new MainThreadExecutor();
        }

        private MainThreadExecutor() {
            // The handler is bound to the main Looper, so each posted command runs on the main
            // thread whatever thread calls execute.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
