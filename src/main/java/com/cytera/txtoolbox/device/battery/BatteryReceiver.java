/*
 * Turns system battery broadcasts into BatteryInfo values and forwards each one to a single
 * StateListener. registerReceiver stores the listener and registers for battery-changed, battery
 * okay and low, and power connect and disconnect actions. It returns a BatteryInfo built from the
 * sticky battery-changed intent that registration hands back, so the caller has a first reading
 * before any broadcast arrives. unRegisterReceiver stops delivery.
 */
package com.cytera.txtoolbox.device.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.battery.BatteryInfo;

public class BatteryReceiver extends BroadcastReceiver {
  public static final String EXTRA_MAX_CHARGING_CURRENT = "max_charging_current";
  public static final String EXTRA_MAX_CHARGING_VOLTAGE = "max_charging_voltage";

  private final IntentFilter intentFilter;

  /**
   * Replaced on every registerReceiver call; only the latest listener gets updates.
   */
  private StateListener listener;

  public BatteryReceiver() {
    intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
    intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
    intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
    intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
  }

  /**
   * Reads each extra with a fallback: level 0, scale 100, and -1 for plugged, temperature and
   * voltage when absent. Broadcasts other than battery-changed may lack these extras, so these
   * fallbacks are what reach the listener, tagged with the intent's action.
   */
  private BatteryInfo buildBatteryInfo(Intent intent) {
    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
        BatteryManager.BATTERY_STATUS_UNKNOWN);
    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
    int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
        BatteryManager.BATTERY_HEALTH_UNKNOWN);
    int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
    String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    int smallIcon = intent.getIntExtra("icon-small", 0);
    int maxChargingCurrent = intent.getIntExtra(EXTRA_MAX_CHARGING_CURRENT, 0);
    int maxChargingVoltage = intent.getIntExtra(EXTRA_MAX_CHARGING_VOLTAGE, 0);
    return new BatteryInfo(
        intent.getAction(),
        level, scale, status, plugged,
        temperature, health, voltage, technology,
        maxChargingCurrent, maxChargingVoltage,
        smallIcon
    );
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    BatteryInfo info = buildBatteryInfo(intent);
    // Without a listener the parsed info is dropped.
    if (listener != null) {
      listener.onStateChanged(info);
    }
  }

  public BatteryInfo registerReceiver(Context context, StateListener listener) {
    this.listener = listener;
    Intent intent = context.registerReceiver(this, intentFilter);
    return buildBatteryInfo(intent);
  }

  public void unRegisterReceiver(Context context) {
    context.unregisterReceiver(this);
  }

  public interface StateListener {
    void onStateChanged(BatteryInfo info);
  }
}
