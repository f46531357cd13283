/*
 * Shadows FileObserver by polling. The constructor stores the directories and the mask.
 * startWatching records a baseline of the files present and joins the shared set of active
 * observers. One daemon thread polls every active observer in turn, comparing each file's stamp
 * with the last one seen. Changes become events that go to the real observer's onEvent. The set
 * and the thread are shared by all observers. The seen and writing maps are per observer and
 * guarded by its own lock.
 */
package host;

import android.os.FileObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The device's file change reports (inotify) for FileObserver, in place of Robolectric's, which
 * has no CLOSE_WRITE: the watched directories are looked at every 20 ms; a new file is CREATE, a
 * changed one MODIFY, one that has stopped changing CLOSE_WRITE, and a gone one DELETE, each
 * reported on this watcher's thread when the observer's mask asks for it. Registered for all
 * tests in robolectric.properties.
 */
@Implements(FileObserver.class)
public class DeviceFileObserver {
    /**
     * A copy-on-write set lets the polling thread iterate while tests add or remove observers.
     */
    private static final Set<DeviceFileObserver> WATCHING = new CopyOnWriteArraySet<>();
    /**
     * Created lazily, at most once per JVM, and never stopped, so it serves every later test.
     */
    private static Thread watcher;

    @RealObject
    private FileObserver realObserver;
    private List<File> dirs;
    private int mask;
    /**
     * Last stamp of each file in all watched directories.
     */
    private final Map<File, Long> seen = new HashMap<>();
    /**
     * Files reported as CREATE or MODIFY that have not yet had their CLOSE_WRITE.
     */
    private final Set<File> writing = new HashSet<>();

    @Implementation
    protected void __constructor__(List<File> files, int mask) {
        this.dirs = files;
        this.mask = mask;
    }

    @Implementation
    protected void startWatching() {
        // The baseline is taken under the lock so that a poll cannot run at the same time. Files
        // present before watching starts give no CREATE.
        synchronized (this) {
            seen.clear();
            writing.clear();
            for (File file : list()) {
                seen.put(file, stamp(file));
            }
        }
        // The observer joins only after its baseline exists, so its first poll compares against
        // that baseline.
        WATCHING.add(this);
        // The class lock stops two observers that start together from creating two threads.
        synchronized (DeviceFileObserver.class) {
            if (watcher == null) {
                watcher = new Thread(DeviceFileObserver::watch, "device inotify");
                watcher.setDaemon(true);
                watcher.start();
            }
        }
    }

    @Implementation
    protected void stopWatching() {
        WATCHING.remove(this);
    }

    /**
     * Lists only the direct children of each directory. A missing directory lists as null and is
     * skipped.
     */
    private Set<File> list() {
        Set<File> files = new HashSet<>();
        for (File dir : dirs) {
            File[] children = dir.listFiles();
            for (File child : children != null ? children : new File[0]) {
                files.add(child);
            }
        }
        return files;
    }

    /**
     * Combines size and modification time. For example, 10 bytes at time 1000 gives 10 * 31 + 1000
     * = 1310, so a change in either value usually changes the stamp.
     */
    private static long stamp(File file) {
        return file.length() * 31 + file.lastModified();
    }

    private static void watch() {
        while (true) {
            for (DeviceFileObserver observer : WATCHING) {
                observer.poll();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private synchronized void poll() {
        Set<File> now = list();
        for (File file : now) {
            // A file counts as closed after one poll, about 20 ms, without a change. Created
            // before poll 1 gives CREATE; grown by poll 2 gives MODIFY; unchanged at poll 3 gives
            // CLOSE_WRITE, and then nothing more.
            Long before = seen.put(file, stamp(file));
            if (before == null) {
                writing.add(file);
                report(FileObserver.CREATE, file);
            } else if (before != stamp(file)) {
                writing.add(file);
                report(FileObserver.MODIFY, file);
            } else if (writing.remove(file)) {
                report(FileObserver.CLOSE_WRITE, file);
            }
        }
        // Loops over a copy because entries are removed from seen during the loop.
        for (File file : new HashSet<>(seen.keySet())) {
            if (!now.contains(file)) {
                seen.remove(file);
                writing.remove(file);
                report(FileObserver.DELETE, file);
            }
        }
    }

    private void report(int event, File file) {
        // Events outside the mask are dropped; a mask of CLOSE_WRITE alone never sees CREATE or
        // MODIFY. The membership check drops events from a poll still running after stopWatching.
        if ((mask & event) != 0 && WATCHING.contains(this)) {
            realObserver.onEvent(event, file.getName());
        }
    }
}
