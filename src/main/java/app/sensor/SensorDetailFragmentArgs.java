/*
 * Reads the sensor type out of a navigation bundle, fails at once when the type is absent, and
 * exposes it through getType.
 */
package app.sensor;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Navigation arguments holding one required int under the key "type", the sensor type to show.
 */
public class SensorDetailFragmentArgs {

    private final HashMap values = new HashMap();

    private SensorDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SensorDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SensorDetailFragmentArgs __result = new SensorDetailFragmentArgs();
        // The bundle's class loader is set to this class's loader before any value is read.
        bundle.setClassLoader(SensorDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("type")) {
            __result.values.put("type", bundle.getInt("type"));
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getType() {
        // Unboxes the Integer stored by fromBundle, which is always present because fromBundle is
        // the only way to build this object.
        return (int) this.values.get("type");
    }
}
