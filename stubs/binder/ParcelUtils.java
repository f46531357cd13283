// Stand-in for the Play services internal parcel helper (its renamed form is served by no
// registry): reads a parcelable written after a presence flag.
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** A zero flag stands for null; any other value is followed by the object itself. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
