/*
 * Registers five sensors with the application's sensor manager and stores a usual reading for
 * each, keyed by sensor type in registration order. feedAll replays those readings through feed,
 * which sends one event to the listeners of the first sensor of that type, so setUp must run
 * before either of them. A repeated setUp clears the stored readings but adds new sensor instances
 * to the manager again.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device's sensors, and their readings on demand. */
public final class SensorHost {
    private SensorHost() {
    }

    /**
     * Insertion order makes feedAll report the accelerometer first and pressure last; a second add
     * of the same type replaces its reading.
     */
    private static final Map<Integer, float[]> READINGS = new LinkedHashMap<>();

    public static void setUp() {
        READINGS.clear();
        // Three values for the axis sensors, one for light and pressure; the values passed become
        // the event's values array as given.
        add(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer", "Bosch", 0.12f, 9.81f, 0.3f);
        add(Sensor.TYPE_GYROSCOPE, "BMI160 Gyroscope", "Bosch", 0.01f, -0.02f, 0f);
        add(Sensor.TYPE_MAGNETIC_FIELD, "AK09918 Magnetometer", "AKM", 21.5f, -3.2f, -40.1f);
        add(Sensor.TYPE_LIGHT, "TSL2561 Light", "ams", 320f);
        add(Sensor.TYPE_PRESSURE, "BMP280 Barometer", "Bosch", 1013.25f);
    }

    private static void add(int type, String name, String vendor, float... reading) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        // No shadow setter is used for the vendor, so it is written to the field mVendor by
        // reflection.
        ReflectionHelpers.setField(sensor, "mVendor", vendor);
        shadowOf(manager()).addSensor(sensor);
        READINGS.put(type, reading);
    }

    /** Every sensor reports its usual reading once. */
    public static void feedAll() {
        for (Map.Entry<Integer, float[]> reading : READINGS.entrySet()) {
            feed(reading.getKey(), reading.getValue());
        }
    }

    /** Delivers one reading of the first sensor of the type to the listeners registered for it. */
    public static void feed(int type, float... values) {
        Sensor sensor = manager().getDefaultSensor(type);
        // Each event is stamped with System.nanoTime and high accuracy.
        shadowOf(manager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .setTimestamp(System.nanoTime()).build(), sensor);
    }

    private static SensorManager manager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
