/*
 * Checks, without any UI, the two rules behind the app manager's tabs: the AppFilters predicates
 * on bare ApplicationInfo records, and the order AppEntryComparator.create gives for a menu id and
 * direction. The comparator's entries are built from PackageInfo with labels and with APK files in
 * a temporary folder. Their modified times are set on those files, so date sorting reads real file
 * times.
 */
package com.cytera.txtoolbox.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppFilters;
import com.norbelia.txtoolbox.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the app manager's lists rest on: which apps a tab takes, and how rows are ordered. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerRulesTest {
    /**
     * Holds the APK files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only package name and flags are set, which is all the filter assertions vary.
     */
    private static ApplicationInfo app(String pkg, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.flags = flags;
        return info;
    }

    @Test
    public void filtersSplitUserAndSystemAppsAndKeepOwnAppsOffTheSdCard() {
        ApplicationInfo user = app("org.example.notes", 0);
        ApplicationInfo system = app("org.example.clock", ApplicationInfo.FLAG_SYSTEM);
        ApplicationInfo self = app("com.norbelia.txtoolbox", 0);
        ApplicationInfo onSd = app("org.example.game", ApplicationInfo.FLAG_EXTERNAL_STORAGE);

        assertTrue(AppFilters.USER_APP.filterApp(user));
        assertFalse(AppFilters.USER_APP.filterApp(system));
        assertTrue(AppFilters.SYSTEM_APP.filterApp(system));
        assertFalse(AppFilters.SYSTEM_APP.filterApp(user));
        // SELF_EXCLUDE rejects the toolbox's own package and keeps others.
        assertFalse(AppFilters.SELF_EXCLUDE.filterApp(self));
        assertTrue(AppFilters.SELF_EXCLUDE.filterApp(user));
        // CAN_BE_ON_SDCARD accepts a plain user app but refuses system apps, the toolbox itself,
        // the second listed package and apps already on the SD card.
        assertTrue(AppFilters.CAN_BE_ON_SDCARD.filterApp(user));
        assertFalse(AppFilters.CAN_BE_ON_SDCARD.filterApp(system));
        assertFalse(AppFilters.CAN_BE_ON_SDCARD.filterApp(self));
        assertFalse(AppFilters.CAN_BE_ON_SDCARD.filterApp(app("com.norbelia.uninstallmaster.unlocker", 0)));
        assertFalse(AppFilters.CAN_BE_ON_SDCARD.filterApp(onSd));
    }

    private AppEntry entry(String pkg, String label, long modified) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1";
        info.applicationInfo = app(pkg, 0);
        info.applicationInfo.nonLocalizedLabel = label;
        File apk = new File(folder.getRoot(), pkg + ".apk");
        // A modified time of 0 creates no file, giving an entry whose APK is missing, as for
        // d.gone.
        if (modified > 0) {
            apk.createNewFile();
            apk.setLastModified(modified);
        }
        info.applicationInfo.sourceDir = apk.getPath();
        AppEntry entry = new AppEntry(info);
        // The label is resolved here, before sorting, because the name order compares labels.
        entry.ensureLabel(RuntimeEnvironment.getApplication());
        return entry;
    }

    private static List<String> sorted(List<AppEntry> entries, int menuId, boolean ascending) {
        List<AppEntry> list = new ArrayList<>(entries);
        // Sorts a copy, so the shared input list keeps its order between assertions.
        list.sort(AppEntryComparator.create(menuId, ascending));
        List<String> packages = new ArrayList<>();
        for (AppEntry e : list) {
            packages.add(e.getPackageName());
        }
        return packages;
    }

    @Test
    public void comparatorSortsByTheMenuItemAndBreaksTiesByPackageInBothDirections() throws IOException {
        // Two entries share the label Notes so ties show; times are 1, 2 and 3 million ms, and
        // d.gone has no file.
        List<AppEntry> entries = Arrays.asList(
                entry("c.maps", "Maps", 3_000_000L),
                entry("a.notes", "Notes", 1_000_000L),
                entry("b.notes", "Notes", 2_000_000L),
                entry("d.gone", "Album", 0));

        // Ascending by name gives Album, Maps, then the two Notes broken by package, a.notes
        // before b.notes.
        assertEquals(Arrays.asList("d.gone", "c.maps", "a.notes", "b.notes"), sorted(entries, R.id.action_sort_name, true));
        // Descending reverses the labels but keeps a.notes before b.notes, so the package
        // tie-break does not flip with the direction.
        assertEquals(Arrays.asList("a.notes", "b.notes", "c.maps", "d.gone"), sorted(entries, R.id.action_sort_name, false));
        // Date: newest APK first when ascending; a missing APK counts as the oldest.
        assertEquals(Arrays.asList("c.maps", "b.notes", "a.notes", "d.gone"), sorted(entries, R.id.action_sort_date, true));
        // Descending date is the exact reverse: the missing APK first, then 1, 2 and 3 million ms.
        assertEquals(Arrays.asList("d.gone", "a.notes", "b.notes", "c.maps"), sorted(entries, R.id.action_sort_date, false));
        // A menu id it does not know sorts by date.
        assertEquals(sorted(entries, R.id.action_sort_date, true), sorted(entries, R.id.mnu_search, true));
    }
}
