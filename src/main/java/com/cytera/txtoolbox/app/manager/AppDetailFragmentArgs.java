/*
 * Carries the single AppEntry argument of the app detail screen between a Bundle and a typed
 * object. fromBundle checks the entry and copies it into the private map, getAppEntry reads it
 * back, and toBundle writes it out again under the same "appEntry" key. A round trip through both
 * methods therefore gives an instance that is equal by equals and hashCode.
 */
package com.cytera.txtoolbox.app.manager;

import android.os.Bundle;
import android.os.Parcelable;

import com.cytera.txtoolbox.app.AppEntry;

import java.io.Serializable;
import java.util.HashMap;

public class AppDetailFragmentArgs {
    /**
     * Keyed by argument name, and only "appEntry" is ever stored. Only fromBundle fills it,
     * because the constructor is private.
     */
    private final HashMap values = new HashMap();

    private AppDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AppDetailFragmentArgs fromBundle(Bundle bundle) {
        AppDetailFragmentArgs __result = new AppDetailFragmentArgs();
        // The class loader is set before any get, so that unparcelling an AppEntry resolves this
        // app's classes rather than the framework's.
        bundle.setClassLoader(AppDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("appEntry")) {
            throw new IllegalArgumentException("Required argument \"appEntry\" is missing and does not have an android:defaultValue");
        }
        // This is checked against the class, not the value, so the outcome is the same on every
        // call.
        if (!Parcelable.class.isAssignableFrom(AppEntry.class) && !Serializable.class.isAssignableFrom(AppEntry.class)) {
            throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        AppEntry appEntry = (AppEntry) bundle.get("appEntry");
        if (appEntry == null) {
            throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("appEntry", appEntry);
        return __result;
    }

    public AppEntry getAppEntry() {
        return (AppEntry) values.get("appEntry");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AppDetailFragmentArgs that = (AppDetailFragmentArgs) object;
        if (values.containsKey("appEntry") != that.values.containsKey("appEntry")) {
            return false;
        }
        if (getAppEntry() != null ? !getAppEntry().equals(that.getAppEntry()) : that.getAppEntry() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the same single field that equals compares, so equal instances hash alike; an
        // absent entry contributes 0, giving 31 * 1 + 0 = 31.
        result = 31 * result + (getAppEntry() != null ? getAppEntry().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (values.containsKey("appEntry")) {
            AppEntry appEntry = (AppEntry) values.get("appEntry");
            // A null value also takes the Parcelable branch, because putParcelable accepts null
            // and casting null never throws.
            if (Parcelable.class.isAssignableFrom(AppEntry.class) || appEntry == null) {
                __outBundle.putParcelable("appEntry", Parcelable.class.cast(appEntry));
            } else
                if (Serializable.class.isAssignableFrom(AppEntry.class)) {
                    __outBundle.putSerializable("appEntry", Serializable.class.cast(appEntry));
                } else {
                    throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
        }
        return __outBundle;
    }

    @Override
    public String toString() {
        return "AppDetailFragmentArgs{"
            + "appEntry=" + getAppEntry()
            + "}";
    }


}
