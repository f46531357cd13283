/*
 * Checks that the file page model's add, update and delete actions write through the bookmark and
 * network config repositories to the app database. It also checks that the model's two LiveData
 * lists follow each step. The model is built through its factory over the real DAOs, and both
 * lists are kept observed. After each step the test waits with DataHost.settleUntil until the
 * expected values appear, instead of asserting right after the call.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.LiveData;

import com.cytera.txtoolbox.file.FileNetworkConfig;
import com.cytera.txtoolbox.utils.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import g2.Bookmark;
import host.DataHost;
import host.Host;

/**
 * The file page's buttons over the app's database: each adds a row, or changes or deletes the
 * newest one, and the observed lists follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FileListViewModelTest {

    @Test
    public void theButtonsAddChangeAndDeleteRows() {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase db = AppDatabase.getDatabase(app);
        FileListViewModel model = new FileListViewModelFactory(app, new BookmarkRepository(db.bookmarkDao()),
                new FileNetworkConfigRepository(db.fileNetworkConfigDao())).create(FileListViewModel.class);
        LiveData<List<Bookmark>> bookmarks = model.getBookmarks();
        LiveData<List<FileNetworkConfig>> configs = model.getFileconfigs();
        // LiveData computes only while it has an active observer, so these empty observers keep
        // both lists filled.
        bookmarks.observeForever(list -> { });
        configs.observeForever(list -> { });
        // Waits for the first results, so the size checks below never read a null list.
        DataHost.settleUntil(() -> bookmarks.getValue() != null && configs.getValue() != null);

        model.addBookMark();
        model.addFileConfig();
        DataHost.settleUntil(() -> bookmarks.getValue().size() == 1 && configs.getValue().size() == 1);
        // The new bookmark points at the external storage root, and the new config starts out not
        // anonymous.
        Uri root = Uri.fromFile(Environment.getExternalStorageDirectory());
        assertEquals(root, bookmarks.getValue().get(0).getUri());
        assertFalse(configs.getValue().get(0).getAnonymous());

        // Each list is waited on separately, since the two updates may show up on different
        // passes.
        model.updateBookMark();
        model.updateFileConfig();
        DataHost.settleUntil(() -> configs.getValue().get(0).getAnonymous());
        // Waits until the bookmark has left the root. The update points it at the root's parent
        // folder.
        DataHost.settleUntil(() -> !root.equals(bookmarks.getValue().get(0).getUri()));
        assertEquals(Uri.fromFile(Environment.getExternalStorageDirectory().getParentFile()),
                bookmarks.getValue().get(0).getUri());
        assertTrue(configs.getValue().get(0).getAnonymous());

        model.delBookMark();
        model.delFileConfig();
        // Deleting the newest row of each table leaves both lists empty.
        DataHost.settleUntil(() -> bookmarks.getValue().isEmpty() && configs.getValue().isEmpty());
        assertTrue(bookmarks.getValue().isEmpty());
        assertTrue(configs.getValue().isEmpty());
    }
}
