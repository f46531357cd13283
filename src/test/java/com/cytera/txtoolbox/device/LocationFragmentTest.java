package com.cytera.txtoolbox.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.DeviceHost;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    static MainActivity act;
    private static List<String> open(int destination) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        act = activity;
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination);
        Host.settle();
        return Host.texts(activity);
    }

    @Test
    public void showsTheHostFixAndSatellites() {
        Host.setUp();
        List<String> texts = open(R.id.location_fragment);
        System.out.println(texts);
        android.location.LocationManager lm = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService("location");
        android.location.LocationManager lm2 = (android.location.LocationManager) act.getSystemService("location");
        System.out.println("DBG2 same=" + (lm == lm2) + " listeners=" + org.robolectric.Shadows.shadowOf(lm2).getLocationUpdateListeners() + " perm=" + act.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION));
        System.out.println("DBG listeners=" + org.robolectric.Shadows.shadowOf(lm).getLocationUpdateListeners() + " last=" + lm.getLastKnownLocation("gps") + " best=" + lm.getBestProvider(new android.location.Criteria(), true));
        assertEquals("2.294481", texts.get(texts.indexOf("Longitude") + 1));
    }
}
