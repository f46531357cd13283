/*
 * Robolectric tests of the sensor list and the detail of one sensor, both reached by navigating
 * the main activity to the sensor screen. The list is read as the text list Host provides, where a
 * sensor's title is the text just before its Name row. The detail test taps a sensor, checks its
 * properties and then feeds readings through SensorHost, expecting each new reading to replace the
 * shown one after the screen settles.
 */
package com.cytera.txtoolbox.device.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import host.SensorHost;

@RunWith(RobolectricTestRunner.class)
public class SensorFragmentTest {

    /**
     * Builds the activity and navigates to the sensor screen; callers run Host.setUp first, since
     * this method does not.
     */
    private static MainActivity openSensors() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.sensor_fragment);
        Host.settle();
        return activity;
    }

    /**
     * Collects each text that comes right before a "Name" text, which is a sensor card's title;
     * the loop stops one short of the end so i + 1 stays in range.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        List<String> texts = Host.texts(activity);
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i + 1).equals("Name")) {
                titles.add(texts.get(i));
            }
        }
        return titles;
    }

    @Test
    public void listsTheSensorsByLabelAscendingAndUnlabelledOnesByName() {
        Host.setUp();
        // An extra step detector is registered under a name that sorts before the other titles, to
        // check where it is placed in the list.
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(stepDetector).setName("Aardvark Step Detector");
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(stepDetector);

        // Expected order is alphabetical, with the added step detector first and the other titles
        // after it.
        assertEquals(List.of("Aardvark Step Detector", "Accelerometer", "Gyroscope", "Light",
                "Magnetic field", "Pressure"), titles(openSensors()));
    }

    @Test
    public void detailShowsThePropertiesAndTheLiveReading() {
        Host.setUp();
        MainActivity activity = openSensors();
        // Tapping the Pressure entry opens its detail, whose rows are read by label below.
        Host.tap(activity, "Pressure");
        List<String> texts = Host.texts(activity);
        assertEquals("BMP280 Barometer", texts.get(texts.indexOf("Name") + 1));
        assertEquals("Bosch", texts.get(texts.indexOf("Vendor") + 1));
        assertEquals("continuous", texts.get(texts.indexOf("Reporting mode") + 1));

        // A reading of 1013.25 must show with the accuracy line and the hPa unit once the screen
        // settles.
        SensorHost.feed(Sensor.TYPE_PRESSURE, 1013.25f);
        Host.settle();
        assertTrue(Host.texts(activity).contains("Accuracy: high\n1013.25 hPa"));
        // A second reading replaces the first, checked the same way.
        SensorHost.feed(Sensor.TYPE_PRESSURE, 998.5f);
        Host.settle();
        assertTrue(Host.texts(activity).contains("Accuracy: high\n998.5 hPa"));
    }
}
