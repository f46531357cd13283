/*
 * Parcelable reference to an app package or one of its components that reads whether it is
 * disabled through PackageManager and changes that by running a pm enable/disable command as root.
 * setState runs the command, then calls isDisabled again to report whether the change took effect.
 * toggleState passes the current disabled flag to setState. writeToParcel and the Parcel
 * constructor must use the same field order: packageName, className, packageOnly.
 */
package com.cytera.base.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util2.Logger;
import app.util2.ShellUtils;

public final class ComponentState implements Parcelable {
    public static final String TAG = ComponentState.class.getSimpleName();

    private final String packageName;
    @Nullable
    private final String className;
    /**
     * True when className is null or empty, so the whole package is queried and changed instead of
     * a single component.
     */
    private final boolean packageOnly;

    private ComponentState(Parcel parcel) {
        this.packageName = parcel.readString();
        this.className = parcel.readString();
        this.packageOnly = parcel.readInt() != 0;
    }

    public ComponentState(String packageName) {
        this(packageName, null);
    }

    public ComponentState(String packageName, @Nullable String className) {
        this.packageName = packageName;
        this.className = className;
        this.packageOnly = TextUtils.isEmpty(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDisabled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            int state = packageOnly
                    ? pm.getApplicationEnabledSetting(packageName)
                    : pm.getComponentEnabledSetting(new ComponentName(packageName, className));
            // Only the two disabled states count, so default and enabled both give false.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (Exception e) {
            // Any failure, such as an unknown package name, is reported as not disabled.
            return false;
        }
    }

    public boolean setState(Context context, boolean shouldEnable) {
        String cmd = String.format("pm %s %s",
                shouldEnable ? "enable" : "disable",
                (packageOnly ? packageName : packageName + "/" + className).replace("$", "\\$"));
        String output = ShellUtils.execSUSingle(cmd);
        Logger.d(this, "setState:" + output);
        // The shell output is only logged. The result is true when the re-read state matches the
        // request, e.g. shouldEnable true and the target is no longer disabled.
        return shouldEnable == !isDisabled(context);
    }

    public boolean toggleState(Context context) {
        // A disabled target gets shouldEnable true and is enabled, and an enabled one is disabled.
        return setState(context, isDisabled(context));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(className);
        parcel.writeInt(packageOnly ? 1 : 0);
    }

    public static final Creator<ComponentState> CREATOR = new Creator<ComponentState>() {
        @Override
        public ComponentState createFromParcel(Parcel parcel) {
            return new ComponentState(parcel);
        }

        @Override
        public ComponentState[] newArray(int i) {
            return new ComponentState[i];
        }
    };
}
