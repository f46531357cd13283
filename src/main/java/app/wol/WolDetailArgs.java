/*
 * Holds the navigation argument of the Wol detail screen, a single required Wol stored under the
 * key "entry", and converts it to and from a Bundle. fromBundle fails when the key is absent.
 * toBundle writes the entry as Parcelable or Serializable, depending on which interface Wol
 * implements. equals, hashCode and toString depend only on that entry.
 */
package app.wol;

import android.os.Bundle;
import android.os.Parcelable;

import com.cytera.txtoolbox.network.wol.Wol;

import java.io.Serializable;
import java.util.HashMap;

public class WolDetailArgs {
    private final HashMap values = new HashMap();

    private WolDetailArgs() {
    }

    @SuppressWarnings("unchecked")
    public static WolDetailArgs fromBundle(Bundle bundle) {
        WolDetailArgs __result = new WolDetailArgs();
        // Uses this class's loader on the bundle so a parcelled Wol can be rebuilt when it is
        // read.
        bundle.setClassLoader(WolDetailArgs.class.getClassLoader());
        if (bundle.containsKey("entry")) {
            // The check is made on the class, not on the value, so it gives the same result on
            // every call. A stored null passes through, and getEntry then returns null.
            if (Parcelable.class.isAssignableFrom(Wol.class) || Serializable.class.isAssignableFrom(Wol.class)) {
                Wol entry = (Wol) bundle.get("entry");
                __result.values.put("entry", entry);
            } else {
                throw new UnsupportedOperationException(Wol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"entry\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Wol getEntry() {
        return (Wol) values.get("entry");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (values.containsKey("entry")) {
            Wol entry = (Wol) values.get("entry");
            // A null entry is still written with putParcelable, so the key stays present.
            // Parcelable wins when Wol implements both interfaces.
            if (Parcelable.class.isAssignableFrom(Wol.class) || entry == null) {
                __result.putParcelable("entry", Parcelable.class.cast(entry));
            } else if (Serializable.class.isAssignableFrom(Wol.class)) {
                __result.putSerializable("entry", Serializable.class.cast(entry));
            } else {
                throw new UnsupportedOperationException(Wol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WolDetailArgs that = (WolDetailArgs) object;
        // Two args differ if only one of them has the key, even when both entries read as null.
        if (values.containsKey("entry") != that.values.containsKey("entry")) {
            return false;
        }
        if (getEntry() != null ? !getEntry().equals(that.getEntry()) : that.getEntry() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the 31 * result pattern over the single entry; a null entry hashes to 31 * 1 + 0 =
        // 31.
        result = 31 * result + (getEntry() != null ? getEntry().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WolDetailFragmentArgs{" +
                "entry=" + getEntry() +
                "}";
    }
}
