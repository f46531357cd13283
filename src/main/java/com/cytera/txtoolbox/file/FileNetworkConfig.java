/*
 * Holds one network file connection's settings (name, server, user, password, anonymous flag) as
 * an observable bean for data binding and as a Parcelable. Each setter updates its field and then
 * notifies data-binding observers with a numeric property id. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. Instances sort by name in descending
 * order.
 */
package com.cytera.txtoolbox.file;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

public class FileNetworkConfig extends BaseObservable implements Parcelable, Comparable<FileNetworkConfig> {

    public static final String TABLE = "file_network";

    public static final String NAME = "name";
    public static final String SERVER = "server";
    public static final String USER = "user";
    public static final String PASSWORD = "password";
    public static final String MODIFYTIME = "modifytime";
    public static final String ANONYMOUS = "anonymous";

    public static final String TAG = FileNetworkConfig.class.getSimpleName();

    public long id;

    public String name;
    public String server;
    public String user;
    public String password;
    public boolean anonymous;

    /**
     * Defaults to id 0, empty strings for every text field and not anonymous, so the getters of a
     * fresh instance return no nulls.
     */
    public FileNetworkConfig() {
        this(0L, "", "", "", "", false);
    }

    public FileNetworkConfig(long id, String name, String server, String user, String password, boolean anonymous) {
        this.id = id;
        this.name = name;
        this.server = server;
        this.user = user;
        this.password = password;
        this.anonymous = anonymous;
    }

    /**
     * Must mirror writeToParcel: a long id, then four strings in the order name, server, user,
     * password, then an int where 1 means anonymous. Any mismatch shifts every later field.
     */
    private FileNetworkConfig(Parcel in) {
        id = in.readLong();
        name = in.readString();
        server = in.readString();
        user = in.readString();
        password = in.readString();
        anonymous = in.readInt() == 1;
    }

    public boolean getAnonymous() {
        return anonymous;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(17);
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        // Stores the value without leading or trailing whitespace, so " host " becomes "host". A
        // null argument throws NullPointerException.
        this.server = server.trim();
        notifyPropertyChanged(25);
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
        notifyPropertyChanged(29);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(20);
    }

    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike, so a config with no name shows its server
        // instead.
        return TextUtils.isEmpty(name) ? server : name;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        notifyPropertyChanged(3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(server);
        dest.writeString(user);
        dest.writeString(password);
        dest.writeInt(anonymous ? 1 : 0);
    }

    public static final Creator<FileNetworkConfig> CREATOR = new Creator<FileNetworkConfig>() {
        @Override
        public FileNetworkConfig createFromParcel(Parcel in) {
            return new FileNetworkConfig(in);
        }

        @Override
        public FileNetworkConfig[] newArray(int size) {
            return new FileNetworkConfig[size];
        }
    };

    @Override
    public int compareTo(FileNetworkConfig c) {
        // The operands are swapped relative to natural order, so sorting gives descending names.
        // With this named "a" and c named "b", "b".compareTo("a") is positive, which places "b"
        // first. The argument's name must not be null.
        return c.name.compareTo(this.name);
    }
}
