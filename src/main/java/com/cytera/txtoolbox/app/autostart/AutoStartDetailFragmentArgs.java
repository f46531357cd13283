/*
 * Carries the one required argument of the auto-start detail screen, an AppEntry, to and from a
 * Bundle under the key "appEntry". fromBundle validates and reads it, and toBundle writes it back
 * as Parcelable or Serializable depending on what AppEntry implements. Equality, hash and text
 * form depend only on that entry.
 */
package com.cytera.txtoolbox.app.autostart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytera.txtoolbox.app.AppEntry;

import java.io.Serializable;
import java.util.HashMap;

public class AutoStartDetailFragmentArgs {
  /**
   * Maps argument names to values. Only the "appEntry" key is ever stored.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Instances come only from fromBundle, so the map never lacks the entry.
   */
  private AutoStartDetailFragmentArgs() {
  }

  @SuppressWarnings({"unchecked", "MissingPermission", "deprecation"})
  public static AutoStartDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AutoStartDetailFragmentArgs __result = new AutoStartDetailFragmentArgs();
    // The bundle needs this class loader to rebuild an AppEntry of an app-defined Parcelable or
    // Serializable type.
    bundle.setClassLoader(AutoStartDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("appEntry")) {
      // This tests AppEntry's type, not the bundle value. It fails before reading when AppEntry
      // implements neither interface.
      if (!Parcelable.class.isAssignableFrom(AppEntry.class) && !Serializable.class.isAssignableFrom(AppEntry.class)) {
        throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The untyped get returns whatever is stored. A value of another type fails this cast with
      // ClassCastException.
      AppEntry appEntry = (AppEntry) bundle.get("appEntry");
      if (appEntry == null) {
        throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appEntry", appEntry);
    } else {
      // There is no default value, so a bundle without the key is rejected.
      throw new IllegalArgumentException("Required argument \"appEntry\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AppEntry getAppEntry() {
    // This is non-null for every instance, because fromBundle rejects a missing or null entry.
    return (AppEntry) arguments.get("appEntry");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle  __outBundle = new Bundle();
    if (arguments.containsKey("appEntry")) {
      AppEntry appEntry = (AppEntry) arguments.get("appEntry");
      // The Parcelable branch is taken when AppEntry implements Parcelable or the entry is null.
      // The Serializable branch is used only for a non-null entry of a Serializable,
      // non-Parcelable AppEntry.
      if (!Parcelable.class.isAssignableFrom(AppEntry.class) && appEntry != null) {
        if (Serializable.class.isAssignableFrom(AppEntry.class)) {
          __outBundle.putSerializable("appEntry", Serializable.class.cast(appEntry));
        } else {
          throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putParcelable("appEntry", Parcelable.class.cast(appEntry));
      }
    }
    return  __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    AutoStartDetailFragmentArgs that = (AutoStartDetailFragmentArgs) object;
    // Presence of the key is compared first, then the entries themselves by their equals.
    if (arguments.containsKey("appEntry") != that.arguments.containsKey("appEntry")) {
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
    // For example, an entry whose hash is 5 gives 31 * 1 + 5 = 36, and a null entry gives 31.
    result = 31 * result + (getAppEntry() != null ? getAppEntry().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoStartDetailFragmentArgs{"
        + "appEntry=" + getAppEntry()
        + "}";
  }
}
