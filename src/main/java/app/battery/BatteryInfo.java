/*
 * Holds the values of one battery broadcast in immutable fields and hands them out through
 * getters. isCharging and isPowerConnectChanged work out their answers from the stored status and
 * action rather than storing them.
 */
package app.battery;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * One battery or power broadcast as BatteryReceiver reads it; level and scale give the charge as a
 * 0 to 1 fraction.
 */
public class BatteryInfo {
    /**
     * The broadcast's action, which isPowerConnectChanged compares against the two power
     * connection actions.
     */
    private final String action;
    private final int level;
    private final int scale;
    private final int status;
    private final int plugged;
    private final int temperature;
    private final int health;
    private final int voltage;
    private final String technology;
    private final int maxChargingCurrent;
    private final int maxChargingVoltage;
    private final int smallIcon;

    public BatteryInfo(String action, int level, int scale, int status, int plugged,
                       int temperature, int health, int voltage, String technology,
                       int maxChargingCurrent, int maxChargingVoltage, int smallIcon) {
        this.action = action;
        this.level = level;
        this.scale = scale;
        this.status = status;
        this.plugged = plugged;
        this.temperature = temperature;
        this.health = health;
        this.voltage = voltage;
        this.technology = technology;
        this.maxChargingCurrent = maxChargingCurrent;
        this.maxChargingVoltage = maxChargingVoltage;
        this.smallIcon = smallIcon;
    }

    /**
     * The cast applies before the division, so the division is done in floats: level 57 over scale
     * 100 gives 0.57, where int division would give 0. A scale of 0 gives NaN or infinity rather
     * than an exception.
     */
    public float getCapacityPercent() {
        return (float) level / scale;
    }

    public int getStatus() {
        return status;
    }

    public int getHealth() {
        return health;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getPlugged() {
        return plugged;
    }

    public int getVoltage() {
        return voltage;
    }

    public String getTechnology() {
        return technology;
    }

    /**
     * The status bar icon the system names in the "icon-small" extra.
     */
    public int getSmallIconRes() {
        return smallIcon;
    }

    /**
     * True only for the charging status; full, discharging and every other status give false.
     */
    public boolean isCharging() {
        return status == BatteryManager.BATTERY_STATUS_CHARGING;
    }

    /**
     * Power connect and disconnect broadcasts carry no battery extras.
     */
    public boolean isPowerConnectChanged() {
        return Intent.ACTION_POWER_CONNECTED.equals(action)
                || Intent.ACTION_POWER_DISCONNECTED.equals(action);
    }
}
