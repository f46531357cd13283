package com.cytera.txtoolbox.main;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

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
            titles.add(activity.getString(item.getTitle()));
        }
        assertEquals(expected, titles);
        assertEquals("App Manager", Host.texts(activity).get(Host.texts(activity).indexOf("App") + 1));
    }
}
