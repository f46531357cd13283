/*
 * Static helpers that turn Android sensor constants and readings into display text for the sensor
 * screens, and wrap SensorManager lookups. typeToString and the mode, rate and accuracy converters
 * each map known constants to a label and fall back for any other value. formatWithUnit picks a
 * unit by sensor type and leaves number formatting to FormatUtils. getSensor picks the first
 * sensor of a type, or null when the device has none.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorDirectChannel;
import android.hardware.SensorManager;
import android.os.Build;

import com.norbelia.txtoolbox.R;

import app.format.FormatUtils;

import java.util.List;

public final class SensorUtils {
    /**
     * Maps a type constant to a localized name from resources. Types not listed, such as the step
     * detector or the plain rotation vector, return an empty string, which callers replace with
     * Sensor.getName.
     */
    public static String typeToString(Context context, int sensorType) {
        int stringId;
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                stringId = R.string.sensor_accelerometer;
                break;
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                stringId = R.string.sensor_accelerometer_uncalibrated;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                stringId = R.string.sensor_magnetic_field_sensor;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                stringId = R.string.sensor_magnetic_field_uncalibrated;
                break;
            case Sensor.TYPE_ORIENTATION:
                stringId = R.string.sensor_orientation;
                break;
            case Sensor.TYPE_GYROSCOPE:
                stringId = R.string.sensor_gyroscope;
                break;
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                stringId = R.string.sensor_gyroscope_uncalibrated;
                break;
            case Sensor.TYPE_LIGHT:
                stringId = R.string.sensor_light;
                break;
            case Sensor.TYPE_PRESSURE:
                stringId = R.string.sensor_pressure;
                break;
            case Sensor.TYPE_PROXIMITY:
                stringId = R.string.sensor_proximity;
                break;
            case Sensor.TYPE_GRAVITY:
                stringId = R.string.sensor_gravity;
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                stringId = R.string.sensor_linear_acceleration;
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                stringId = R.string.sensor_game_rotation_vector;
                break;
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                stringId = R.string.sensor_geomagnetic_rotation_vector;
                break;
            case Sensor.TYPE_STEP_COUNTER:
                stringId = R.string.sensor_step_counter;
                break;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                stringId = R.string.sensor_relative_humidity;
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                stringId = R.string.sensor_ambient_temperature;
                break;
            case Sensor.TYPE_SIGNIFICANT_MOTION:
                stringId = R.string.sensor_significant_motion;
                break;
            case Sensor.TYPE_HEART_RATE:
                stringId = R.string.sensor_heart_rate;
                break;
            case Sensor.TYPE_STATIONARY_DETECT:
                stringId = R.string.sensor_stationary_detect;
                break;
            case Sensor.TYPE_MOTION_DETECT:
                stringId = R.string.sensor_motion_detect;
                break;
            case Sensor.TYPE_HEART_BEAT:
                stringId = R.string.sensor_heart_beat;
                break;
            case Sensor.TYPE_POSE_6DOF:
                stringId = R.string.sensor_pose;
                break;
            case Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT:
                stringId = R.string.sensor_low_latency_offbody_detect;
                break;
            case Sensor.TYPE_HINGE_ANGLE:
                stringId = R.string.sensor_hinge_angle;
                break;
            default:
                // Returning here skips the resource lookup, since stringId has no value on this
                // path.
                return "";
        }
        return context.getString(stringId);
    }

    /**
     * Chooses a unit for the type and lets FormatUtils.formatDouble render value and unit
     * together. The step counter and all types not listed get an empty unit.
     */
    public static String formatWithUnit(int sensorType, float value) {
        String formatted;
        String unit;
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
            case Sensor.TYPE_GRAVITY:
            case Sensor.TYPE_LINEAR_ACCELERATION:
                unit = "m/s^2";
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                unit = "μT";
                break;
            // Orientation and hinge angle both use degrees.
            case Sensor.TYPE_ORIENTATION:
                unit = "°";
                break;
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                unit = "rad/s";
                break;
            case Sensor.TYPE_LIGHT:
                unit = "lx";
                break;
            case Sensor.TYPE_PRESSURE:
                unit = "hPa";
                break;
            case Sensor.TYPE_HINGE_ANGLE:
                unit = "°";
                break;
            case Sensor.TYPE_PROXIMITY:
                unit = "cm";
                break;
            case Sensor.TYPE_STEP_COUNTER:
                unit = "";
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                unit = "℃";
                break;
            default:
                unit = "";
                break;
        }
        formatted = FormatUtils.formatDouble(value, unit);
        return formatted;
    }

    public static List<Sensor> getAllSensors(SensorManager sensorManager) {
        // TYPE_ALL asks the platform for every sensor regardless of type.
        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    /**
     * A device may list several sensors of one type; only the first is used. Returns null for an
     * empty list, e.g. TYPE_PRESSURE on a device without a barometer.
     */
    public static Sensor getSensor(SensorManager sensorManager, int type) {
        List<Sensor> sensorList = sensorManager.getSensorList(type);
        return sensorList.isEmpty() ? null : sensorList.get(0);
    }

    /**
     * Labels the four reporting modes; any other value gives N/A.
     */
    public static String reportModeToString(int mode) {
        String reportMode;
        switch (mode) {
            case Sensor.REPORTING_MODE_CONTINUOUS:
                reportMode = "continuous";
                break;
            case Sensor.REPORTING_MODE_ON_CHANGE:
                reportMode = "on change";
                break;
            case Sensor.REPORTING_MODE_ONE_SHOT:
                reportMode = "one shot";
                break;
            case Sensor.REPORTING_MODE_SPECIAL_TRIGGER:
                reportMode = "special trigger";
                break;
            default:
                reportMode = "N/A";
                break;
        }
        return reportMode;
    }

    public static boolean isOneShotSensor(Sensor sensor) {
        // Reporting mode is only read from Lollipop on, so earlier platforms get false and their
        // sensors go through registerListener.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sensor.getReportingMode() == Sensor.REPORTING_MODE_ONE_SHOT;
    }

    /**
     * Maps a direct-channel rate level to a word; unknown values give N/A.
     */
    public static String reportRateLevelToString(int mode) {
        String levelString;
        switch (mode) {
            case SensorDirectChannel.RATE_FAST:
                levelString = "fast";
                break;
            case SensorDirectChannel.RATE_NORMAL:
                levelString = "normal";
                break;
            case SensorDirectChannel.RATE_STOP:
                levelString = "stop";
                break;
            case SensorDirectChannel.RATE_VERY_FAST:
                levelString = "very fast";
                break;
            default:
                levelString = "N/A";
                break;
        }
        return levelString;
    }

    public static String accuracyToString(int accuracy) {
        String accuracyString;
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                accuracyString = "low";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                accuracyString = "medium";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                accuracyString = "high";
                break;
            // An unreliable status shares the N/A label with unknown codes, so the two look the
            // same on screen.
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
            default:
                accuracyString = "N/A";
                break;
        }
        return accuracyString;
    }
}
