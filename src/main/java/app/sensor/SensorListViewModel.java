/*
 * Loads every sensor on the device once, sorts them by display label on a disk-IO thread and
 * exposes the result as LiveData. getSensorList creates the LiveData on its first call and starts
 * the load; later calls return the same instance without loading again.
 */
package app.sensor;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorListViewModel extends AndroidViewModel {
    private final SensorManager sensorManager;
    private MutableLiveData<List<Sensor>> sensorList;

    public SensorListViewModel(@NonNull Application application) {
        super(application);
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Label is the localized type name, or the hardware name when typeToString does not map the
     * type.
     */
    private String getSensorLabel(Sensor sensor) {
        String text = SensorUtils.typeToString(getApplication(), sensor.getType());
        return TextUtils.isEmpty(text) ? sensor.getName() : text;
    }

    private int compareSensorLabels(Sensor o1, Sensor o2) {
        String label1 = getSensorLabel(o1);
        String label2 = getSensorLabel(o2);
        // The list comes out in ascending order by label, ignoring case.
        return label1.compareToIgnoreCase(label2);
    }

    private void sortSensors() {
        // Sorts a copy of the platform list, then posts because this runs off the main thread.
        ArrayList<Sensor> sensors = new ArrayList<>(SensorUtils.getAllSensors(sensorManager));
        Collections.sort(sensors, this::compareSensorLabels);
        sensorList.postValue(sensors);
    }

    private void loadSensorsAsync() {
        ThreadUtils.runOnDiskIO(this::sortSensors);
    }

    public LiveData<List<Sensor>> getSensorList() {
        if (sensorList == null) {
            sensorList = new MutableLiveData<>();
            loadSensorsAsync();
        }
        return sensorList;
    }
}
