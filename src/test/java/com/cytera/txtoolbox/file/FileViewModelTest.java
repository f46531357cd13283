/*
 * Robolectric tests of FileViewModel built for a folder under a temporary directory: its status
 * line, where a pending paste may be dropped, and how results of the jobs it starts reach its
 * snackbar. The paste state lives in MainApp, so a selection made in one folder's model is pasted
 * by another folder's model. Starting a job only queues a service intent, so finish plays
 * Android's part by handing that intent to the service and then polls the snackbar while Host
 * settles.
 */
package com.cytera.txtoolbox.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.MainApp;
import com.cytera.txtoolbox.file.jobs.FileBaseService;
import com.cytera.txtoolbox.file.jobs.FileCopyService;
import com.cytera.txtoolbox.file.jobs.FileCreateService;
import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.utils.Listing;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import host.Host;

/** A folder's view model: its status line, where a pending paste may go, and its jobs' results. */
@RunWith(RobolectricTestRunner.class)
public class FileViewModelTest {
    /**
     * Each test gets its own empty temporary folder, deleted afterward.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A folder's view model, with the paste state its screen would observe. */
    private FileViewModel model(File dir) {
        FileViewModel model = new FileViewModel.FileViewModelFactory(app, new FileEntry(dir)).create(FileViewModel.class);
        model.getPasteState();
        return model;
    }

    @Test
    public void theStatusLineCountsTheFolderAndSumsSizesAboveTwoGigabytes() throws Exception {
        File dir = folder.newFolder("dir");
        try (RandomAccessFile big = new RandomAccessFile(new File(dir, "big.iso"), "rw")) {
            // The size is shifted as a long: 3L << 30 is 3221225472 bytes, 3 GB in units of 1024,
            // which would overflow an int.
            big.setLength(3L << 30);
        }
        new File(dir, ".hidden").createNewFile();
        new File(dir, "sub").mkdir();
        FileViewModel model = model(dir);
        LiveData<String> status = model.getStatus(app);
        // Observers with no body keep the LiveData active so it computes its value.
        status.observeForever(text -> { });
        model.getListing().observeForever(listing -> { });
        model.setAccessPermission(true);
        Host.settle();

        assertEquals(Listing.ViewStatus.LOADED, model.getListing().getValue().getStatus());
        // big.iso and .hidden give 2 files, sub 1 folder, .hidden 1 hidden, and the 3 GB file the
        // size.
        assertTrue(status.getValue(), status.getValue().startsWith("2 files, 1 folders, 1 hidden, 3.00 GB, R/W"));
    }

    @Test
    public void aMoveIsPastedOnlyOutsideItsFolderAndItsOwnTree() throws Exception {
        File a = folder.newFolder("a");
        File sub = folder.newFolder("a", "sub");
        File b = folder.newFolder("b");
        FileViewModel inA = model(a);
        // Selecting sub in a and starting paste mode with true makes a move, as the EXTRA_MOVE
        // check below confirms.
        inA.selectItems(true, new FileEntry(sub));
        inA.startPasteMode(true);

        // Pasting back into a, the folder it came from, only sets the snackbar message.
        inA.pasteFile(app);
        assertEquals("Move the files to another folder", inA.getSnackBar().getValue());
        // Pasting into sub, the moved folder itself, starts no service.
        model(sub).pasteFile(app);
        assertNull(shadowOf(app).getNextStartedService());

        // A different folder takes the paste: one FileCopyService intent with the move flag and
        // sub's file URI as first source.
        model(b).pasteFile(app);
        Intent paste = shadowOf(app).getNextStartedService();
        assertEquals(FileCopyService.class.getName(), paste.getComponent().getClassName());
        assertTrue(paste.getBooleanExtra(FileCopyService.EXTRA_MOVE, false));
        assertEquals(Uri.fromFile(sub), paste.getParcelableArrayExtra(FileBaseService.EXTRA_SOURCE_FILES)[0]);
        // Starting the paste ends paste mode in the state MainApp shares.
        assertFalse(((MainApp) app).getPasteState().isEnabled());
    }

    /** Android hands the started job to its service; the job's result reaches the snackbar through the main thread. */
    private void finish(FileViewModel model, Class<? extends Service> service, String message) throws Exception {
        // Hands the last started intent to a new service instance; the loop then waits up to 200
        // times 50 ms for the message.
        Robolectric.buildService(service, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 200 && !message.equals(model.getSnackBar().getValue()); i++) {
            Thread.sleep(50);
            Host.settle();
        }
        assertEquals(message, model.getSnackBar().getValue());
    }

    @Test
    public void aJobStartedHereEndsWithItsMessageInTheSnackbar() throws Exception {
        File a = folder.newFolder("a");
        File docs = folder.newFolder("a", "docs");
        File b = folder.newFolder("b");
        FileViewModel inA = model(a);
        // Creating docs where a folder of that name exists ends with the "already exists" message.
        inA.newFile(new FileEntry(docs), true);
        finish(inA, FileCreateService.class, "docs already exists");

        inA.selectItems(true, new FileEntry(docs));
        // False starts a copy, not a move, of the selected docs folder.
        inA.startPasteMode(false);
        FileViewModel inB = model(b);
        inB.pasteFile(app);
        // The copy into b ends with "Done" and leaves a docs folder there.
        finish(inB, FileCopyService.class, "Done");
        assertTrue(new File(b, "docs").isDirectory());
    }
}
