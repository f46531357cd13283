package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The device's sensors, and their readings on demand. */
public final class SensorHost {
    private SensorHost() {
    }

    public static void setUp() {
        add(Sensor.TYPE_ACCELEROMETER, "BMI160 Accelerometer", "Bosch");
        add(Sensor.TYPE_GYROSCOPE, "BMI160 Gyroscope", "Bosch");
        add(Sensor.TYPE_MAGNETIC_FIELD, "AK09918 Magnetometer", "AKM");
        add(Sensor.TYPE_LIGHT, "TSL2561 Light", "ams");
        add(Sensor.TYPE_PRESSURE, "BMP280 Barometer", "Bosch");
    }

    private static void add(int type, String name, String vendor) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        ReflectionHelpers.setField(sensor, "mVendor", vendor);
        shadowOf(manager()).addSensor(sensor);
    }

    /** Delivers one reading of the first sensor of the type to the registered listeners. */
    public static void feed(int type, float... values) {
        Sensor sensor = manager().getDefaultSensor(type);
        shadowOf(manager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .setTimestamp(System.nanoTime()).build());
    }

    private static SensorManager manager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
