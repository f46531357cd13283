/*
 * Opens the Wi-Fi screen from the home grid and checks the scan list, the live update on an RSSI
 * broadcast, the access point detail page, the two routes to the system Wi-Fi settings, and the
 * location-off case. Each test calls Host.setUp before openWifi, which builds the activity, finds
 * the Wi-Fi row by its title resource, clicks it and settles.
 */
package com.cytera.txtoolbox.network.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.main.MainActivity;
import com.cytera.txtoolbox.main.MainItemViewModel;
import com.cytera.txtoolbox.main.MainMenuAdapter;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import host.Host;
import host.WifiHost;

@RunWith(RobolectricTestRunner.class)
public class WiFiManagerFragmentTest {

    /** Starts the app and taps the home grid's Wi-Fi entry. */
    static MainActivity openWifi() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        RecyclerView grid = activity.findViewById(android.R.id.list);
        List<MainItemViewModel> items = ((MainMenuAdapter) grid.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            // The row is found by title resource rather than position, so reordering the grid does
            // not break the lookup.
            if (items.get(i).getTitle() == R.string.wifi) {
                grid.scrollToPosition(i);
                grid.measure(0, 0);
                // Measuring and laying the list out at 1000 by 4000 gives the scrolled row a view
                // holder; findViewHolderForAdapterPosition returns null for rows not laid out.
                grid.layout(0, 0, 1000, 4000);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Host.settle();
        return activity;
    }

    @Test
    public void homeGridOpensTheScanListConnectedFirst() {
        Host.setUp();
        List<String> texts = Host.texts(openWifi());
        int home = texts.indexOf("HomeNet\n" + WifiHost.HOME_BSSID);
        // The connected network is listed first; frequencies follow the usual channel rule, (5180
        // - 5000) / 5 = 36 and (2437 - 2407) / 5 = 6, and only the connected row carries Connected
        // and a link speed.
        assertEquals(Arrays.asList("HomeNet\n" + WifiHost.HOME_BSSID, "WPA2-PSK\n5180  MHz channel 36",
                "Connected", "-48 dBm", "433Mbps", "CafeGuest\n" + WifiHost.CAFE_BSSID,
                "OPEN\n2437  MHz channel 6", "-71 dBm"), texts.subList(home, texts.size()));
    }

    @Test
    public void rssiChangeUpdatesTheConnectionAndItsRow() {
        Host.setUp();
        MainActivity activity = openWifi();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The shadowed connection info is changed before the broadcast so the screen reads -60
        // whether it takes the intent extra or queries WifiManager again.
        shadowOf(wifi.getConnectionInfo()).setRssi(-60);
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -60));
        Host.settle();

        List<String> texts = Host.texts(activity);
        // The connection summary is the text right after the Wi-Fi title; the IP appears with a
        // leading slash, as InetAddress.toString gives for an address without a host name.
        String connection = texts.get(texts.indexOf("Wi-Fi") + 1);
        assertTrue(connection, connection.startsWith("SSID: \"HomeNet\", BSSID: " + WifiHost.HOME_BSSID));
        assertTrue(connection, connection.contains("IP: /" + WifiHost.HOME_IP + ","));
        assertTrue(connection, connection.contains("RSSI: -60, Link speed: 433Mbps"));
        assertEquals("-60 dBm", texts.get(texts.indexOf("Connected") + 1));
    }

    @Test
    public void rowOpensTheAccessPointDetail() {
        Host.setUp();
        MainActivity activity = openWifi();
        Host.tap(activity, "HomeNet");
        List<String> texts = Host.texts(activity);
        // An 80 MHz channel spanning 5170~5250 MHz lies 40 MHz either side of 5210; subList(1, 24)
        // takes the 23 texts after the first.
        assertEquals(Arrays.asList("HomeNet", "5GHz", "Connected", "BSSID", WifiHost.HOME_BSSID,
                "Signal", "-48 dBm", "Link speed", "433Mbps", "Frequency", "5180 MHz", "Channel", "36",
                "Channel width", "80 MHz", "Channel range", "5170~5250 MHz", "Security",
                "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]", "Standard", "802.11ac", "Network ID", "1"),
                texts.subList(1, 24));

        Host.tap(activity, "Wi-Fi settings");
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsMenuOpensTheSystemWifiSettings() {
        Host.setUp();
        MainActivity activity = openWifi();
        shadowOf(activity).clickMenuItem(R.id.mnu_settings);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void locationOffShowsTheLocationDialogAndDoesNotScan() {
        // The property is set only while Host.setUp runs and cleared in finally even if setUp
        // throws, so later tests start without it.
        System.setProperty("location", "off");
        try {
            Host.setUp();
        } finally {
            System.clearProperty("location");
        }
        List<String> texts = Host.texts(openWifi());
        assertTrue(texts.contains("Please turn on location to use this feature."));
        assertFalse(texts.contains("HomeNet\n" + WifiHost.HOME_BSSID));
    }
}
