/*
 * Robolectric tests of the battery screen, reached by navigating the main activity to it after
 * Host is set up. The first two tests read the screen as a list of texts in which each row's value
 * follows its title, first for the battery state the host provides and then after new sticky and
 * power broadcasts. The last test calls ChargeStatus directly to check how the raw current value
 * is signed and scaled, including for the brand reported by the build.
 */
package com.cytera.txtoolbox.device.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import app.battery.ChargeStatus;
import host.BatteryHost;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    /**
     * Sets up Host, builds the activity, navigates to the battery screen and settles, so every
     * test starts on a freshly loaded screen.
     */
    private static MainActivity openBattery() {
        Host.setUp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.battery_fragment);
        Host.settle();
        return activity;
    }

    /**
     * The title doubles as the failure message, so a wrong row names itself.
     */
    private static void assertRow(List<String> texts, String title, String value) {
        assertEquals(title, value, texts.get(texts.indexOf(title) + 1));
    }

    @Test
    public void showsTheBatteryBroadcastAndTheFuelGauge() {
        MainActivity activity = openBattery();
        List<String> texts = Host.texts(activity);
        // The whole text list is the failure message, showing what the screen held when the
        // percentage was missing.
        assertTrue(texts.toString(), texts.contains("73%"));
        assertTrue(texts.contains("31.2 ℃"));
        // The icon is visible while the battery is charging, as the Status row below expects.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_batter_icon).getVisibility());
        assertRow(texts, "Health", "Good");
        assertRow(texts, "Technology", "Li-ion");
        assertRow(texts, "Status", "Charging");
        assertRow(texts, "Power source", "USB");
        assertRow(texts, "Voltage", "4.123 V");
        assertRow(texts, "Current", "1500 mA");
        assertRow(texts, "Charge time remaining", "1:30:00");
    }

    @Test
    public void newBroadcastsMapStatusHealthAndPlugAndPowerEventsKeepThePercent() {
        MainActivity activity = openBattery();
        // A sticky broadcast with level 41, discharging status and overheat health replaces the
        // battery state the screen shows.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(BatteryHost.battery(41,
                BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        Host.settle();
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("41%"));
        // While discharging, the icon is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_batter_icon).getVisibility());
        assertRow(texts, "Health", "Overheat");
        assertRow(texts, "Status", "Discharging");
        assertRow(texts, "Power source", "Battery");

        // A power event carries no level: the last percentage stays.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.settle();
        assertTrue(Host.texts(activity).contains("41%"));
    }

    @Test
    public void currentIsSignedByChargingAndScaledUnlessSamsungOrUnknown() {
        // A raw value of -1500000 gives 1500 when charging and -1500 when not: it is divided by
        // 1000 and signed by the charging flag.
        ChargeStatus status = new ChargeStatus(-1500000, 0, 0, 0, 0);
        assertEquals(1500, status.getCurrentNow(true));
        assertEquals(-1500, status.getCurrentNow(false));
        // A device without the property answers Integer.MIN_VALUE.
        assertEquals(-1, new ChargeStatus(Integer.MIN_VALUE, 0, 0, 0, 0).getCurrentNow(true));
        // With the build brand set to samsung, the raw 1500000 is not divided and, not charging,
        // comes back as -1500000.
        ShadowBuild.setBrand("samsung");
        assertEquals(-1500000, new ChargeStatus(1500000, 0, 0, 0, 0).getCurrentNow(false));
    }
}
