/*
 * Sets the battery state that the app reads: a sticky ACTION_BATTERY_CHANGED broadcast and fixed
 * fuel-gauge properties on BatteryManager's shadow. Because the broadcast is sticky, a receiver
 * registered later still gets it at once. battery() builds the same broadcast for tests that send
 * other levels or states.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

/** The device's battery: the sticky ACTION_BATTERY_CHANGED broadcast and the fuel gauge. */
public final class BatteryHost {
    private BatteryHost() {
    }

    public static void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // 73 %, charging over USB, 31.2 ℃, 4.123 V
        app.sendStickyBroadcast(battery(73, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD));
        // The gauge values below go to the shadow of the same manager that the app gets from the
        // battery service.
        BatteryManager manager = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The gauge reports µA: 1.5 A in, 1.2 A on average; 1.5 h of charging left.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1500000);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, 1200000);
        // The charge counter is in µAh, so 2900000 is 2.9 Ah. The energy counter is in nWh, so
        // 11000000000 is 11 Wh.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2900000);
        shadowOf(manager).setLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER, 11000000000L);
        // The remaining charge time is in ms: 5400000 / 3600000 gives 1.5 h.
        shadowOf(manager).setChargeTimeRemaining(5400000L);
    }

    /** A battery broadcast as the system sends it. */
    public static Intent battery(int level, int status, int plugged, int health) {
        // EXTRA_SCALE is fixed at 100, so the level is a percent. Temperature is in tenths of a
        // degree (312 gives 31.2 ℃) and voltage is in mV (4123 gives 4.123 V).
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra("icon-small", android.R.drawable.ic_lock_idle_charging);
    }
}
