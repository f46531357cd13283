/*
 * A saved wake-on-LAN target: id, display name, MAC text, broadcast host and UDP port. It is
 * observable for data binding and parcelable so it can travel between screens as a navigation
 * argument. The name, broadcast and port setters notify bound views only when the value really
 * changes, while setMac stores silently. The parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.cytera.txtoolbox.network.wol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class Wol extends BaseObservable implements Parcelable {

    public static final String TAG = Wol.class.getSimpleName();

    /**
     * Table and column names for storage; no constant is defined for the id column here.
     */
    public static final String TABLE = "wol";

    public static final String NAME = "name";
    public static final String MAC = "mac";
    public static final String BROADCAST = "broadcast";
    public static final String PORT = "port";

    public long id;
    public String name;
    public String mac;
    public String broadcast;
    public int port;

    public Wol() {
        // Defaults a new entry to id 0, empty texts and port 9. Empty strings rather than null let
        // the equality checks in the setters run on a fresh entry.
        this(0, "", "", "", 9);
    }

    public Wol(long id, String name, String mac, String broadcast, int port) {
        this.id = id;
        this.name = name;
        this.mac = mac;
        this.broadcast = broadcast;
        this.port = port;
    }

    /**
     * Reads long, three strings, then int, in the same order as writeToParcel; reordering one side
     * alone would put values into the wrong fields.
     */
    private Wol(Parcel in) {
        id = in.readLong();
        name = in.readString();
        mac = in.readString();
        broadcast = in.readString();
        port = in.readInt();
    }

    public String getBroadcast() {
        return broadcast;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public void setBroadcast(String broadcast) {
        // Calls equals on the current value, so the field must be non-null here.
        if (!this.broadcast.equals(broadcast)) {
            this.broadcast = broadcast;
            // Notification is sent only after a real change, so setting the same text again does
            // nothing.
            notifyPropertyChanged(4);
        }
    }

    public void setMac(String mac) {
        // Stores without comparing or notifying, so bound views are not told of this change.
        this.mac = mac;
    }

    public void setName(String name) {
        if (!this.name.equals(name)) {
            this.name = name;
            notifyPropertyChanged(17);
        }
    }

    public void setPort(int port) {
        if (this.port != port) {
            this.port = port;
            notifyPropertyChanged(22);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares port, name, MAC and broadcast but not id, so an unsaved copy with the same
        // values equals a stored entry.
        Wol objWol = (Wol) obj;
        return port == objWol.port
                && name.equals(objWol.name)
                && mac.equals(objWol.mac)
                && broadcast.equals(objWol.broadcast);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(mac);
        out.writeString(broadcast);
        out.writeInt(port);
    }

    /**
     * Required by Parcelable; rebuilds entries through the private parcel constructor.
     */
    public static final Parcelable.Creator<Wol> CREATOR
            = new Parcelable.Creator<Wol>() {
        @Override
        public Wol createFromParcel(Parcel in) {
            return new Wol(in);
        }

        @Override
        public Wol[] newArray(int size) {
            return new Wol[size];
        }
    };
}
