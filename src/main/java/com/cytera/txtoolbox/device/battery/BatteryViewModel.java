/*
 * Backs the battery screen with LiveData built from two sources: battery states posted by a
 * BatteryReceiver and charge status polled from BatteryUtils every two seconds. Each public getter
 * creates its transformation of batteryStateLive once and then returns that same instance, so
 * repeated binding calls share one stream. The realtime list combines both sources by switching to
 * a fresh map over the charge status each time a new battery state arrives. The screen must pair
 * startUpdate with stopUpdate, since they register and unregister the receiver and start and
 * cancel the polling task.
 */
package com.cytera.txtoolbox.device.battery;

import android.app.Application;
import android.os.BatteryManager;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.InfoItem;

import app.format.FormatUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;
import app.battery.BatteryInfo;
import app.battery.BatteryUtils;
import app.battery.ChargeStatus;
import app.battery.PowerSupplyInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BatteryViewModel extends AndroidViewModel {

    /**
     * Written with postValue because the polling task runs off the main thread.
     */
    private final MutableLiveData<ChargeStatus> chargeStatusLive = new MutableLiveData<>();
    private final MutableLiveData<BatteryInfo> batteryStateLive = new MutableLiveData<>();
    private BatteryReceiver batteryReceiver;
    private LiveData<String> capacityPercentLive;
    private LiveData<String> temperatureLive;
    private LiveData<List<InfoItem>> batterySummaryLive;
    private LiveData<List<InfoItem>> realtimeSummaryLive;
    // last capacity percent, kept while the power connection changes
    private float capacityPercent;
    /**
     * Starts at -1 and is only replaced by a reading other than -1, so it shows -1 until the first
     * real temperature.
     */
    private int lastTemperature = -1;
    private LiveData<Integer> smallIconLive;
    private LiveData<Boolean> smallIconVisibleLive;

    private ScheduledFuture<?> updateFuture;

    private final PowerSupplyInfo powerSupplyInfo;

    public BatteryViewModel(@NonNull Application application) {
        super(application);
        powerSupplyInfo = BatteryUtils.getPowerSupplyInfo(application);
    }

    /**
     * Rebuilt on every battery state, though only health and technology come from the broadcast;
     * the capacity and cycle count rows come from powerSupplyInfo, read once in the constructor.
     */
    private List<InfoItem> buildBatterySummary(BatteryInfo info) {
        List<InfoItem> data = new ArrayList<>();
        InfoItem.addItem(data, -1, R.string.battery_health, healthStringRes(info.getHealth()));
        InfoItem.addItem(data, -1, R.string.battery_technology, info.getTechnology());

        addReadValue(data, R.string.battery_capacity_rated, powerSupplyInfo.getRatedCapacity(),
                FormatUtils.formatLong(powerSupplyInfo.getRatedCapacity(), "mAh"));
        addReadValue(data, R.string.battery_capacity_design, powerSupplyInfo.getDesignCapacity(),
                FormatUtils.formatLong(powerSupplyInfo.getDesignCapacity(), 1000, "mAh"));
        addReadValue(data, R.string.battery_cycle_count, powerSupplyInfo.getCycleCount(),
                FormatUtils.formatLong(powerSupplyInfo.getCycleCount(), ""));
        return data;
    }

    /** A value below 0 could not be read (PowerSupplyInfo) and shows as "na". */
    private static void addReadValue(List<InfoItem> data, int title, int value, String text) {
        if (value < 0) {
            InfoItem.addItem(data, -1, title, R.string.na);
        } else {
            InfoItem.addItem(data, -1, title, text);
        }
    }

    /**
     * Maps the BatteryManager health code to a label; codes not listed, BATTERY_HEALTH_UNKNOWN
     * among them, show as na.
     */
    private int healthStringRes(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.battery_health_cold;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.battery_health_dead;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.battery_health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.battery_health_overheat;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return R.string.battery_health_failure;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.battery_health_over_voltage;
            default:
                return R.string.na;
        }
    }

    private String capacityPercentText(BatteryInfo info) {
        // During a power connect or disconnect update the previous percentage is shown again. The
        // percent formatter multiplies by 100, so a stored 0.85 shows as 85% in an English locale,
        // and before any value is stored it shows 0%.
        if (!info.isPowerConnectChanged()) {
            capacityPercent = info.getCapacityPercent();
            Logger.d(this, "isPowerConnectChanged : " + capacityPercent);
        }
        return NumberFormat.getPercentInstance().format(capacityPercent);
    }

    private String temperatureText(BatteryInfo info) {
        int temperature = info.getTemperature();
        // A reading of -1, the receiver's fallback when the extra is missing, leaves the last
        // temperature in place. BatteryManager reports this extra in tenths of a degree, and 10 is
        // passed to the formatter along with it.
        if (temperature != lastTemperature) {
            if (temperature != -1) {
                lastTemperature = temperature;
            }
        }
        return FormatUtils.formatLong(lastTemperature, 10, "℃");
    }

    private List buildRealtimeSummary(BatteryInfo state, ChargeStatus chargeStatus) {
        return buildRealtimeItems(state, chargeStatus);
    }

    /**
     * Called by switchMap for each new battery state. The returned map captures that state, so
     * every later charge status, posted every two seconds, rebuilds the list with it until the
     * next state replaces this source.
     */
    private LiveData realtimeSummaryFlow(BatteryInfo state) {
        return Transformations.map(chargeStatusLive,
                chargeStatus -> buildRealtimeSummary(state, chargeStatus)
        );
    }


    /**
     * Voltage arrives from the broadcast in millivolts and is passed to formatDouble with 1000 and
     * three digits. The remaining charge time is in milliseconds and is converted to whole seconds
     * for formatElapsedTime, so 5400000 ms shows as 1:30:00.
     */
    private List<InfoItem> buildRealtimeItems(BatteryInfo state, ChargeStatus chargeStatus) {
        List<InfoItem> data = new ArrayList<>();
        InfoItem.addItem(data, -1, R.string.status, BatteryUtils.statusToString(state.getStatus()));
        InfoItem.addItem(data, -1, R.string.battery_plugged, BatteryUtils.pluggedToString(state.getPlugged()));
        InfoItem.addItem(data, -1, R.string.battery_voltage,
                FormatUtils.formatDouble(state.getVoltage(), 1000L, 3, "V"));
        InfoItem.addItem(data, -1, R.string.battery_current,
                FormatUtils.formatLong(chargeStatus.getCurrentNow(state.isCharging()), "mA"));
        InfoItem.addItem(data, -1, R.string.battery_charging_time_remaining,
                DateUtils.formatElapsedTime(TimeUnit.SECONDS.convert(
                        chargeStatus.getComputeChargeTimeRemaining(),
                        TimeUnit.MILLISECONDS)));
        return data;
    }

    private void startReceiver() {
        // The null check keeps repeated starts from registering twice; the first reading returned
        // by registration is posted at once so the views fill without waiting for a broadcast.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            BatteryInfo info = batteryReceiver.registerReceiver(getApplication(),
                                                                batteryStateLive::postValue);
            batteryStateLive.postValue(info);
        }
    }

    private void stopReceiver() {
        if (batteryReceiver != null) {
            batteryReceiver.unRegisterReceiver(getApplication());
            // Cleared so the next startReceiver builds and registers a new receiver.
            batteryReceiver = null;
        }
    }

    private void refreshChargeStatus() {
        chargeStatusLive.postValue(BatteryUtils.getChargeStatus(getApplication()));
    }

    public LiveData<String> getBatteryCapacityPercent() {
        if (capacityPercentLive == null) {
            capacityPercentLive = Transformations.map(batteryStateLive, this::capacityPercentText);
        }
        return capacityPercentLive;
    }

    public LiveData<List<InfoItem>> getBatterySummary() {
        if (batterySummaryLive == null) {
            batterySummaryLive = Transformations.map(batteryStateLive, this::buildBatterySummary);
        }
        return batterySummaryLive;
    }

    public LiveData<String> getBatteryTemperature() {
        if (temperatureLive == null) {
            temperatureLive = Transformations.map(batteryStateLive, this::temperatureText);
        }
        return temperatureLive;
    }

    public LiveData<List<InfoItem>> getRealtimeSummary() {
        if (realtimeSummaryLive == null) {
            realtimeSummaryLive = Transformations.switchMap(batteryStateLive, this::realtimeSummaryFlow);
        }
        return realtimeSummaryLive;
    }

    public LiveData<Integer> getSmallIcon() {
        if (smallIconLive == null) {
            smallIconLive = Transformations.map(batteryStateLive, BatteryInfo::getSmallIconRes);
        }
        return smallIconLive;
    }

    public LiveData<Boolean> getSmallIconVisible() {
        if (smallIconVisibleLive == null) {
            smallIconVisibleLive = Transformations.map(batteryStateLive, BatteryInfo::isCharging);
        }
        return smallIconVisibleLive;
    }

    public void startUpdate() {
        startReceiver();
        // Runs immediately and then every two seconds on the ThreadUtils scheduler; the future is
        // kept so stopUpdate can cancel it.
        updateFuture = ThreadUtils.scheduleAtFixedRate(this::refreshChargeStatus, 0L, 2L,
                                                       TimeUnit.SECONDS);

    }

    public void stopUpdate() {
        stopReceiver();
        if (updateFuture != null) {
            // cancel(false) lets a refresh already in progress finish its post but stops later
            // runs.
            updateFuture.cancel(false);
            updateFuture = null;
        }
    }
}
