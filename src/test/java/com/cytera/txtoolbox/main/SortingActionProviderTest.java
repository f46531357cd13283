/*
 * Creates three real files with distinct names and sizes, sorts them with the provider's current
 * comparator, then sends size-key menu clicks to it and sorts with each comparator the callback
 * delivers. onPrepareSubMenu is called before any item lookup and again at the end, so the checked
 * item shows which key is active.
 */
package com.cytera.txtoolbox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;

import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.utils.BaseComparator;
import com.norbelia.txtoolbox.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file sort submenu: a new key sorts ascending, the same key again flips the order. */
@RunWith(RobolectricTestRunner.class)
public class SortingActionProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> names(List<FileEntry> entries) {
        List<String> names = new ArrayList<>();
        for (FileEntry entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void aPickSortsByItsKeyAndAPickOfTheSameKeyReversesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<FileEntry> entries = new ArrayList<>();
        String[] names = {"b.txt", "A.txt", "c.txt"};
        // Sizes run opposite to name order (b 30, A 20, c 10), so name and size sorts give
        // different sequences.
        int[] sizes = {30, 20, 10};
        for (int i = 0; i < names.length; i++) {
            File file = folder.newFile(names[i]);
            Files.write(file.toPath(), new byte[sizes[i]]);
            entries.add(new FileEntry(file));
        }
        SortingActionProvider provider = new SortingActionProvider(context);
        List<BaseComparator<FileEntry>> results = new ArrayList<>();
        provider.setMenuItemCallback(results::add);
        SubMenu menu = new MenuBuilder(context).addSubMenu("sort");

        entries.sort(provider.getComparator());
        // With no pick yet, the provider's comparator orders by name: A.txt, b.txt, c.txt.
        assertEquals(Arrays.asList("A.txt", "b.txt", "c.txt"), names(entries));
        provider.onPrepareSubMenu(menu);
        assertTrue(menu.findItem(R.id.action_sort_name).isChecked());

        provider.onMenuItemClick(menu.findItem(R.id.action_sort_size));
        entries.sort(results.get(0));
        // Size ascending: c.txt 10, A.txt 20, b.txt 30.
        assertEquals(Arrays.asList("c.txt", "A.txt", "b.txt"), names(entries));
        provider.onMenuItemClick(menu.findItem(R.id.action_sort_size));
        entries.sort(results.get(1));
        // The second size pick delivers a reversed comparator: b.txt 30, A.txt 20, c.txt 10.
        assertEquals(Arrays.asList("b.txt", "A.txt", "c.txt"), names(entries));
        provider.onPrepareSubMenu(menu);
        assertTrue(menu.findItem(R.id.action_sort_size).isChecked());
    }
}
