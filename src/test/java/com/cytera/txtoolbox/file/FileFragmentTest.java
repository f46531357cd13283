/*
 * A Robolectric test of the configuration page: a FileFragment is added straight into the main
 * activity's content, and its buttons are found by their text and clicked. The fragment's list
 * view model is fetched with the fragment as owner, and its bookmark and config lists are polled
 * until they reach the expected size while Host settles background and database work.
 */
package com.cytera.txtoolbox.file;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Supplier;

import app.data.FileListViewModel;
import app.di.ViewModelFactories;
import host.Host;

/** The configuration page: its buttons add, change and delete bookmarks and network configs. */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /** Lets the app's threads and the database's run until the list has the size, or fails. */
    private static int sizeOf(LiveData<? extends List<?>> data, int expected) throws InterruptedException {
        // Gives -1 while the LiveData has no value yet, so waiting for size 0 does not stop before
        // the list has loaded.
        Supplier<Integer> size = () -> data.getValue() == null ? -1 : data.getValue().size();
        // At most 100 rounds of settling plus 20 ms; the final size is returned so the assertion
        // shows what was reached.
        for (int i = 0; i < 100 && size.get() != expected; i++) {
            Host.settle();
            Thread.sleep(20);
        }
        return size.get();
    }

    /**
     * Clicks the first touchable TextView, buttons included, whose text equals the given one;
     * throws when there is none.
     */
    private static void click(View root, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void theButtonsAddAndDeleteBookmarksAndConfigs() throws Exception {
        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileFragment fragment = new FileFragment();
        // commitNow attaches the fragment at once, so its view exists for requireView below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Built with the fragment as owner and the app's factory, to reach the view model stored
        // for this fragment.
        FileListViewModel model = new ViewModelProvider(fragment, ViewModelFactories.provideFileListViewModelFactory())
                .get(FileListViewModel.class);
        View page = fragment.requireView();
        Host.settle();

        click(page, activity.getString(R.string.file_bookmark_add));
        click(page, activity.getString(R.string.file_config_add));
        // Each add button adds one entry, so both lists grow from empty to size 1.
        assertEquals(1, sizeOf(model.getBookmarks(), 1));
        assertEquals(1, sizeOf(model.getFileconfigs(), 1));
        // After the delete button, the bookmark list is expected back at size 0.
        click(page, activity.getString(R.string.file_bookmark_delete));
        assertEquals(0, sizeOf(model.getBookmarks(), 0));
    }
}
