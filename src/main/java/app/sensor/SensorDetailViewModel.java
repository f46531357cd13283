/*
 * Backs a screen that shows one Android sensor's fixed properties and its live readings.
 * setSensorType stores the chosen type; the MediatorLiveData built in getSensorDetail reacts to
 * each type change by building the property list on a disk-IO thread and posting it back.
 * startUpdate looks up the first sensor of that type and arms either a one-shot trigger listener
 * or this object as a regular listener. Both paths format readings into text for getSensorEvent's
 * LiveData. statusVisible tells whether registration worked, and stopUpdate removes both kinds of
 * listener, so start and stop calls are expected to be paired.
 */
package app.sensor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbelia.txtoolbox.R;

import com.cytera.txtoolbox.main.InfoItem;

import app.format.FormatUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;
import app.settings.VersionCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SensorDetailViewModel extends AndroidViewModel implements SensorEventListener {
    /**
     * Selected sensor type. It drives the detail list through the mediator source and is read by
     * every listener callback, so setSensorType needs to run before startUpdate or any incoming
     * event.
     */
    private final MutableLiveData<Integer> sensorType = new MutableLiveData<>();
    /**
     * Created lazily in getSensorDetail, which also wires it to sensorType; publishDetail only
     * runs through that source, so the field is set whenever it is used there.
     */
    private MediatorLiveData<List<InfoItem>> sensorDetail;
    /**
     * Created lazily in getSensorEvent; onSensorChanged and the trigger listener post to it, so
     * that getter needs to have run before startUpdate.
     */
    private MutableLiveData<String> sensorEvent;
    /**
     * Posted by startUpdate with the registration result; when the activity-recognition permission
     * is missing, startUpdate returns early and the previous value stays.
     */
    private final MutableLiveData<Boolean> statusVisible = new MutableLiveData<>();

    private final SensorManager sensorManager;
    /**
     * Sensor chosen by the latest startUpdate, kept so stopUpdate cancels the trigger request on
     * that same sensor.
     */
    private Sensor sensor;

    /**
     * Reused across startUpdate calls for one-shot sensors and cleared in stopUpdate once its
     * trigger request is cancelled.
     */
    private TriggerEventListener triggerListener;

    public SensorDetailViewModel(@NonNull Application application) {
        super(application);
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Builds the rows for the first sensor of the given type: a section header, the basic
     * properties, then fields whose getters need newer API levels. Returns an empty list when the
     * device has no sensor of that type.
     */
    private List<InfoItem> buildSensorItems(int type) {
        ArrayList<InfoItem> detail = new ArrayList<>();

        Sensor mSensor = SensorUtils.getSensor(sensorManager, type);
        if (mSensor != null) {
            String sensorType = SensorUtils.typeToString(getApplication(), mSensor.getType());
            String sensorName = mSensor.getName();
            String formattedResolution = SensorUtils.formatWithUnit(mSensor.getType(), mSensor.getResolution());
            String formattedMaximumRange = SensorUtils.formatWithUnit(mSensor.getType(), mSensor.getMaximumRange());
            // Header uses the localized type name, falling back to the hardware name for types
            // typeToString does not map.
            InfoItem.addSection(detail, R.string.string_holder, TextUtils.isEmpty(sensorType) ? sensorName : sensorType);
            InfoItem.addItem(detail, -1, R.string.sensor_name, sensorName);
            InfoItem.addItem(detail, -1, R.string.vendor, mSensor.getVendor());
            InfoItem.addItem(detail, -1, R.string.version, String.valueOf(mSensor.getVersion()));
            InfoItem.addItem(detail, -1, R.string.power, FormatUtils.formatDouble(mSensor.getPower(), 3, "mA"));
            InfoItem.addItem(detail, -1, R.string.resolution, formattedResolution);
            InfoItem.addItem(detail, -1, R.string.maximum_range, formattedMaximumRange);
            InfoItem.addItem(detail, -1, R.string.minimum_delay, FormatUtils.formatLong(mSensor.getMinDelay(), "μs"));

            // Each API-dependent field starts as N/A and is replaced only when the running
            // platform has the getter, so older devices still show every row.
            String notAvailable = "N/A";
            String fifoMaxEvent = notAvailable;
            String fifoReservedEvent = notAvailable;

            // FIFO event counts are read only from KitKat on.
            if (VersionCheck.isAtLeast(Build.VERSION_CODES.KITKAT)) {
                fifoMaxEvent = String.valueOf(mSensor.getFifoMaxEventCount());
                fifoReservedEvent = String.valueOf(mSensor.getFifoReservedEventCount());
            }

            String maxDelay = notAvailable;
            String isWakeUp = notAvailable;
            String reportMode = notAvailable;
            // Maximum delay, wake-up flag and reporting mode need Lollipop.
            if (VersionCheck.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                maxDelay = FormatUtils.formatLong(mSensor.getMaxDelay(), "μs");
                isWakeUp = getApplication().getString(FormatUtils.yesOrNo(mSensor.isWakeUpSensor()));
                reportMode = SensorUtils.reportModeToString(mSensor.getReportingMode());
            }

            String isDynamic = notAvailable;
            if (VersionCheck.isAtLeast(Build.VERSION_CODES.N)) {
                isDynamic = getApplication().getString(FormatUtils.yesOrNo(mSensor.isDynamicSensor()));
            }

            String reportRate = notAvailable;
            // The highest direct report rate level needs Android O and is turned into a word by
            // SensorUtils.
            if (VersionCheck.isAtLeast(Build.VERSION_CODES.O)) {
                reportRate = SensorUtils.reportRateLevelToString(mSensor.getHighestDirectReportRateLevel());
            }

            // Rows are appended after all version checks, so the list order is the same on every
            // API level.
            InfoItem.addItem(detail, -1, R.string.maximum_delay, maxDelay);
            InfoItem.addItem(detail, -1, R.string.sensor_wake_up, isWakeUp);
            InfoItem.addItem(detail, -1, R.string.sensor_dynamic, isDynamic);
            InfoItem.addItem(detail, -1, R.string.sensor_reporting_mode, reportMode);
            InfoItem.addItem(detail, -1, R.string.highest_report_rate, reportRate);
            InfoItem.addItem(detail, -1, R.string.fifo_max_event, fifoMaxEvent);
            InfoItem.addItem(detail, -1, R.string.fifo_reserved_event, fifoReservedEvent);
        }
        return detail;
    }

    /**
     * Returns -1 while no type has been set; -1 is the value of Sensor.TYPE_ALL, so a lookup with
     * it in startUpdate yields the first sensor of any type.
     */
    private int currentSensorType() {
        return sensorType.getValue() != null ? sensorType.getValue() : -1;
    }

    /**
     * Runs on the disk-IO thread, hence postValue instead of setValue to hand the list to the main
     * thread.
     */
    private void publishDetail(Integer type) {
        sensorDetail.postValue(buildSensorItems(type));
    }

    private void loadDetailAsync(Integer type) {
        ThreadUtils.runOnDiskIO(() -> publishDetail(type));
    }

    /**
     * Adds sensorType as the source exactly once; a MediatorLiveData only listens to its sources
     * while it has an active observer, so the list is rebuilt on type changes only while observed.
     */
    public LiveData<List<InfoItem>> getSensorDetail() {
        if (sensorDetail == null) {
            sensorDetail = new MediatorLiveData<>();
            sensorDetail.addSource(sensorType, this::loadDetailAsync);
        }
        return sensorDetail;
    }

    public LiveData<String> getSensorEvent() {
        if (sensorEvent == null) {
            sensorEvent = new MutableLiveData<>();
        }
        return sensorEvent;
    }

    public LiveData<Boolean> getStatusVisible() {
        return statusVisible;
    }

    /**
     * True only on Android Q or later when the selected type is the step counter or step detector;
     * startUpdate then needs the ACTIVITY_RECOGNITION runtime permission.
     */
    public boolean isNeedActivityRecognition() {
        return VersionCheck.isAtLeast(Build.VERSION_CODES.Q) && (currentSensorType() == Sensor.TYPE_STEP_COUNTER
                || currentSensorType() == Sensor.TYPE_STEP_DETECTOR);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds an accuracy line, appends values chosen by the selected type and posts the text.
     * values holds as many entries as the sensor type defines, so each case indexes only as far as
     * its type provides.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        String summary = getApplication().getString(R.string.sensor_accuracy_event,
                SensorUtils.accuracyToString(event.accuracy));
        // Unboxes the stored type, so an event arriving before setSensorType has run cannot be
        // handled.
        int sensorType = this.sensorType.getValue();
        switch (sensorType) {
            // Three-axis types: values[0..2] are shown as x, y and z, each with the type's unit.
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_GRAVITY:
            case Sensor.TYPE_LINEAR_ACCELERATION:
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                summary += getApplication().getString(
                        R.string.xyz_axis,
                        SensorUtils.formatWithUnit(sensorType, event.values[0]),
                        SensorUtils.formatWithUnit(sensorType, event.values[1]),
                        SensorUtils.formatWithUnit(sensorType, event.values[2]));
                break;
            case Sensor.TYPE_ORIENTATION:
                summary += String.format("Azimuth：%s\nPitch: %s\nRoll: %s",
                        SensorUtils.formatWithUnit(sensorType, event.values[0]),
                        SensorUtils.formatWithUnit(sensorType, event.values[1]),
                        SensorUtils.formatWithUnit(sensorType, event.values[2]));
                break;
            // Single-value types show only values[0] with the unit chosen by formatWithUnit.
            case Sensor.TYPE_LIGHT:
            case Sensor.TYPE_PRESSURE:
            case Sensor.TYPE_PROXIMITY:
            case Sensor.TYPE_STEP_COUNTER:
            case Sensor.TYPE_STEP_DETECTOR:
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
            case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
            case Sensor.TYPE_HEART_RATE:
            case Sensor.TYPE_MOTION_DETECT:
            case Sensor.TYPE_HEART_BEAT:
            case Sensor.TYPE_HINGE_ANGLE:
                summary += SensorUtils.formatWithUnit(sensorType, event.values[0]);
                break;
            // Rotation vectors print raw quaternion parts without units. From Jelly Bean MR2,
            // values[3] holds cos(θ/2), and the plain rotation vector also carries values[4], the
            // estimated heading accuracy.
            case Sensor.TYPE_ROTATION_VECTOR:
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    summary += String.format(
                            "x*sin(θ/2): %s\n"
                                    + "y*sin(θ/2): %s\n"
                                    + "z*sin(θ/2): %s\n"
                                    + "cos(θ/2): %s\n",
                            event.values[0],
                            event.values[1],
                            event.values[2],
                            event.values[3]);
                    // ROTATION_VECTOR has extra value
                    if (sensorType == Sensor.TYPE_ROTATION_VECTOR) {
                        summary += getApplication().getString(R.string.estimated_heading_accuracy, event.values[4]);
                    }
                } else {
                    summary += String.format(
                            "x*sin(θ/2): %s\n"
                                    + "y*sin(θ/2): %s\n"
                                    + "z*sin(θ/2): %s\n",
                            event.values[0],
                            event.values[1],
                            event.values[2]);
                }
                break;
            // Uncalibrated magnetometer gives six values: readings without calibration in
            // values[0..2] and the bias estimate in values[3..5], each shown as an xyz triple.
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                String uncalibratedAxis = getApplication().getString(
                        R.string.xyz_axis,
                        SensorUtils.formatWithUnit(sensorType, event.values[0]),
                        SensorUtils.formatWithUnit(sensorType, event.values[1]),
                        SensorUtils.formatWithUnit(sensorType, event.values[2]));
                String biasAxis = getApplication().getString(
                        R.string.xyz_axis,
                        SensorUtils.formatWithUnit(sensorType, event.values[3]),
                        SensorUtils.formatWithUnit(sensorType, event.values[4]),
                        SensorUtils.formatWithUnit(sensorType, event.values[5]));
                summary += getApplication().getString(R.string.magnetic_field_uncalibrated_event,
                        uncalibratedAxis, biasAxis);
                break;
            // Same six-value layout: raw rates in values[0..2] and the estimated drift in
            // values[3..5].
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                String gyroscopeUncalibratedAxis = getApplication().getString(
                        R.string.xyz_axis,
                        SensorUtils.formatWithUnit(sensorType, event.values[0]),
                        SensorUtils.formatWithUnit(sensorType, event.values[1]),
                        SensorUtils.formatWithUnit(sensorType, event.values[2]));
                String gyroscopeDriftAxis = getApplication().getString(
                        R.string.xyz_axis,
                        SensorUtils.formatWithUnit(sensorType, event.values[3]),
                        SensorUtils.formatWithUnit(sensorType, event.values[4]),
                        SensorUtils.formatWithUnit(sensorType, event.values[5]));
                summary += getApplication().getString(R.string.gyroscope_uncalibrated_event,
                        gyroscopeUncalibratedAxis, gyroscopeDriftAxis);
                break;
            // The 6DOF pose shows only the accuracy line.
            case Sensor.TYPE_POSE_6DOF:
                break;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                // Locale.US keeps the decimal point a dot, and %f prints six decimals, e.g. 45.5
                // becomes "45.500000 %".
                summary += String.format(Locale.US, "%f %%", event.values[0]);
                break;
            default:
                // Types with no case above also hit formatWithUnit's default, so they get no unit.
                summary += SensorUtils.formatWithUnit(sensorType, event.values[0]);
                break;
        }
        sensorEvent.postValue(summary);
    }

    public void setSensorType(int type) {
        // setValue must run on the main thread; the change reaches the mediator, which reloads the
        // detail list.
        sensorType.setValue(type);
    }

    public void startUpdate() {
        // Registers for updates on the first sensor of the current type and posts whether that
        // worked to statusVisible.
        int currentSensorType = currentSensorType();
        boolean isRegisterSuccess = false;

        // Step sensors need the ACTIVITY_RECOGNITION permission
        if (isNeedActivityRecognition()) {
            // Without the grant it returns before posting status, so the caller has to obtain the
            // permission and call again.
            if (ContextCompat.checkSelfPermission(
                    this.getApplication(),
                    Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        sensor = SensorUtils.getSensor(sensorManager, currentSensorType);
        if (sensor != null) {
            // One-shot sensors are armed with requestTriggerSensor, which fires once and then
            // disarms itself, so each startUpdate arms it again; other sensors use
            // registerListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && SensorUtils.isOneShotSensor(sensor)) {
                if (triggerListener == null) {
                    triggerListener = new TriggerEventListener() {
                        @Override
                        public void onTrigger(TriggerEvent event) {
                            // Formats with the firing sensor's own type rather than the stored
                            // one.
                            String oneShotCount = SensorUtils.formatWithUnit(event.sensor.getType(), event.values[0]);
                            sensorEvent.postValue(oneShotCount);
                        }
                    };
                }
                isRegisterSuccess = sensorManager.requestTriggerSensor(triggerListener, sensor);
            } else {
                // Regular sensors deliver to onSensorChanged at the UI rate.
                isRegisterSuccess = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }

        }
        // Stays false when the device has no sensor of the type.
        statusVisible.postValue(isRegisterSuccess);
    }

    public void stopUpdate() {
        // Be sure to unregister regardless of status
        sensorManager.unregisterListener(this);
        if (VersionCheck.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            if (triggerListener != null) {
                sensorManager.cancelTriggerSensor(triggerListener, sensor);
                triggerListener = null;
            }
        }
        Logger.d(this, "stop update");
    }
}
