/*
 * Turns WiFiAP fields into display strings and maps frequencies to Wi-Fi bands and channel
 * numbers. Each band is an inclusive MHz range. A channel is the offset from the band's start
 * frequency divided into 5 MHz steps, plus the band's first channel number. Channel width and
 * range text need Android 6.0 or later and read the ScanResult width constants. A helper also
 * opens the system Wi-Fi settings screen.
 */
package app.wifi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import text.StringUtils;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.network.wifi.WiFiAP;

import java.text.MessageFormat;

public class WiFiFormatter {

    public static final String UNSUPPORTED = "Unsupported";

    public static final String UNKNOWN = "Unknown";

    public static final String FREQ_UNITS = " MHz";

    public static final String LINK_SPEED_UNITS = "Mbps";

    public static final int BAND_24_GHZ_START_FREQ_MHZ = 2412;

    public static final int BAND_24_GHZ_END_FREQ_MHZ = 2484;

    public static final int BAND_24_GHZ_FIRST_CH_NUM = 1;

    public static final int BAND_24_GHZ_LAST_CH_NUM = 14;

    public static final int BAND_5_GHZ_START_FREQ_MHZ = 5160;

    public static final int BAND_5_GHZ_END_FREQ_MHZ = 5865;

    public static final int BAND_5_GHZ_FIRST_CH_NUM = 32;

    public static final int BAND_5_GHZ_LAST_CH_NUM = 173;

    public static final int BAND_6_GHZ_START_FREQ_MHZ = 5945;

    public static final int BAND_6_GHZ_END_FREQ_MHZ = 7105;

    public static final int BAND_6_GHZ_FIRST_CH_NUM = 1;

    public static final int BAND_6_GHZ_LAST_CH_NUM = 233;

    /**
     * Returned by freqMhzToChannel for a frequency outside every band, so formatChannel then shows
     * "-1".
     */
    public static final int UNSPECIFIED = -1;

    /**
     * The 6 GHz and 5 GHz ranges do not overlap. Any other frequency, including one outside all
     * bands, is reported as "2.4GHz".
     */
    public static String formatBand(WiFiAP ap) {
        int freq = ap.frequency;

        if (is6GHz(freq)) {
            return "6GHz";
        }

        if (is5GHz(freq)) {
            return "5GHz";
        }

        return "2.4GHz";
    }

    public static String formatChannel(WiFiAP ap) {
        return String.valueOf(freqMhzToChannel(ap.frequency));
    }

    /**
     * A 20 MHz channel is centred on the primary frequency, while wider channels use centerFreq0.
     * For example, 40 MHz with centerFreq0 5190 gives "5170~5210 MHz". An 80+80 channel joins its
     * two segments with a comma.
     */
    public static String formatChannelRange(WiFiAP ap) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return UNSUPPORTED;
        }
        switch (ap.channelWidth) {
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_20MHZ:
                return formatRange(ap.frequency, 20);
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_40MHZ:
                return formatRange(ap.centerFreq0, 40);
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_80MHZ:
                return formatRange(ap.centerFreq0, 80);
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_160MHZ:
                return formatRange(ap.centerFreq0, 160);
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                return formatRange(ap.centerFreq0, 80) + "," + formatRange(ap.centerFreq1, 80);
            default:
                return UNKNOWN;
        }
    }

    public static String formatChannelWidth(WiFiAP ap) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return UNSUPPORTED;
        }

        switch (ap.channelWidth) {
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_20MHZ:
                return "20 MHz";
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_40MHZ:
                return "40 MHz";
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_80MHZ:
                return "80 MHz";
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_160MHZ:
                return "160 MHz";
            case android.net.wifi.ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                return "80+80 MHz";
            default:
                return UNKNOWN;
        }
    }

    public static String formatFreq(WiFiAP ap) {
        return ap.frequency + FREQ_UNITS;
    }

    public static String formatLinkSpeed(WiFiAP ap) {
        return ap.linkSpeed + LINK_SPEED_UNITS;
    }

    /**
     * Half the width lies on each side of the centre; centre 5210 with width 80 gives "5170~5250
     * MHz". Passing strings keeps MessageFormat from inserting number grouping, which would turn
     * 5170 into "5,170".
     */
    private static String formatRange(int center, int range) {
        int bottomFreq = center - (range / 2);
        int topFreq = center + (range / 2);

        MessageFormat rangeParser = new MessageFormat("{0}~{1}" + FREQ_UNITS);
        return rangeParser.format(
                new String[]{
                        String.valueOf(bottomFreq), String.valueOf(topFreq)
                });
    }

    public static String formatRssi(WiFiAP ap) {
        return ap.isRssiUnreachable() ? "N/A" : ap.rssi + " dBm";
    }

    public static String formatSSID(WiFiAP ap) {
        String ssid = ap.SSID;
        // A null or empty SSID is shown as "[HIDDEN SSID]".
        return TextUtils.isEmpty(ssid) ? "[HIDDEN SSID]" : StringUtils.removeDoubleQuotes(ssid);
    }

    /**
     * WIFI_STANDARD_UNKNOWN and any value not listed, such as a newer standard, show
     * "Unsupported".
     */
    public static String formatStandard(WiFiAP ap) {
        switch (ap.standard) {
            case android.net.wifi.ScanResult.WIFI_STANDARD_LEGACY:
                return "802.11a/b/g";
            case android.net.wifi.ScanResult.WIFI_STANDARD_11N:
                return "802.11n";
            case android.net.wifi.ScanResult.WIFI_STANDARD_11AC:
                return "802.11ac";
            case android.net.wifi.ScanResult.WIFI_STANDARD_11AX:
                return "802.11ax";
            case android.net.wifi.ScanResult.WIFI_STANDARD_UNKNOWN:
            default:
                return UNSUPPORTED;
        }
    }

    public static String formatSummary(Context context, WiFiAP ap) {
        // The first line is the security text. The second line holds the frequency, the units, the
        // localized channel label and the channel number; for example, 2437 MHz gives channel 6.
        return String.format("%s\n%s %s %s %s", ap.getSecurityString(), ap.frequency, FREQ_UNITS, context.getString(R.string.wifi_channel), formatChannel(ap));
    }

    public static String formatTitle(WiFiAP ap) {
        return formatSSID(ap) + "\n" + ap.BSSID;
    }

    /**
     * 2484 is checked first because it is off the 5 MHz grid: the general formula would give (2484
     * - 2412) / 5 + 1 = 15 instead of 14. Other examples: 2437 gives 25 / 5 + 1 = 6, 5180 gives 20
     * / 5 + 32 = 36, and 5955 gives 10 / 5 + 1 = 3. Integer division drops any remainder for
     * off-grid frequencies.
     */
    public static int freqMhzToChannel(int freqMHz) {
        if (freqMHz == BAND_24_GHZ_END_FREQ_MHZ) {
            return BAND_24_GHZ_LAST_CH_NUM;
        }
        if (is24GHz(freqMHz)) {
            return (freqMHz - BAND_24_GHZ_START_FREQ_MHZ) / 5 + BAND_24_GHZ_FIRST_CH_NUM;
        }
        if (is5GHz(freqMHz)) {
            return (freqMHz - BAND_5_GHZ_START_FREQ_MHZ) / 5 + BAND_5_GHZ_FIRST_CH_NUM;
        }
        if (is6GHz(freqMHz)) {
            return (freqMHz - BAND_6_GHZ_START_FREQ_MHZ) / 5 + BAND_6_GHZ_FIRST_CH_NUM;
        }
        return UNSPECIFIED;
    }

    /**
     * Both bounds are inclusive, and the same holds for the 5 GHz and 6 GHz checks below.
     */
    public static boolean is24GHz(int freqMHz) {
        return freqMHz >= WiFiFormatter.BAND_24_GHZ_START_FREQ_MHZ
                && freqMHz <= WiFiFormatter.BAND_24_GHZ_END_FREQ_MHZ;
    }

    public static boolean is5GHz(int freqMHz) {
        return freqMHz >= WiFiFormatter.BAND_5_GHZ_START_FREQ_MHZ
                && freqMHz <= WiFiFormatter.BAND_5_GHZ_END_FREQ_MHZ;
    }

    public static boolean is6GHz(int freqMHz) {
        return freqMHz >= WiFiFormatter.BAND_6_GHZ_START_FREQ_MHZ
                && freqMHz <= WiFiFormatter.BAND_6_GHZ_END_FREQ_MHZ;
    }

    public static boolean isSaved(WiFiAP wiFiAP) {
        // Without a saved configuration the network id is invalid.
        return wiFiAP.networkId != WiFiAP.INVALID_NETWORK_ID;
    }

    public static boolean isSignalInRange(int wifiRssi) {
        // Integer.MAX_VALUE marks an unavailable RSSI.
        return wifiRssi != Integer.MAX_VALUE;
    }

    public static void showWifiPicker(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
