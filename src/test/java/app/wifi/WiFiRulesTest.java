/*
 * Checks WiFiFormatter's frequency-to-channel and band rules, and WiFiAP's security label, against
 * scan results built by hand. The ap helper fills only BSSID, capabilities and frequency, then
 * wraps the result in a WiFiAP with the test application as context.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;

import com.cytera.txtoolbox.network.wifi.WiFiAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiRulesTest {

    private static WiFiAP ap(String capabilities, int frequency) {
        ScanResult result = new ScanResult();
        result.BSSID = "00:11:22:33:44:55";
        result.capabilities = capabilities;
        result.frequency = frequency;
        return new WiFiAP(RuntimeEnvironment.getApplication(), result);
    }

    @Test
    public void channelAndBandFromFrequency() {
        // Pairs of frequency in MHz and expected channel. 2484 gives 14, 5955 gives 3, and 3000
        // gives -1 as a frequency with no channel.
        int[][] cases = {{2412, 1}, {2437, 6}, {2472, 13}, {2484, 14}, {5180, 36}, {5825, 165},
                {5955, 3}, {3000, -1}};
        for (int[] c : cases) {
            // The frequency is the assertion message, so a failure names its case.
            assertEquals("freq " + c[0], c[1], WiFiFormatter.freqMhzToChannel(c[0]));
        }
        // Band edges: 2484 MHz still counts as 2.4 GHz, 5160 as 5 GHz, and 5945 already as 6 GHz.
        assertEquals("2.4GHz", WiFiFormatter.formatBand(ap("[ESS]", 2484)));
        assertEquals("5GHz", WiFiFormatter.formatBand(ap("[ESS]", 5160)));
        assertEquals("6GHz", WiFiFormatter.formatBand(ap("[ESS]", 5945)));
    }

    @Test
    public void securityLabelFromCapabilities() {
        // Capabilities strings in the bracketed form a scan reports, each with its expected label.
        // Cases with the same RSN prefix but different key management tokens (PSK, PSK+SAE, SAE,
        // EAP, OWE) must each get their own label.
        String[][] cases = {
                {"[ESS]", "OPEN"},
                {"[WEP][ESS]", "WEP"},
                {"[WPA-PSK-TKIP][ESS]", "WPA-PSK"},
                {"[RSN-PSK-CCMP][ESS]", "WPA2-PSK"},
                {"[WPA-PSK-CCMP][RSN-PSK-CCMP][ESS]", "WPA/WPA2-PSK"},
                {"[RSN-PSK+SAE-CCMP][ESS]", "WPA3-SAE-TRANSITION"},
                {"[RSN-SAE-CCMP][ESS]", "SAE"},
                {"[WPA-EAP-TKIP][ESS]", "WPA-EAP"},
                {"[RSN-EAP-CCMP][ESS]", "WPA2/WPA3-EAP"},
                {"[RSN-EAP_SUITE_B_192-GCMP-256][ESS]", "SUITE-B-EAP"},
                {"[RSN-OWE-CCMP][ESS]", "OWE"},
                {"[RSN-OWE_TRANSITION-CCMP][ESS]", "OWE-TRANSITION"},
        };
        for (String[] c : cases) {
            // All cases use 2412 MHz, so only the capabilities string varies. That string is the
            // assertion message.
            assertEquals(c[0], c[1], ap(c[0], 2412).getSecurityString());
        }
    }
}
