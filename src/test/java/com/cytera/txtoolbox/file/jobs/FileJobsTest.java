/*
 * Robolectric tests of the file jobs: create, rename, delete and copy or move, with conflicts,
 * cancel and the progress dialog. Each job is started through its service's startAction, which
 * queues an intent; deliver takes that intent off the application and runs it on a new service
 * instance, whose worker thread then does the job. Results come back through one ResultReceiver
 * that queues each bundle with its code added and records the worker thread. For a clash, the test
 * waits on that queue for CONFLICT, waits until the worker is blocked and answers through the
 * service's binder; cancel and the dialog use the same binder and later start commands on the same
 * service.
 */
package com.cytera.txtoolbox.file.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.file.list.ServiceDialogActivity;

import host.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The file jobs, each started through its startAction as the app does; Android's part (taking
 * the started intent to the service) is played here, the job runs on the service's own worker.
 */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    /**
     * A fresh temporary folder per test holds every source and destination.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set on the worker thread and read on the test thread in answer, hence volatile.
     */
    private volatile Thread worker;
    /**
     * Holds every result bundle in the order sent; result takes them one at a time.
     */
    private final BlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
    /**
     * With a null handler, onReceiveResult runs on the thread that sends, so worker is the job's
     * own thread.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // The code is put into the bundle so one queue carries both.
            resultData.putInt("code", resultCode);
            worker = Thread.currentThread();
            results.add(resultData);
        }
    };

    /** Delivers the last started intent to a new instance of the service, as Android would. */
    private <T extends FileBaseService> ServiceController<T> deliver(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        // The intent must target the service the test expects, or the wrong job would run.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Start id 1; later commands on the same instance use 2.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private Bundle result(int code) throws InterruptedException {
        // Waits up to 20 seconds; the job's message is the failure message when the code differs.
        Bundle data = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result", data);
        assertEquals(data.getString(FileBaseService.EXTRA_MSG), code, data.getInt("code"));
        return data;
    }

    /** The user's answer to a clash, given once the job waits for it. */
    private void answer(ServiceController<FileCopyService> service, boolean isDirectory,
                        CopyConflictStrategy.Action action, boolean applyToAll) throws InterruptedException {
        // Waits up to 200 times 50 ms for the worker to block on the answer; worker is set by the
        // earlier result, so this runs only after one.
        for (int i = 0; i < 200 && worker.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(50);
        }
        // Binding gives the service's binder, through which the answer wakes the waiting job.
        FileCopyService.ServiceBinder binder = (FileCopyService.ServiceBinder) service.get().onBind(new Intent());
        binder.resumeService(isDirectory, action, applyToAll);
    }

    /**
     * Creates parent folders and writes the text as UTF-8, returning the same file.
     */
    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Uri uri(File file) {
        return Uri.fromFile(file);
    }

    /**
     * Turns each source into a file URI and starts a copy, or a move when move is true, into dest.
     */
    private void copy(boolean move, File dest, File... sources) {
        Uri[] uris = new Uri[sources.length];
        for (int i = 0; i < sources.length; i++) {
            uris[i] = uri(sources[i]);
        }
        FileCopyService.startAction(app, move, receiver, uri(dest), uris);
    }

    @Test
    public void createMakesAFileAndAFolderAndRefusesAnExistingName() throws Exception {
        File dir = folder.getRoot();
        // False creates a file, true a folder.
        FileCreateService.startAction(app, new FileEntry(new File(dir, "a.txt")), false, receiver);
        deliver(FileCreateService.class);
        result(FileBaseService.FINISHED);
        FileCreateService.startAction(app, new FileEntry(new File(dir, "docs")), true, receiver);
        deliver(FileCreateService.class);
        result(FileBaseService.FINISHED);
        assertTrue(new File(dir, "a.txt").isFile());
        assertTrue(new File(dir, "docs").isDirectory());

        // Asking for a file named like the existing docs folder fails with an ERROR result and
        // that message.
        FileCreateService.startAction(app, new FileEntry(new File(dir, "docs")), false, receiver);
        deliver(FileCreateService.class);
        assertEquals("docs already exists", result(FileBaseService.ERROR).getString(FileBaseService.EXTRA_MSG));
    }

    @Test
    public void renameRenamesEachFileToItsNewName() throws Exception {
        File a = write(folder.newFile("a.txt"), "A");
        File b = write(folder.newFile("b.txt"), "B");
        // New names pair with the sources in order: a.txt becomes x.txt and b.txt becomes y.txt.
        FileRenameService.startAction(app, new String[]{"x.txt", "y.txt"}, receiver, uri(a), uri(b));
        deliver(FileRenameService.class);
        result(FileBaseService.FINISHED);
        assertEquals("A", read(new File(folder.getRoot(), "x.txt")));
        assertEquals("B", read(new File(folder.getRoot(), "y.txt")));
        assertFalse(a.exists() || b.exists());
    }

    @Test
    public void deleteRemovesAWholeTree() throws Exception {
        File tree = folder.newFolder("tree");
        write(new File(tree, "sub/deep/c.txt"), "C");
        write(new File(tree, "d.txt"), "D");
        // A single URI for the folder removes it with its nested files.
        FileDeleteService.startAction(app, receiver, uri(tree));
        deliver(FileDeleteService.class);
        result(FileBaseService.FINISHED);
        assertFalse(tree.exists());
    }

    @Test
    public void copyOfAFolderCopiesTheTreeAndMoveRemovesTheSource() throws Exception {
        File src = folder.newFolder("src");
        write(new File(src, "a.txt"), "A");
        write(new File(src, "sub/b.txt"), "B");
        new File(src, "empty").mkdirs();
        File dest = folder.newFolder("dest");

        // Copying src into dest makes dest/src with the same tree, empty folder included, and
        // leaves the source.
        copy(false, dest, src);
        deliver(FileCopyService.class);
        result(FileBaseService.FINISHED);
        assertEquals("A", read(new File(dest, "src/a.txt")));
        assertEquals("B", read(new File(dest, "src/sub/b.txt")));
        assertTrue(new File(dest, "src/empty").isDirectory());
        assertTrue(new File(src, "sub/b.txt").exists());

        File moved = folder.newFolder("moved");
        // Moving src copies the tree to moved and then removes src entirely.
        copy(true, moved, src);
        deliver(FileCopyService.class);
        result(FileBaseService.FINISHED);
        assertFalse(src.exists());
        assertEquals("B", read(new File(moved, "src/sub/b.txt")));
        assertTrue(new File(moved, "src/empty").isDirectory());
    }

    @Test
    public void aClashAsksAndSkipRenameAndOverwriteEachGiveTheirResult() throws Exception {
        File src = write(new File(folder.getRoot(), "src/a.txt"), "new");
        File dest = folder.newFolder("dest");
        File old = write(new File(dest, "a.txt"), "old");
        // The same clash is run three times, once for each answer, so each later run sees the
        // files the earlier ones left.
        CopyConflictStrategy.Action[] actions = {CopyConflictStrategy.Action.SKIP,
                CopyConflictStrategy.Action.RENAME, CopyConflictStrategy.Action.OVERWRITE};
        for (CopyConflictStrategy.Action action : actions) {
            copy(false, dest, src);
            ServiceController<FileCopyService> service = deliver(FileCopyService.class);
            // Each run first reports CONFLICT with the clashing item, whose source is src/a.txt.
            Bundle conflict = result(FileBaseService.CONFLICT);
            FileItemSet clash = conflict.getParcelable(FileCopyService.EXTRA_CONFLICT_FILE);
            assertEquals(src.getPath(), clash.getSourceFile().getPath());
            answer(service, false, action, false);
            result(FileBaseService.FINISHED);
            if (action == CopyConflictStrategy.Action.SKIP) {
                assertEquals("old", read(old));
            }
        }
        // rename kept both, with the index before the extension; overwrite replaced the original
        assertEquals("new", read(new File(dest, "a(1).txt")));
        assertEquals("new", read(old));
        assertArrayEquals(new String[]{"a(1).txt", "a.txt"}, sorted(dest.list()));
    }

    /**
     * Sorts in place and returns the same array, since File.list gives no set order.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void aMoveWithSkipAllIntoAnExistingFolderEndsLeavesTheSkippedFileAndForgetsTheAnswer() throws Exception {
        File src = folder.newFolder("src");
        write(new File(src, "keep.txt"), "new");
        write(new File(src, "go.txt"), "go");
        File dest = folder.newFolder("dest");
        // dest already holds a src folder with keep.txt, so the move clashes first on the folder
        // and then on that file.
        write(new File(dest, "src/keep.txt"), "old");

        copy(true, dest, src);
        ServiceController<FileCopyService> service = deliver(FileCopyService.class);
        result(FileBaseService.CONFLICT);
        // The folder clash is answered with overwrite for all, and the move goes on into the
        // existing folder.
        answer(service, true, CopyConflictStrategy.Action.OVERWRITE, true);
        result(FileBaseService.CONFLICT);
        // Skip for all leaves dest's keep.txt as "old" and the source keep.txt in place, while
        // go.txt moves.
        answer(service, false, CopyConflictStrategy.Action.SKIP, true);
        result(FileBaseService.FINISHED);
        assertEquals("old", read(new File(dest, "src/keep.txt")));
        assertEquals("go", read(new File(dest, "src/go.txt")));
        assertEquals("new", read(new File(src, "keep.txt")));
        assertFalse(new File(src, "go.txt").exists());

        // "skip all" held for that job only: the next one queued on the service asks again
        copy(false, new File(dest, "src"), new File(src, "keep.txt"));
        // The new intent goes to the same service instance under start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        result(FileBaseService.CONFLICT);
        answer(service, false, CopyConflictStrategy.Action.SKIP, false);
        result(FileBaseService.FINISHED);
    }

    @Test
    public void aCopyIntoItsOwnFolderGetsTheNextFreeIndex() throws Exception {
        File dir = folder.newFolder("dir");
        File a = write(new File(dir, "ab.ab"), "A");
        for (int i = 0; i < 2; i++) {
            // Copying ab.ab into its own folder reports no CONFLICT; the first copy becomes
            // ab(1).ab and the second ab(2).ab.
            copy(false, dir, a);
            deliver(FileCopyService.class);
            result(FileBaseService.FINISHED);
        }
        assertArrayEquals(new String[]{"ab(1).ab", "ab(2).ab", "ab.ab"}, sorted(dir.list()));
    }

    @Test
    public void cancelStopsALongCopyAndRemovesThePartialFile() throws Exception {
        File big = folder.newFile("big.bin");
        // Four MB of zeros, large enough for progress to be reported before the copy ends.
        Files.write(big.toPath(), new byte[4 * 1024 * 1024]);
        File dest = folder.newFolder("dest");
        copy(false, dest, big);
        ServiceController<FileCopyService> service = deliver(FileCopyService.class);
        FileCopyService.ServiceBinder binder = (FileCopyService.ServiceBinder) service.get().onBind(new Intent());
        CountDownLatch copying = new CountDownLatch(1);
        CountDownLatch stopSent = new CountDownLatch(1);
        // The first progress call signals that copying has begun and then holds the worker until
        // STOP is delivered, so the copy cannot end before the cancel.
        binder.setOnProgressListener(percent -> {
            copying.countDown();
            try {
                stopSent.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        assertTrue(copying.await(20, TimeUnit.SECONDS));
        // the cancel button: the service sends itself the STOP intent, which Android delivers
        binder.cancelService();
        Intent stop = shadowOf(app).getNextStartedService();
        // The cancel comes back as a start command carrying the STOP action, delivered here to the
        // same instance.
        assertEquals("com.cytera.txtoolbox.file.action.STOP", stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        // Releasing the worker only after STOP is delivered lets it see the cancel at its next
        // check.
        stopSent.countDown();
        result(FileBaseService.CANCEL);
        // Cancel reports CANCEL and removes the partly copied file.
        assertFalse(new File(dest, "big.bin").exists());
    }

    @Test
    public void theCopyDialogShowsTheRunningCopyAndClosesWhenItEnds() throws Exception {
        Host.setUp();
        File a = write(new File(folder.getRoot(), "src/a.txt"), "A");
        File b = write(new File(folder.getRoot(), "src/b.txt"), "B");
        File dest = folder.newFolder("dest");
        // Both files already exist in dest, so the copy clashes twice.
        write(new File(dest, "a.txt"), "old");
        write(new File(dest, "b.txt"), "old");
        copy(false, dest, a, b);
        ServiceController<FileCopyService> service = deliver(FileCopyService.class);
        result(FileBaseService.CONFLICT);
        // Android hands the running service's binder to whoever binds it
        Intent bind = new Intent(app, FileCopyService.class);
        // Binds that request the copy service get this running instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileCopyService.class), service.get().onBind(bind));
        ActivityController<ServiceDialogActivity> dialog = Robolectric.buildActivity(ServiceDialogActivity.class).setup();
        Host.settle();

        answer(service, false, CopyConflictStrategy.Action.OVERWRITE, false);
        result(FileBaseService.CONFLICT);
        // The job's progress reaches the dialog through the main thread, after the clash.
        List<String> expected = Arrays.asList("Copying", b.getPath(), dest.getPath(), "2/2");
        for (int i = 0; i < 200 && !Host.texts(dialog.get()).containsAll(expected); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        List<String> texts = Host.texts(dialog.get());
        assertTrue(texts.toString(), texts.containsAll(expected));

        // Answering the second clash lets the job finish; the dialog is then expected to close
        // itself.
        answer(service, false, CopyConflictStrategy.Action.OVERWRITE, false);
        result(FileBaseService.FINISHED);
        for (int i = 0; i < 200 && !dialog.get().isFinishing(); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        assertTrue(dialog.get().isFinishing());
    }
}
