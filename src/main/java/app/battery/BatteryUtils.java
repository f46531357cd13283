/*
 * Collects battery figures from three sources: BatteryManager properties, text files under
 * /sys/class/power_supply/battery read with a shell cat, and the hidden PowerProfile class reached
 * by reflection. getChargeStatus packs the BatteryManager readings into a ChargeStatus, and
 * getPowerSupplyInfo packs the file and reflection readings into a PowerSupplyInfo. In both, -1
 * stands for a value that could not be read. The two mapping methods turn BatteryManager plugged
 * and status codes into string resource ids for display.
 */
package app.battery;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import com.norbelia.txtoolbox.R;

import app.settings.VersionCheck;
import app.util2.Logger;
import app.util2.Reflection;
import app.util2.ShellUtils;

import java.io.File;
import java.math.BigDecimal;

public final class BatteryUtils {

    private static final String TAG = "d";

    /**
     * Reads the battery capacity from the hidden PowerProfile class.
     */
    private static int readBatteryCapacity(final Context context) {
        // Any failure lands in the catch and yields -1. This covers a missing class, a failed
        // cast, or a null result that cannot be unboxed.
        try {
            final Object powerProfileInstance = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            final Double value = (Double) Reflection.invoke(powerProfileInstance, "getBatteryCapacity");
            // Converting through BigDecimal.intValue drops the fraction, so a reported 3000.7
            // becomes 3000.
            return BigDecimal.valueOf(value).intValue();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Tries each name in order inside the battery directory and returns the cat output of the
     * first readable file. An unreadable file or a failed command moves on to the next name. If no
     * name works, or no names are given, it returns the marker N/A.
     */
    private static String readSysFile(String... fileNames) {
        for (String name : fileNames) {
            File batteryFile = new File("/sys/class/power_supply/battery", name);
            if (batteryFile.canRead()) {
                try {
                    return ShellUtils.execSingle("cat " + batteryFile.getPath());
                } catch (Exception e) {
                    Logger.w(TAG, e.toString());
                }
            }
        }
        return "N/A";
    }

    /**
     * Maps the N/A marker to -1 and otherwise parses the text as a decimal int. Output that is not
     * a plain integer makes Integer.parseInt throw NumberFormatException to the caller.
     */
    private static int readSysInt(String... fileNames) {
        String value = readSysFile(fileNames);
        return "N/A".equals(value) ? -1 : Integer.parseInt(value);
    }

    public static ChargeStatus getChargeStatus(Context context) {
        int currentNow, currentAverage, chargeCounter;
        long energyCounter, computeChargeTimeRemaining;
        // BatteryManager properties need API 21, so older releases get -1 in every field.
        if (VersionCheck.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            final BatteryManager batteryManager = (BatteryManager)
                    context.getSystemService(Context.BATTERY_SERVICE);
            currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            currentAverage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
            chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            energyCounter = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
            // computeChargeTimeRemaining exists only from API 28; below that -1 is stored.
            computeChargeTimeRemaining = VersionCheck.isAtLeast(Build.VERSION_CODES.P) ?
                    batteryManager.computeChargeTimeRemaining() : -1;
            Logger.d(TAG, "currentNow:" + currentNow);
        } else {
            computeChargeTimeRemaining = energyCounter = chargeCounter = currentAverage = currentNow = -1;
        }
        return new ChargeStatus(currentNow, currentAverage, chargeCounter, energyCounter, computeChargeTimeRemaining);
    }


    public static PowerSupplyInfo getPowerSupplyInfo(Context context) {
        // Tries cycle_count first and falls back to battery_cycle; the first readable file wins.
        final int cycleCount = readSysInt("cycle_count", "battery_cycle");
        final int chargeFull = readSysInt("charge_full");
        final int chargeFullDesign = readSysInt("charge_full_design");
        final int capacity = readBatteryCapacity(context);
        return new PowerSupplyInfo(cycleCount, chargeFull, chargeFullDesign, capacity);
    }


    /**
     * Returns a string resource id, not text. Unplugged (0) or any unknown source falls to the
     * generic battery label.
     */
    public static int pluggedToString(int pluggedSource) {
        final int res;
        switch (pluggedSource) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                res = R.string.battery_plugged_ac;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                res = R.string.battery_plugged_usb;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                res = R.string.battery_plugged_wireless;
                break;
            default:
                res = R.string.battery;
        }
        return res;
    }

    /**
     * Returns a string resource id. BATTERY_STATUS_UNKNOWN and any other code map to the
     * not-available string.
     */
    public static int statusToString(int status) {
        final int res;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                res = R.string.battery_status_discharging;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                res = R.string.battery_status_not_charging;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                res = R.string.battery_status_full;
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                res = R.string.battery_status_charging;
                break;
            default:
                res = R.string.na;
                break;
        }
        return res;
    }
}
