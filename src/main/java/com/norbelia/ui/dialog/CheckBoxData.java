/*
 * Holds one checkbox's list position, label and checked state, and flattens it to and from an
 * Android Parcel. writeToParcel and the Parcel constructor must use the same order: int, then
 * string, then serialized Boolean.
 */
package com.norbelia.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckBoxData implements Parcelable {
    int position;
    String label;
    boolean checked;
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CheckBoxDataCreator();

    public CheckBoxData(int position, String label, boolean checked) {
        this.position = position;
        this.label = label;
        this.checked = checked;
    }

    private CheckBoxData(Parcel parcel) {
        this.position = parcel.readInt();
        this.label = parcel.readString();
        this.checked = ((Boolean)parcel.readSerializable()).booleanValue();
    }

    /**
     * The byte argument is unused; it only gives package code a visible signature that delegates
     * to the private constructor.
     */
    CheckBoxData(Parcel parcel, byte marker) {
        this(parcel);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeString(this.label);
        parcel.writeSerializable(Boolean.valueOf(this.checked));
    }
}
