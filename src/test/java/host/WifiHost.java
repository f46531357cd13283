/*
 * Sets up a scan list of two access points, a connection to the first of them, a sticky network
 * broadcast, and a Settings activity that answers the Wi-Fi settings intent. The connection's
 * BSSID, RSSI and frequency repeat the first scan entry's values, so code that matches the
 * connection against scan results finds that entry. HOME_BSSID and HOME_IP are the values the
 * connection carries.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The host's Wi-Fi radio: two access points in range, the device joined to the first one, and the
 * Settings app's Wi-Fi page. (DeviceHost grants the location permission that scanning needs.)
 */
public final class WifiHost {
    public static final String HOME_BSSID = "a4:2b:b0:12:34:56";
    public static final String CAFE_BSSID = "00:1a:2b:3c:4d:5e";
    public static final String HOME_IP = "192.168.1.23";

    private WifiHost() {
    }

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The home network is listed first and has the stronger signal, -48 dBm against -71 dBm;
        // the guest network is open, with only the ESS flag.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("HomeNet", HOME_BSSID, "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]", -48, 5180,
                        ScanResult.CHANNEL_WIDTH_80MHZ, 5210, ScanResult.WIFI_STANDARD_11AC),
                scanResult("CafeGuest", CAFE_BSSID, "[ESS]", -71, 2437,
                        ScanResult.CHANNEL_WIDTH_20MHZ, 2437, ScanResult.WIFI_STANDARD_11N)));

        WifiInfo connection = ShadowWifiInfo.newInstance();
        ShadowWifiInfo info = shadowOf(connection);
        // Android adds the quotes itself; the address is only shown, never contacted.
        info.setSSID("HomeNet");
        info.setInetAddress(InetAddresses.parseNumericAddress(HOME_IP));
        info.setBSSID(HOME_BSSID);
        info.setRssi(-48);
        info.setFrequency(5180);
        // Link speed is in Mbps; the COMPLETED supplicant state reports the handshake as finished.
        info.setLinkSpeed(433);
        info.setNetworkId(1);
        info.setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(connection);
        // The platform keeps the last network state as a sticky broadcast.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A sticky broadcast stays with the system after sending, so a receiver registered later
        // for this action is handed the connected state at once.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));

        // The system Settings app answers the Wi-Fi settings intent.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings$WifiSettingsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_WIFI_SETTINGS), settings);
    }

    private static ScanResult scanResult(String ssid, String bssid, String capabilities, int level,
            int frequency, int width, int center, int standard) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        result.channelWidth = width;
        // centerFreq0 is the centre of the whole channel: for the 80 MHz entry it is 5210 against
        // a primary frequency of 5180, and for the 20 MHz entry it equals the primary 2437.
        result.centerFreq0 = center;
        // The Wi-Fi standard is set by reflection, naming int as the parameter type so the method
        // with a primitive int parameter is matched.
        ReflectionHelpers.callInstanceMethod(result, "setWifiStandard",
                ReflectionHelpers.ClassParameter.from(int.class, standard));
        return result;
    }
}
