package com.norbelia.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CheckBoxData from the fields that its writeToParcel wrote.
 */
class CheckBoxDataCreator implements Parcelable.Creator<CheckBoxData> {
    @Override
    public CheckBoxData createFromParcel(Parcel parcel) {
        return new CheckBoxData(parcel, (byte) 0);
    }

    @Override
    public CheckBoxData[] newArray(int size) {
        return new CheckBoxData[size];
    }
}
