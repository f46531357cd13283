/*
 * Drives the app manager through MainActivity's UI on Robolectric. Each test opens the page
 * through navigation, clicks rows, menus and dialogs, and checks texts, row bindings, started
 * intents and package manager state prepared by Host and AppHost. The helpers find the current
 * navigation fragment, read rows from the ViewPager2 page for a Repository.Type, and call
 * Host.settle() after each action so queued work finishes before the next read. Service jobs run
 * only when AppHost.runServices() is called, and the trash list is polled because its watcher
 * reports from another thread.
 */
package com.cytera.txtoolbox.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.BaseViewHolder;
import app.databinding.FragmentAppManagerItemBinding;
import host.AppHost;
import host.Host;

/** The app manager's jobs, from the home screen's entry on, against the host's installed apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class AppManagerTest {
    /**
     * Kept as a field so a test can rebuild the activity from saved state; activity is reassigned
     * along with it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openAppManager() {
        Host.setUp();
        // setup() takes the activity through create, start and resume before navigation.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Host.settle();
        // The app manager is reached through the navigation graph, with a settle after each step.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.app_manager_fragment);
        Host.settle();
    }

    private Fragment current() {
        // The primary navigation fragment inside the nav host is the screen shown now, the manager
        // or the detail.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<FragmentAppManagerItemBinding> rows(Repository.Type type) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, here the
        // position, so a page is found by its Type's ordinal.
        Fragment page = current().getChildFragmentManager().findFragmentByTag("f" + type.ordinal());
        RecyclerView list = page.requireView().findViewById(android.R.id.list);
        List<FragmentAppManagerItemBinding> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so a row scrolled off screen would
        // not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((FragmentAppManagerItemBinding) ((BaseViewHolder) list.getChildViewHolder(list.getChildAt(i))).getBinding());
        }
        return rows;
    }

    private List<String> titles(Repository.Type type) {
        List<String> titles = new ArrayList<>();
        for (FragmentAppManagerItemBinding row : rows(type)) {
            titles.add(row.title.getText().toString());
        }
        return titles;
    }

    private FragmentAppManagerItemBinding row(Repository.Type type, String title) {
        for (FragmentAppManagerItemBinding row : rows(type)) {
            if (row.title.getText().toString().equals(title)) {
                return row;
            }
        }
        // The error lists the titles that were on the page.
        throw new AssertionError(title + " not in " + titles(type));
    }

    private void click(View view) {
        // A click on a disabled view would silently do nothing, so it fails here instead.
        assertTrue(view.isEnabled());
        view.performClick();
        Host.settle();
    }

    /**
     * Presses the positive button of the latest dialog, so it must follow the click that opens
     * one.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /**
     * Switches the pager without animation, so the page is current right after settling.
     */
    private void showPage(Repository.Type type) {
        ((androidx.viewpager2.widget.ViewPager2) current().requireView().findViewById(R.id.view_pager)).setCurrentItem(type.ordinal(), false);
        Host.settle();
    }

    private MenuItem toolbarItem(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    @Test
    public void tabsListUserAndSystemAppsApart() {
        // The three tab labels sit at positions 2 to 4 of the screen's texts.
        assertEquals(Arrays.asList("User", "System", "Trash"), Host.texts(activity).subList(2, 5));
        assertTrue(titles(Repository.Type.USER).containsAll(Arrays.asList("Notes 1.2", "Weather 2.0")));
        assertFalse(titles(Repository.Type.USER).contains("Browser 7.1"));
        // The system tab holds only the browser, and the user tab does not show it.
        assertEquals(Arrays.asList("Browser 7.1"), titles(Repository.Type.SYSTEM));
        String browser = row(Repository.Type.SYSTEM, "Browser 7.1").summary.getText().toString();
        // The summary ends with the app size, 64.00 MB for the browser.
        assertTrue(browser, browser.endsWith(", 64.00 MB"));
        // The header line gives the app count, the frozen count, and free against total storage.
        assertTrue(Host.texts(activity).contains("3 apps, 0 frozen · 1.00 GB free of 4.00 GB"));
    }

    @Test
    public void searchNarrowsTheListAndHighlightsTheHit() {
        MenuItem search = toolbarItem(R.id.mnu_search);
        // The search view exists only once the action is expanded.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("wEá", false);
        Host.settle();

        // The mixed-case, accented query "wEá" still matches Weather alone, so matching ignores
        // case and the accent.
        assertEquals(Arrays.asList("Weather 2.0"), titles(Repository.Type.USER));
        Spanned title = (Spanned) row(Repository.Type.USER, "Weather 2.0").title.getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The single span covers the title's own "Wea", not the query text, and uses the secondary
        // color.
        assertEquals("Wea", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        assertEquals(activity.getColor(R.color.colorSecondary), spans[0].getForegroundColor());
    }

    private void sortBy(int id) {
        click(current().requireView().findViewById(R.id.btn_sort));
        // The sort button opens a popup whose content is a ListView of menu items; the matching
        // item is clicked by its position.
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
            }
        }
        Host.settle();
    }

    @Test
    public void sortByNameOrSizeReordersTheList() {
        // The order before any sort choice, kept to show that the name sort changed it.
        List<String> byDate = titles(Repository.Type.USER);
        sortBy(R.id.action_sort_name);
        // The first choice of an order turns it round: names from Z to A.
        assertEquals(Arrays.asList("Weather 2.0", "TX Toolbox 1.0", "Notes 1.2"), titles(Repository.Type.USER));
        assertFalse(byDate.equals(titles(Repository.Type.USER)));

        // The storage-stats service's bytes: TX Toolbox 8.5 MB, Notes 18 MB, Weather 30 MB.
        sortBy(R.id.action_sort_size);
        // The first size choice lists the smallest first: 8.5, 18, then 30 MB.
        assertEquals(Arrays.asList("TX Toolbox 1.0", "Notes 1.2", "Weather 2.0"), titles(Repository.Type.USER));
        // Choosing size a second time reverses the order.
        sortBy(R.id.action_sort_size);
        assertEquals(Arrays.asList("Weather 2.0", "Notes 1.2", "TX Toolbox 1.0"), titles(Repository.Type.USER));
    }

    @Test
    public void selectionTakesRemovableUserAppsButNotItselfOrSystemApps() {
        // Clicks the toolbox's own row, Notes and the system browser; only Notes can be taken.
        click(row(Repository.Type.USER, "TX Toolbox 1.0").getRoot().findViewById(R.id.card));
        click(row(Repository.Type.USER, "Notes 1.2").getRoot().findViewById(R.id.card));
        click(row(Repository.Type.SYSTEM, "Browser 7.1").getRoot().findViewById(R.id.card));

        assertFalse(row(Repository.Type.USER, "TX Toolbox 1.0").checkbox.isChecked());
        assertTrue(row(Repository.Type.USER, "Notes 1.2").checkbox.isChecked());
        assertFalse(row(Repository.Type.SYSTEM, "Browser 7.1").checkbox.isChecked());
        // The center button counts the selection: one after these clicks, zero after Notes is
        // clicked again.
        assertTrue(Host.texts(activity).contains("Uninstall (1)"));

        click(row(Repository.Type.USER, "Notes 1.2").getRoot().findViewById(R.id.card));
        assertTrue(Host.texts(activity).contains("Uninstall (0)"));
    }

    private void openDetail(String title) {
        // The row's menu button opens the detail screen for that app.
        click(row(Repository.Type.USER, title).btnMenu);
    }

    @Test
    public void detailShowsPackageVersionAndPath() {
        openDetail("Notes 1.2");

        List<String> texts = Host.texts(activity);
        assertTrue(current() instanceof AppDetailFragment);
        // Each detail value is the text right after its label.
        assertEquals("Notes 1.2", texts.get(texts.indexOf("Details") + 1));
        assertEquals(AppHost.NOTES, texts.get(texts.indexOf("Package") + 1));
        // Version shows 3, not the 1.2 from the title.
        assertEquals("3", texts.get(texts.indexOf("Version") + 1));
        String apk = texts.get(texts.indexOf("Path") + 1);
        assertTrue(apk, apk.endsWith("/app/" + AppHost.NOTES + "/base.apk"));
    }

    @Test
    public void freezeFromTheDetailScreenRunsPmDisableThroughTheRootShell() {
        openDetail("Notes 1.2");
        click(activity.findViewById(R.id.btn_app_freeze));
        // Freezing asks for confirmation before the job is queued; the job runs at runServices.
        confirm();
        AppHost.runServices();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                activity.getPackageManager().getApplicationEnabledSetting(AppHost.NOTES));
        assertTrue(Host.texts(activity).contains("Done"));
        // After the job, the same button offers Unfreeze.
        assertEquals("Unfreeze", ((TextView) activity.findViewById(R.id.btn_app_freeze)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        // Back on the list, the Notes row shows its icon1 marker.
        assertEquals(View.VISIBLE, row(Repository.Type.USER, "Notes 1.2").icon1.getVisibility());
    }

    /**
     * The system ends the app's process in the background and later starts the activity again from
     * its saved state, which has gone through a Parcel: the detail gets a parcelled AppEntry.
     */
    private void restoreAfterProcessDeath() {
        Bundle saved = new Bundle();
        // Goes through the same steps the system takes before ending the process, filling saved
        // with the activity's state.
        controller.pause().stop().saveInstanceState(saved).destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds to the start so the Bundle is read from its first byte.
        parcel.setDataPosition(0);
        // A fresh controller builds the activity from the parcelled Bundle and replaces the old
        // one.
        controller = Robolectric.buildActivity(MainActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        activity = controller.get();
        Host.settle();
    }

    @Test
    public void aPackageFrozenOutsideTheAppShowsFrozenAndItsDetailUnfreezesIt() {
        // Freezes Notes outside the app, directly through the package manager.
        activity.getPackageManager().setApplicationEnabledSetting(AppHost.NOTES,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // Sends the broadcast the system sends for such a change, then settles.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, android.net.Uri.parse("package:" + AppHost.NOTES)));
        Host.settle();

        assertTrue(Host.texts(activity).contains("3 apps, 1 frozen · 1.00 GB free of 4.00 GB"));
        openDetail("Notes 1.2");
        restoreAfterProcessDeath();
        // The restored detail screen still shows Notes as frozen.
        assertEquals("Unfreeze", ((TextView) activity.findViewById(R.id.btn_app_freeze)).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        openDetail("Notes 1.2");
        // Unfreezing starts without a confirmation dialog, unlike freezing.
        click(activity.findViewById(R.id.btn_app_freeze));
        AppHost.runServices();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                activity.getPackageManager().getApplicationEnabledSetting(AppHost.NOTES));
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        // The header's frozen count is back to zero.
        assertTrue(Host.texts(activity).contains("3 apps, 0 frozen · 1.00 GB free of 4.00 GB"));
    }

    /** Waits for the trash folder's watcher, which reports from its own thread. */
    private List<String> trashTitles(int expected) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, so about 5 seconds, settling each time; if the count
        // never matches it returns the last titles and the caller's assertion fails.
        for (int i = 0; i < 100 && titles(Repository.Type.TRASH).size() != expected; i++) {
            Thread.sleep(50);
            Host.settle();
        }
        return titles(Repository.Type.TRASH);
    }

    private void uninstallNotesWithBackup() {
        click(row(Repository.Type.USER, "Notes 1.2").getRoot().findViewById(R.id.card));
        // The center action uninstalls the selected app.
        click(current().requireView().findViewById(R.id.btn_center_action));
        // The confirmation offers the backup; confirming starts the job with it.
        assertTrue(Host.texts(activity).contains("Back up the APK to the trash first"));
        confirm();
        AppHost.runServices();
        Intent uninstaller = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstaller.getAction());
        assertEquals("package:" + AppHost.NOTES, uninstaller.getDataString());
        // Finishes the uninstall in the host so Notes leaves the installed apps.
        AppHost.confirmUninstall(AppHost.NOTES);
    }

    @Test
    public void uninstallWithBackupPutsTheApkInTheTrashAndRestoreStartsTheInstaller() throws Exception {
        uninstallNotesWithBackup();
        assertFalse(titles(Repository.Type.USER).contains("Notes 1.2"));
        // The backed-up APK shows in the trash under the same title.
        assertEquals(Arrays.asList("Notes 1.2"), trashTitles(1));

        showPage(Repository.Type.TRASH);
        // Selecting the trash entry and pressing the center action restores it.
        click(row(Repository.Type.TRASH, "Notes 1.2").getRoot().findViewById(R.id.card));
        click(current().requireView().findViewById(R.id.btn_center_action));
        confirm();
        Host.settle();

        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // Restore opens the APK through a content URI with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
    }

    @Test
    public void deleteRemovesTheTrashFile() throws Exception {
        uninstallNotesWithBackup();
        assertEquals(1, trashTitles(1).size());
        showPage(Repository.Type.TRASH);

        // The row's remove button deletes the file after confirmation, through a service.
        click(row(Repository.Type.TRASH, "Notes 1.2").btnRemoveAction);
        confirm();
        AppHost.runServices();

        assertEquals(0, trashTitles(0).size());
        // The trash folder is the external files dir "trash", which is empty again after the
        // delete.
        assertEquals(0, activity.getExternalFilesDir("trash").list().length);
    }

    @Test
    public void shareByLinkStartsAChooserWithTheStoreLink() {
        openDetail("Weather 2.0");
        // Menu items are clicked through the activity's options menu.
        shadowOf(activity).clickMenuItem(R.id.mnu_share_by_link);
        Host.settle();

        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the label, " in the store: " and the store link with the package id.
        assertEquals("Weather 2.0 in the store: https://play.google.com/store/apps/details?id=" + AppHost.WEATHER,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareByFileCopiesTheApkAndSharesItThroughTheFileProvider() {
        openDetail("Weather 2.0");
        shadowOf(activity).clickMenuItem(R.id.mnu_share_by_file);
        AppHost.runServices();

        Intent send = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The APK is copied into the external cache as package.versionName.apk and shared through
        // the provider's cache path.
        assertEquals("content://com.norbelia.txtoolbox.file.path.share/cache/" + AppHost.WEATHER + ".2.0.apk", stream.toString());
        assertTrue(new java.io.File(activity.getExternalCacheDir(), AppHost.WEATHER + ".2.0.apk").isFile());
    }

    @Test
    public void webSearchOpensTheChosenSearchEngineInTheBrowser() {
        openDetail("Weather 2.0");
        shadowOf(activity).clickMenuItem(R.id.mnu_search_by_name);
        Host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third search engine in the list, at position 2; confirming then opens it.
        dialog.getListView().performItemClick(null, 2, 2);
        confirm();

        Intent browse = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The label is URL-encoded into the query, with the space as %20.
        assertEquals("https://duckduckgo.com/?q=Weather%202.0", browse.getDataString());
    }
}
