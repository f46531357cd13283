/*
 * A Robolectric test of the bookmark list: a folder is saved through a FileViewModel, a
 * BookmarkFragment is added into the main activity's content, and the screen is polled until the
 * folder's path appears. Its delete button then opens a confirmation dialog, and only after the
 * positive button is clicked is the path expected to disappear and the empty-list text to show.
 */
package com.cytera.txtoolbox.file.bookmarks;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.cytera.txtoolbox.file.FileViewModel;
import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import host.Host;

/** The bookmark list shows the saved folders and deletes one only once the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {

    /** Lets the app's and the database's threads run until the screen shows the text or not. */
    private static List<String> waitFor(MainActivity activity, String text, boolean shown) throws InterruptedException {
        // Checks at most 100 times, 20 ms and a settle apart, and returns the last texts read,
        // whether or not the wanted state was reached.
        List<String> texts = Host.texts(activity);
        for (int i = 0; i < 100 && texts.contains(text) != shown; i++) {
            Thread.sleep(20);
            Host.settle();
            texts = Host.texts(activity);
        }
        return texts;
    }

    @Test
    public void aSavedFolderIsListedAndDeletedAfterTheConfirmation() throws Exception {
        Host.setUp();
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        // The folder is created on external storage before it is bookmarked.
        docs.mkdirs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bookmark is saved through the view model before the fragment exists, so the fragment
        // loads it from storage.
        new FileViewModel.FileViewModelFactory(activity.getApplication(), new FileEntry(docs))
                .create(FileViewModel.class).addBookMark(new FileEntry(docs));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BookmarkFragment()).commitNow();

        assertTrue(waitFor(activity, docs.getPath(), true).contains(docs.getPath()));
        // Clicks the first view with the delete id; with one bookmark that is its delete button.
        activity.findViewById(R.id.delete).performClick();
        Host.settle();
        List<Dialog> dialogs = Host.dialogs();
        // The newest dialog is taken as the confirmation just opened.
        AlertDialog confirm = (AlertDialog) dialogs.get(dialogs.size() - 1);
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.bookmark_delete_confirm)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits until the path is gone, then expects the empty-list text in its place.
        List<String> texts = waitFor(activity, docs.getPath(), false);
        assertFalse(texts.contains(docs.getPath()));
        assertTrue(texts.contains(activity.getString(R.string.bookmark_empty)));
    }
}
