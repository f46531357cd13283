/*
 * Rebuilds a MethodInvocation from a safe-parcel stream. After the object header, it reads tagged
 * fields until the object's end position, stores each by its field id 1 to 8, and skips ids it
 * does not know. It then checks that reading stopped exactly at the end and passes the values to
 * the constructor in field-id order.
 */
package gms.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends; the loop stops there so data after
        // the object is not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for numbers and null for strings.
        long secondLong = 0L;
        long firstLong = 0L;
        String firstString = null;
        String secondString = null;
        int thirdInt = 0;
        int secondInt = 0;
        int firstInt = 0;
        int lastInt = 0;

        while (parcel.dataPosition() < end) {
            // getFieldId takes the id from this header, and each reader takes the header to know
            // how far the field extends.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    lastInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their size, so a parcel with extra fields still
                    // parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws a parse exception unless the read position sits exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 8: the three ints, the two longs, the two strings, then
        // the int from field 8.
        return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, lastInt);
    }
    @Override
    public final Object[] newArray(int size) {
        // Returns a typed MethodInvocation array, though the creator is declared with a raw type.
        return new MethodInvocation[size];
    }
}
