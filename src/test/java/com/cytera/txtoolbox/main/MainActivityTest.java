/*
 * Launches MainActivity after Host.setUp and Host.settle and checks the home grid: its adapter
 * list must hold the sixteen titles in menu order, and tapping the Battery row must navigate to
 * the battery destination and set the action bar title to match.
 */
package com.cytera.txtoolbox.main;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheHomeGridInMenuOrder() {
        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();

        RecyclerView list = activity.findViewById(android.R.id.list);
        List<String> expected = Arrays.asList("App", "App Manager", "App2SD", "Autostart",
                "Device", "Dashboard", "System", "SoC", "Camera", "Location", "Battery", "Storage",
                "Sensors", "Network", "Wi-Fi", "Wake on LAN");
        List<String> titles = new ArrayList<>();
        for (MainItemViewModel item : ((MainMenuAdapter) list.getAdapter()).getCurrentList()) {
            // Items hold string resource ids, so each title is resolved through the activity
            // before comparing.
            titles.add(activity.getString(item.getTitle()));
        }
        assertEquals(expected, titles);
        // On screen, the App section title must be followed directly by the App Manager entry in
        // the text order Host.texts returns.
        assertEquals("App Manager", Host.texts(activity).get(Host.texts(activity).indexOf("App") + 1));
    }

    @Test
    public void clickingAnEntryOpensItsScreen() {
        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();

        RecyclerView list = activity.findViewById(android.R.id.list);
        // "Battery" is the 11th row: sections App and Device come before it.
        list.scrollToPosition(10);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled and settled before position 10 is looked up.
        Host.settle();
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Host.settle();

        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.battery_fragment, controller.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.battery), activity.getSupportActionBar().getTitle().toString());
    }
}
