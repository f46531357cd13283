/*
 * Drives the App2SD screen inside MainActivity. open navigates to the screen, and page and rows
 * reach each tab's RecyclerView through the nav host's primary fragment and its child fragments
 * tagged "f0" and "f1". move, button and answer click a row's move button and the top dialog's
 * buttons. Moves and list updates finish after the click returns, so the checks go through
 * assertTabs, which settles the app until both tabs show the expected titles or ten seconds pass.
 * Tests that change the environment do so before open.
 */
package com.cytera.txtoolbox.app.app2sd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.util2.ShellUtils;

import host.AppHost;
import host.DataHost;
import host.Host;

/** App2SD: the two tabs, moving apps through the root shell, and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class App2SDTest {
    /**
     * The two test apps' titles, as the first text of their rows shows them.
     */
    private static final String NOTES = "Notes 1.2";
    private static final String WEATHER = "Weather 2.0";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Host.setUp();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so navigation can happen at
        // once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.app2sd_fragment);
        Host.settle();
    }

    /** The page of the tab: 0 movable, 1 on SD card. */
    private ViewGroup page(int tab) {
        // The nav host's primary fragment is the App2SD screen, and its child fragments are the
        // tab pages.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (ViewGroup) host.getChildFragmentManager().findFragmentByTag("f" + tab).requireView();
    }

    private List<View> rows(int tab) {
        RecyclerView list = page(tab).findViewById(android.R.id.list);
        List<View> rows = new ArrayList<>();
        // Only the list's laid-out children are read, so a row scrolled out of view would not be
        // counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The app titles that the tab's list shows. */
    private List<String> titles(int tab) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(tab)) {
            // Each row's first text is taken as its title.
            titles.add(Host.texts(row).get(0));
        }
        return titles;
    }

    private View row(int tab, String title) {
        for (View row : rows(tab)) {
            if (Host.texts(row).get(0).equals(title)) {
                return row;
            }
        }
        throw new AssertionError(title + " not on tab " + tab);
    }

    /**
     * Runs the app until the tabs list these titles, for up to ten seconds: the move runs in the
     * root shell and the lists' diffs on a thread of their own.
     */
    private void assertTabs(List<String> movable, List<String> onSdCard) {
        long end = System.currentTimeMillis() + 10_000;
        // Keeps settling while either tab differs from the expected titles and the ten-second
        // limit has not passed.
        while (!(titles(0).equals(movable) && titles(1).equals(onSdCard)) && System.currentTimeMillis() < end) {
            Host.settle();
        }
        // Asserting again after the loop makes a timeout fail with the expected and actual titles.
        assertEquals(movable, titles(0));
        assertEquals(onSdCard, titles(1));
    }

    private void move(int tab, String title) {
        row(tab, title).findViewById(R.id.btn_move).performClick();
        Host.settle();
        // Confirms the dialog that the move button opened.
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** The button of the dialog on top. */
    private Button button(int which) {
        List<android.app.Dialog> dialogs = Host.dialogs();
        // The last dialog that Host.dialogs lists is taken as the one on top.
        return ((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(which);
    }

    private void answer(int button) {
        button(button).performClick();
        Host.settle();
    }

    @Test
    public void theMovableTabListsTheUserAppsAndTheSdCardTabNone() {
        open();
        // With nothing on the SD card, the second tab shows its empty view, "No records", and a
        // summary starts with "2 apps, ".
        assertTabs(List.of(NOTES, WEATHER), List.of());
        TextView empty = page(1).findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No records", empty.getText().toString());
        assertTrue(Host.texts(activity).stream().anyMatch(text -> text.startsWith("2 apps, ")));
    }

    @Test
    public void movingAnAppTakesItToTheOtherTabAndBack() {
        open();
        move(0, NOTES);
        // The snackbar is looked for while the lists catch up: each frame moves the clock on.
        boolean[] done = {false};
        // done[0] stays true once "Done" has been seen, because the snackbar may be gone by the
        // time both lists match.
        DataHost.settleUntil(() -> (done[0] |= Host.texts(activity).contains("Done"))
                && titles(0).equals(List.of(WEATHER)) && titles(1).equals(List.of(NOTES)));
        assertTrue(done[0]);
        assertTabs(List.of(WEATHER), List.of(NOTES));

        // Moving Notes back restores the first order, Notes before Weather.
        move(1, NOTES);
        assertTabs(List.of(NOTES, WEATHER), List.of());
    }

    @Test
    public void aSearchNarrowsTheList() {
        open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.mnu_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.mnu_search).getActionView();
        // "wéa" with an accent still matches Weather, and only Weather.
        search.setQuery("wéa", false);
        assertTabs(List.of(WEATHER), List.of());

        // An empty query brings both apps back.
        search.setQuery("", false);
        assertTabs(List.of(NOTES, WEATHER), List.of());
    }

    @Test
    public void selectedAppsMoveTogetherFromTheCenterButton() {
        open();
        // Tapping each card selects its app. The center button then counts the selection as "Move
        // (2)".
        row(0, NOTES).findViewById(R.id.card).performClick();
        row(0, WEATHER).findViewById(R.id.card).performClick();
        Host.settle();
        View center = activity.findViewById(R.id.btn_center_action);
        assertEquals("Move (2)", ((TextView) center).getText().toString());
        center.performClick();
        Host.settle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Both selected apps move in one action.
        assertTabs(List.of(), List.of(NOTES, WEATHER));
    }

    @Test
    public void rotatingWhileTheConfirmationShowsOrAppsMoveLosesNoMove() {
        open();
        // First case: re-creating the screen while the confirmation shows leaves no dialog behind.
        row(0, NOTES).findViewById(R.id.btn_move).performClick();
        Host.settle();
        activity = controller.recreate().get();
        Host.settle();
        assertTrue(Host.dialogs().isEmpty());

        row(0, NOTES).findViewById(R.id.card).performClick();
        row(0, WEATHER).findViewById(R.id.card).performClick();
        Host.settle();
        activity.findViewById(R.id.btn_center_action).performClick();
        Host.settle();
        // The move starts; the screen is re-created before it ends.
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // Second case: the screen is re-created right after confirming. Both apps still reach the
        // SD card tab and no dialog is left.
        activity = controller.recreate().get();
        assertTabs(List.of(), List.of(NOTES, WEATHER));
        assertTrue(Host.dialogs().isEmpty());
    }

    @Test
    public void aCommandThatFillsStderrStillAnswers() throws Exception {
        // execSU runs on another thread with a ten-second limit, so a shell that stalls on 200000
        // bytes of stderr fails the test instead of hanging it.
        assertEquals(List.of("Success"), CompletableFuture.supplyAsync(
                () -> ShellUtils.execSU("head -c 200000 /dev/zero >&2; echo Success")).get(10, TimeUnit.SECONDS));
    }

    @Test
    public void anAppWithWidgetsWarnsBeforeMovingUntilToldNotTo() {
        // A widget provider in the Notes package makes its row show "Has widgets" and makes its
        // move warn first.
        AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
        widget.provider = new ComponentName(AppHost.NOTES, AppHost.NOTES + ".ClockWidget");
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(widget);
        open();
        assertTrue(Host.texts(row(0, NOTES)).contains("Has widgets"));
        row(0, NOTES).findViewById(R.id.btn_move).performClick();
        Host.settle();
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.app2sd_contain_widgets_tips)));
        // Ticking the warning's checkbox means that the next move of Notes asks only for the plain
        // confirmation.
        Host.dialogs().get(0).findViewById(android.R.id.checkbox).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTabs(List.of(WEATHER), List.of(NOTES));

        move(1, NOTES);
        assertTabs(List.of(NOTES, WEATHER), List.of());
        row(0, NOTES).findViewById(R.id.btn_move).performClick();
        Host.settle();
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.execute_confirm)));
        assertFalse(Host.texts(activity).contains(activity.getString(R.string.app2sd_contain_widgets_tips)));
    }

    @Test
    public void anAppThatIsGoneFailsToMove() {
        open();
        // Removing the package after the list has loaded makes the move fail. Notes stays on the
        // movable tab, and the app offers to open its details.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(AppHost.NOTES);
        move(0, NOTES);
        assertTrue(Host.texts(activity).contains(NOTES + " could not be moved. Open its app details?"));
        assertTabs(List.of(NOTES, WEATHER), List.of());
    }

    @Test
    public void emulatedStorageRefusesTheMove() {
        // With emulated storage, the SD card tab and the move dialog both show the not-supported
        // message, and confirming leaves both apps on the movable tab.
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        open();
        assertTrue(Host.texts(page(1)).contains(
                activity.getString(R.string.app2sd_external_not_support)));
        row(0, NOTES).findViewById(R.id.btn_move).performClick();
        Host.settle();
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.app2sd_external_not_support)));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(NOTES, WEATHER), titles(0));
    }
}
