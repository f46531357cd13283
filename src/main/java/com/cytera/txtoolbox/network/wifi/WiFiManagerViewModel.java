/*
 * Turns Wi-Fi system broadcasts into a LiveData list of WiFiAP items for the UI. A receiver
 * registered on the application context pushes raw scan results and connection info into two
 * private LiveData sources. A MediatorLiveData merges them: each new scan rebuilds the list, and
 * each connection change is re-applied to copies of the current list. startScan asks WifiManager
 * for a scan every five seconds, and the results come back through the
 * SCAN_RESULTS_AVAILABLE_ACTION broadcast rather than from the scheduled call. onCleared stops
 * scanning and unregisters the receiver.
 */
package com.cytera.txtoolbox.network.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.Logger;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Permission lint is suppressed for the whole class; configuredNetworks is the only method here
 * that checks the location permission itself.
 */
@SuppressLint("MissingPermission")
public class WiFiManagerViewModel extends AndroidViewModel {
    private final MutableLiveData<List<ScanResult>> scanResultsLiveData = new MutableLiveData<>();
    private final MutableLiveData<WifiInfo> connectionLiveData = new MutableLiveData<>();
    /**
     * Fed by the two sources below through publishAps. As a MediatorLiveData, it listens to its
     * sources only while it has an active observer.
     */
    private final MediatorLiveData<List<WiFiAP>> wifiApsLiveData = new MediatorLiveData<>();

    private final WifiManager wifiManager;
    private final WifiStateReceiver receiver;

    /**
     * Handle for the repeating scan; null when no scan is scheduled.
     */
    private ScheduledFuture<?> scanFuture;

    public WiFiManagerViewModel(@NonNull Application application) {
        super(application);

        // Sources are added before the receiver is registered, so the mediator is already wired up
        // when the first broadcasts arrive.
        wifiApsLiveData.addSource(scanResultsLiveData, this::onScanResultsReceived);
        wifiApsLiveData.addSource(connectionLiveData, this::onConnectionInfoChanged);

        wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        receiver = new WifiStateReceiver();
        // The registration lasts for the ViewModel's life, not the fragment view's; onCleared
        // undoes it.
        receiver.register();
    }

    private List<WifiConfiguration> configuredNetworks() {
        // Returns null instead of calling getConfiguredNetworks when fine location permission has
        // not been granted.
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ? wifiManager.getConfiguredNetworks() : null;
    }

    private void handleSupplicantState(SupplicantState state, int error) {
        NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(state);
        Logger.debug(this, "SUPPLICANT_STATE_CHANGED_ACTION：" + detailedState + " error：" + error);
        // Only CONNECTED and OBTAINING_IPADDR push connection info; every other supplicant state
        // is logged and ignored.
        if (detailedState == NetworkInfo.DetailedState.CONNECTED
                || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            WifiInfo connection = wifiManager.getConnectionInfo();
            // A null connection leaves the last connection value unchanged.
            if (connection != null) {
                connectionLiveData.setValue(connection);
                Logger.debug(this, "handleSupplicant connected:" + detailedState);
            }
        }
    }

    private void onScanResultsReceived(List<ScanResult> scanResults) {
        final List<WiFiAP> wifiAps = toWiFiAps(scanResults);
        publishAps(wifiAps);
    }

    private void onConnectionInfoChanged(WifiInfo connection) {
        final List<WiFiAP> wifiAps = updateApConnections(connection);
        publishAps(wifiAps);
    }

    private List<WiFiAP> updateApConnections(WifiInfo connectionInfo) {
        // Works from the last published list, so before any non-empty scan result there is nothing
        // to update.
        List<WiFiAP> wifiAps = wifiApsLiveData.getValue();
        List<WiFiAP> updated = new ArrayList<>();

        // The empty list returned here is then ignored by publishAps.
        if (wifiAps == null)
            return updated;

        for (WiFiAP ap : wifiAps) {
            try {
                // Each AP is cloned, so the list already published is left unchanged and the
                // update goes out as new objects. An AP whose clone fails is dropped from the new
                // list.
                final WiFiAP newAp = ap.clone();
                if (newAp.updateConnection(connectionInfo))
                    Logger.debug(this, "Updated speed from connection info:" + newAp.linkSpeed);

                updated.add(newAp);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return updated;
    }

    private List<WiFiAP> toWiFiAps(List<ScanResult> scanResults) {
        List<WiFiAP> list = new ArrayList<>();
        // Connection info is read once and applied to every AP built from this scan.
        WifiInfo connection = wifiManager.getConnectionInfo();

        configuredNetworks();

        for (ScanResult scanResult : scanResults) {
            WiFiAP wiFiAP = new WiFiAP(getApplication(), scanResult);
            // A true result only adds a log line; the AP is added to the list either way.
            if (wiFiAP.updateConnection(connection))
                Logger.debug(this, "Update speed from scanResult:" + wiFiAP.linkSpeed);
            list.add(wiFiAP);
        }

        return list;
    }

    private void publishAps(List<WiFiAP> scanResults) {
        // An empty list never replaces the current value, so the last non-empty list stays on
        // screen.
        if (!scanResults.isEmpty())
            wifiApsLiveData.setValue(scanResults);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stopped before unregistering, so no new scan is scheduled once the receiver that handles
        // results is gone.
        stopScan();
        if (null != receiver)
            receiver.unregister();
        Logger.debug(this, "onCleared");
    }

    /**
     * Exposed as MutableLiveData, so callers can set a connection value and so drive
     * onConnectionInfoChanged.
     */
    public MutableLiveData<WifiInfo> getCurrentConnection() {
        return connectionLiveData;
    }

    public LiveData<List<WiFiAP>> getWifiAPs() {
        return wifiApsLiveData;
    }

    /**
     * start auto-refresh scanning
     */
    public void startScan() {
        Logger.debug(this, "startScan");
        // Starts immediately (delay 0) and repeats every 5 seconds. Results are not read here;
        // they arrive through SCAN_RESULTS_AVAILABLE_ACTION in WifiStateReceiver.
        scanFuture = ThreadUtils.scheduleAtFixedRate(wifiManager::startScan, 0L, 5L, TimeUnit.SECONDS);
    }

    /**
     * stop auto-refresh scanning
     */
    public void stopScan() {
        if(scanFuture != null) {
            // Passing false lets a startScan call already in progress finish rather than
            // interrupting it. Clearing the field makes later calls no-ops.
            scanFuture.cancel(false);
            scanFuture = null;
            Logger.debug(this, "stopScan");
        }
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread, which lets it call
     * setValue directly.
     */
    private class WifiStateReceiver extends BroadcastReceiver {
        /**
         * Also acts as the registered flag: unregister sets it to null.
         */
        IntentFilter filter;

        public WifiStateReceiver () {
            filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Logger.debug(this, "action:" + action);

            // Read once per broadcast and shared by the NETWORK_STATE and RSSI cases.
            WifiInfo connection = wifiManager.getConnectionInfo();

            // Actions without a case, such as WIFI_STATE_CHANGED_ACTION, only reach the log line
            // above.
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    // Empty results are not pushed, so an empty scan keeps the previous list.
                    if (!scanResults.isEmpty())
                        scanResultsLiveData.setValue(scanResults);

                    Logger.debug(this, "scanResults:" + scanResults.size());
                    break;

                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    // The error defaults to 0 when the extra is absent, and it is only logged.
                    int supplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0);
                    handleSupplicantState(supplicantState, supplicantError);
                    break;

                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // The NetworkInfo extra is only logged; the list update uses the connection
                    // info read above.
                    connectionLiveData.setValue(connection);

                    Logger.debug(this, "networkInfo:" + networkInfo.toString());
                    break;

                case WifiManager.RSSI_CHANGED_ACTION:
                    // -200 is the fallback when the extra is missing. This value is only logged;
                    // the pushed WifiInfo carries its own RSSI.
                    int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
                    connectionLiveData.setValue(connection);

                    Logger.debug(this, "rssi:" + rssi + " speed:" + connection.getLinkSpeed());
                    break;
            }
        }

        public void register() {
            // Registered on the application context, so it outlives any single view and is
            // unregistered in onCleared.
            getApplication().registerReceiver(this, filter);
        }

        public void unregister() {
            // Guards against a second unregister, which Android rejects with
            // IllegalArgumentException.
            if (null != filter) {
                getApplication().unregisterReceiver(this);
                filter = null;
            }
        }
    }
}
