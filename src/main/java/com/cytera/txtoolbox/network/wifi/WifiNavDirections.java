/*
 * Builds navigation actions for the Wi-Fi screens. Four factory methods pass straight through to
 * AppNavDirections for app-wide destinations. actionWifiToDetail builds a WifiToDetailAction that
 * carries one WiFiAP. That action keeps its argument in a map under the key "wifiAp", compares and
 * hashes by that AP and its fixed action id, and writes the AP into a Bundle when arguments are
 * requested.
 */
package com.cytera.txtoolbox.network.wifi;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.toolbox.AppNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class WifiNavDirections {

    @NonNull
    public static NavDirections actionAbout() {
        return AppNavDirections.actionAbout();
    }

    @NonNull
    public static NavDirections actionPurchase() {
        return AppNavDirections.actionPurchase();
    }

    @NonNull
    public static NavDirections actionSettings() {
        return AppNavDirections.actionSettings();
    }

    @NonNull
    public static AppNavDirections.ActionWebview actionWebview() {
        return AppNavDirections.actionWebview();
    }

    /**
     * Throws IllegalArgumentException for a null AP, through the constructor.
     */
    @NonNull
    public static WifiToDetailAction actionWifiToDetail(WiFiAP wifiAp) {
        return new WifiToDetailAction(wifiAp);
    }

    public static class WifiToDetailAction implements NavDirections {
        /**
         * A raw map with a single key. The casts in getWifiAp and getArguments rely on only WiFiAP
         * values being put under that key.
         */
        private final HashMap values = new HashMap();

        /**
         * Private, so instances come only from actionWifiToDetail.
         */
        @SuppressWarnings("unchecked")
        private WifiToDetailAction(WiFiAP wifiAp) {
            if (wifiAp == null) {
                throw new IllegalArgumentException("Argument \"wifiAp\" is marked as non-null but was passed a null value.");
            } else {
                values.put("wifiAp", wifiAp);
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public WifiToDetailAction setWifiAp(@NonNull WiFiAP wifiAp) {
            if (wifiAp == null) {
                throw new IllegalArgumentException("Argument \"wifiAp\" is marked as non-null but was passed a null value.");
            } else {
                values.put("wifiAp", wifiAp);
            }
            return this;
        }

        @NonNull
        public WiFiAP getWifiAp() {
            // Not null in practice, since both the constructor and setWifiAp reject null.
            return (WiFiAP)values.get("wifiAp");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && getClass() == object.getClass()) {
                WifiToDetailAction that = (WifiToDetailAction)object;
                if (values.containsKey("wifiAp") != that.values.containsKey("wifiAp")) {
                    return false;
                } else {
                    // AP equality decides the result, because getActionId returns the same
                    // constant for every instance.
                    if (getWifiAp() != null) {
                        if (!getWifiAp().equals(that.getWifiAp())) {
                            return false;
                        }
                    } else if (that.getWifiAp() != null) {
                        return false;
                    }

                    return getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines the AP hash and the action id with the usual 31 multiplier, matching the
            // fields equals compares. For an AP hash of 7 and an action id of 100: 31*1+7 = 38,
            // then 31*38+100 = 1278.
            result = 31 * result + (getWifiAp() != null ? getWifiAp().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_wifi_to_detail;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (values.containsKey("wifiAp")) {
                WiFiAP wifiAp = (WiFiAP)values.get("wifiAp");
                // Parcelable wins if WiFiAP implements both interfaces, and a null value also goes
                // through putParcelable. The checks test the class, not the instance, so every
                // action makes the same choice.
                if (Parcelable.class.isAssignableFrom(WiFiAP.class) || wifiAp == null) {
                    __outBundle.putParcelable("wifiAp", Parcelable.class.cast(wifiAp));
                } else if (Serializable.class.isAssignableFrom(WiFiAP.class)) {
                    __outBundle.putSerializable("wifiAp", Serializable.class.cast(wifiAp));
                } else {
                    // Reached only if WiFiAP is neither Parcelable nor Serializable. The failure
                    // happens when arguments are built, not at construction.
                    throw new UnsupportedOperationException(WiFiAP.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            return __outBundle;
        }

        @Override
        public String toString() {
            return "ActionWifiToDetail(actionId=" + getActionId() + "){" + "wifiAp=" + getWifiAp() + "}";
        }
    }
}
