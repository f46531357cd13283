/*
 * Opens MainActivity, navigates to the camera, location or dashboard destination, and checks what
 * it shows against the devices Host.setUp installs. Each test calls Host.setUp first, in some
 * tests with the location system property set to off. open() then builds the activity, navigates
 * and returns every text on screen in order. Values are looked up as the text right after a label,
 * searched from a given index so the two cameras' identical labels are told apart.
 */
package com.cytera.txtoolbox.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Build;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.DeviceHost;
import host.Host;

/** Camera and Location, filled from the host's cameras, fix and satellites. */
@RunWith(RobolectricTestRunner.class)
public class CameraLocationTest {
    private MainActivity activity;

    private List<String> open(int destination) {
        // A new activity per call; activity is kept for views the texts do not cover.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination);
        Host.settle();
        return Host.texts(activity);
    }

    private static String after(List<String> texts, int from, String label) {
        // Searches for label only from index from onward and returns the next text; e.g. if Facing
        // sits 2 after from, the result is at from + 3. A missing label gives indexOf -1, so the
        // text at from itself comes back instead of an error.
        return texts.get(texts.subList(from, texts.size()).indexOf(label) + from + 1);
    }

    @Test
    public void cameraListsEachHostCameraWithItsCharacteristics() {
        Host.setUp();
        List<String> texts = open(R.id.camera_fragment);
        // The headers split the texts; a lookup from a header finds that camera's label first.
        int back = texts.indexOf("Camera 0");
        int front = texts.indexOf("Camera 1");
        assertEquals("Back", after(texts, back, "Facing"));
        assertEquals("90°", after(texts, back, "Sensor orientation"));
        assertEquals("Yes", after(texts, back, "Flash"));
        // 4032 x 3024 is 12,192,768 pixels, shown as 12.2 MP.
        assertEquals("4032 x 3024 (12.2 MP)", after(texts, back, "Pixel array"));
        assertEquals("f/1.8", after(texts, back, "Aperture"));
        assertEquals("Front", after(texts, front, "Facing"));
        assertEquals("No", after(texts, front, "Flash"));
    }

    @Test
    public void locationShowsTheHostFixAndTheSatellitesInView() {
        Host.setUp();
        List<String> texts = open(R.id.location_fragment);
        Location fix = DeviceHost.fix();
        assertEquals(fix.getProvider(), after(texts, 0, "Provider"));
        // Coordinates are shown with six decimals.
        assertEquals("2.294481", after(texts, 0, "Longitude"));
        assertEquals("48.858370", after(texts, 0, "Latitude"));
        assertEquals("35.50 m", after(texts, 0, "Altitude"));
        assertEquals("1.25 m/s", after(texts, 0, "Speed"));
        // the geocoder's two address lines, as the app joins them
        assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France", after(texts, 0, "Address"));
        // Counts per system over two lines, with the total 3+1+1+1 = 6.
        assertEquals("GPS: 3, BeiDou: 1, Galileo: 1, GLONASS: 1\nIRNSS: 0, QZSS: 0, SBAS: 0, Total: 6",
                after(texts, 0, "Satellites"));
        RecyclerView satellites = activity.findViewById(R.id.rv_satellite);
        // One row per satellite the host reports.
        assertEquals(DeviceHost.sky().getSatelliteCount(), satellites.getAdapter().getItemCount());
    }

    private static void setUpWithLocationOff() {
        // The property is set only while Host.setUp runs and is cleared in finally, so later tests
        // start without it.
        System.setProperty("location", "off");
        try {
            Host.setUp();
        } finally {
            System.clearProperty("location");
        }
    }

    @Test
    public void locationSwitchedOffShowsTheLocationDialog() {
        setUpWithLocationOff();
        List<String> texts = open(R.id.location_fragment);
        // Exactly one dialog is shown, asking for location to be turned on, and no coordinates
        // fill in.
        assertEquals(1, Host.dialogs().size());
        assertTrue(texts.contains(activity.getString(R.string.permission_location_enabled_need)));
        assertEquals("--", after(texts, 0, "Longitude"));
    }

    @Test
    public void dashboardWithLocationOffShowsItsOtherCards() {
        setUpWithLocationOff();
        open(R.id.dashboard_fragment);
        // The device card still fills from Build while location is off.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL,
                ((TextView) activity.findViewById(R.id.tv_device_desc)).getText().toString());
    }
}
