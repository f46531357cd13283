/*
 * Drives the autostart screen inside MainActivity. Each test opens the screen from the nav
 * controller, then reads the enabled and disabled tabs through ViewPager2's inner RecyclerView.
 * Component states are checked through the package manager. After toggling a switch, the tests run
 * the started services with AppHost.runServices before checking the receiver's state. The detail
 * screen lists one app's receivers, each with a switch.
 */
package com.cytera.txtoolbox.app.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import host.DataHost;
import host.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class AutoStartFragmentTest {
    private MainActivity activity;

    @Before
    public void openAutostart() {
        Host.setUp();
        // setup() brings the activity to resumed before navigating.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.autostart_fragment);
        Host.settle();
        // the services started so far are the unlocker's licence service, bound by the screens
        while (shadowOf(activity.getApplication()).getNextStartedService() != null) {
        }
    }

    /** The rows of the tab at the position: enabled 0, disabled 1. */
    private List<View> rows(int tab) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.view_pager)).getChildAt(0);
        // findViewHolderForAdapterPosition returns null for a page that is not laid out, so the
        // tab must already be bound.
        RecyclerView list = pages.findViewHolderForAdapterPosition(tab).itemView.findViewById(android.R.id.list);
        List<View> rows = new ArrayList<>();
        // A hidden list, as when the empty view shows instead, yields no rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> labels(int tab) {
        List<String> labels = new ArrayList<>();
        for (View row : rows(tab)) {
            labels.add(Host.texts(row).get(0));
        }
        return labels;
    }

    private View row(int tab, String label) {
        // A missing label gives indexOf -1, so get throws instead of returning a wrong row.
        return rows(tab).get(labels(tab).indexOf(label));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int state(String pkg, String receiver) {
        // Receivers are named by the package plus a suffix such as ".BootReceiver". The result is
        // one of the COMPONENT_ENABLED_STATE constants.
        return app().getPackageManager().getComponentEnabledSetting(new ComponentName(pkg, pkg + receiver));
    }

    @Test
    public void enabledTabListsTheAppsWithBootReceivers() {
        // Both apps start on the enabled tab. Each row's second text lists its receiver kinds,
        // Weather's as "Boot ,Background".
        assertEquals(List.of("Notes 1.2", "Weather 2.0"), labels(0));
        assertEquals("Boot", Host.texts(row(0, "Notes 1.2")).get(1));
        assertEquals("Boot ,Background", Host.texts(row(0, "Weather 2.0")).get(1));
        assertEquals(List.of(), labels(1));
        assertTrue(Host.texts(activity).contains("Total:2"));
    }

    @Test
    public void disablingAnAppMovesItToTheDisabledTab() {
        row(0, "Notes 1.2").findViewById(R.id.toggle).performClick();
        AppHost.runServices();
        // The snackbar is looked for while the lists catch up: each frame moves the clock on.
        boolean[] done = {false};
        // done[0] stays true once "Done" has been seen, since the snackbar may vanish before Notes
        // reaches the disabled tab.
        DataHost.settleUntil(() -> (done[0] |= Host.texts(activity).contains("Done"))
                && labels(1).equals(List.of("Notes 1.2")));

        // The package's BootReceiver itself ends up disabled, not just the row moved.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(AppHost.NOTES, ".BootReceiver"));
        assertEquals(List.of("Weather 2.0"), labels(0));
        assertEquals(List.of("Notes 1.2"), labels(1));
        assertTrue(done[0]);
    }

    @Test
    public void leavingWhileADisableRunsStillDisablesTheApp() {
        row(0, "Notes 1.2").findViewById(R.id.toggle).performClick();
        // Leaves the screen before the services run, and the disable still takes effect
        // afterwards.
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        Host.settle();
        AppHost.runServices();
        Host.settle();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(AppHost.NOTES, ".BootReceiver"));
    }

    /** The detail screen's rows: each receiver's name, type and whether its switch is on. */
    private List<String> detailRows() {
        RecyclerView list = activity.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CompoundButton toggle = row.findViewById(android.R.id.toggle);
            // A row without a visible switch, such as a header, gets no on or off suffix.
            rows.add(String.join(" ", Host.texts(row)) + (toggle == null || toggle.getVisibility() != View.VISIBLE ? ""
                    : toggle.isChecked() ? " on" : " off"));
        }
        return rows;
    }

    @Test
    public void detailListsTheReceiversWithTheirStatesAndTogglesOne() {
        String weather = AppHost.WEATHER;
        // Disabling NetworkReceiver in advance checks that the detail screen shows an existing
        // state as off.
        app().getPackageManager().setComponentEnabledSetting(new ComponentName(weather, weather + ".NetworkReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        row(0, "Weather 2.0").findViewById(R.id.detail).performClick();
        Host.settle();
        // The header rows come first, then each receiver with its type and switch state.
        // BootReceiver is at index 4.
        assertEquals(List.of("Weather 2.0", "Broadcast receivers", weather + ".WidgetProvider Widget on",
                weather + ".NetworkReceiver Background off", weather + ".BootReceiver Boot on"), detailRows());

        RecyclerView list = activity.findViewById(android.R.id.list);
        // Turning off the BootReceiver row's switch disables that receiver, and the row reads off
        // once the services have run.
        list.getChildAt(4).findViewById(android.R.id.toggle).performClick();
        AppHost.runServices();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(weather, ".BootReceiver"));
        assertEquals(weather + ".BootReceiver Boot off", detailRows().get(4));
        assertTrue(Host.texts(activity).contains("Done"));
    }
}
