/*
 * Carries the single required "wifiAp" navigation argument between a Bundle and a typed holder.
 * fromBundle is the only way to build an instance. It rejects a missing key, a null value, or a
 * WiFiAP type that is neither Parcelable nor Serializable, throwing an exception in each case.
 * toBundle writes the value back as a Parcelable when possible and as a Serializable otherwise.
 * Equality, hashing and toString depend only on this one value.
 */
package app.wifi;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytera.txtoolbox.network.wifi.WiFiAP;

import java.io.Serializable;
import java.util.HashMap;

public class WiFiDetailFragmentArgs {

  /**
   * Raw map keyed by argument name. Because the constructor is private and fromBundle either
   * stores "wifiAp" or throws, every instance holds a non-null entry under that key.
   */
  private final HashMap values;

  private WiFiDetailFragmentArgs() {
    this.values = new HashMap();
  }

  @SuppressWarnings("unchecked")
  public static WiFiDetailFragmentArgs fromBundle(Bundle bundle) {
    WiFiDetailFragmentArgs __result = new WiFiDetailFragmentArgs();
    // Setting the class loader lets the bundle unmarshal WiFiAP, whose class the bundle's default
    // loader may not be able to see.
    bundle.setClassLoader(WiFiDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("wifiAp")) {
      // This check depends only on the WiFiAP class, so the same branch is taken on every call.
      if (Parcelable.class.isAssignableFrom(WiFiAP.class) || Serializable.class.isAssignableFrom(WiFiAP.class)) {
        WiFiAP wifiAp = (WiFiAP) bundle.get("wifiAp");
        // A key that is present but holds null is rejected just like a missing key.
        if (wifiAp == null) {
          throw new IllegalArgumentException("Argument \"wifiAp\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("wifiAp", wifiAp);
      } else {
        throw new UnsupportedOperationException(WiFiAP.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"wifiAp\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public WiFiAP getWifiAp() {
    // Never null for instances built by fromBundle. The cast is unchecked because the map is raw.
    return (WiFiAP) this.values.get("wifiAp");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (this.values.containsKey("wifiAp")) {
      WiFiAP wifiAp = (WiFiAP) this.values.get("wifiAp");
      // The Parcelable form is preferred. A null value also takes this branch and stores null
      // under the key.
      if (Parcelable.class.isAssignableFrom(WiFiAP.class) || wifiAp == null) {
        __result.putParcelable("wifiAp", Parcelable.class.cast(wifiAp));
      } else if (Serializable.class.isAssignableFrom(WiFiAP.class)) {
        __result.putSerializable("wifiAp", Serializable.class.cast(wifiAp));
      } else {
        throw new UnsupportedOperationException(WiFiAP.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    WiFiDetailFragmentArgs that = (WiFiDetailFragmentArgs) object;
    // Key presence is compared first because getWifiAp returns null both for an absent key and for
    // a stored null.
    if (this.values.containsKey("wifiAp") != that.values.containsKey("wifiAp")) {
      return false;
    }
    if (getWifiAp() != null ? !getWifiAp().equals(that.getWifiAp()) : that.getWifiAp() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeds the hash with 1 and combines it with the single value. For an access point whose hash
    // is h, the result is 31 + h.
    result = 31 * result + (getWifiAp() != null ? getWifiAp().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WiFiDetailFragmentArgs{"
        + "wifiAp=" + getWifiAp()
        + "}";
  }
}
