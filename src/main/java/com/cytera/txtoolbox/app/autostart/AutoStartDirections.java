/*
 * Builds navigation actions for the autostart screen. Four helpers return shared actions from
 * AppNavDirections. The fifth builds ActionAutostartToDetail, which carries a required AppEntry to
 * the detail destination. That action keeps its argument in a map and packs it into a Bundle when
 * getArguments is called. equals and hashCode use both the entry and the fixed action id.
 */
package com.cytera.txtoolbox.app.autostart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import app.toolbox.AppNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class AutoStartDirections {
    @NonNull
    public static NavDirections actionAbout() {
        return AppNavDirections.actionAbout();
    }

    @NonNull
    public static ActionAutostartToDetail actionAutostartToDetail(@NonNull AppEntry appEntry) {
        return new ActionAutostartToDetail(appEntry);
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

    public static class ActionAutostartToDetail implements NavDirections {
        /**
         * Raw map from argument name to value. The constructor and the setter both store under
         * "appEntry", so every instance holds that key, and "appEntry" is also the key the value
         * gets in the Bundle.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null with IllegalArgumentException, so every instance holds a non-null entry
         * from the start.
         */
        private ActionAutostartToDetail(@NonNull AppEntry appEntry) {
            if (appEntry == null) {
                throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("appEntry", appEntry);
            }
        }

        @NonNull
        public ActionAutostartToDetail setAppEntry(@NonNull AppEntry appEntry) {
            if (appEntry == null) {
                throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("appEntry", appEntry);
                return this;
            }
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("appEntry")) {
                AppEntry appEntry = (AppEntry) this.arguments.get("appEntry");
                // A null value also goes to putParcelable, since casting null to Parcelable
                // succeeds whatever the class.
                if (Parcelable.class.isAssignableFrom(AppEntry.class) || appEntry == null) {
                    __result.putParcelable("appEntry", Parcelable.class.cast(appEntry));
                } else {
                    if (!Serializable.class.isAssignableFrom(AppEntry.class)) {
                        throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __result.putSerializable("appEntry", Serializable.class.cast(appEntry));
                }
            }

            return __result;
        }

        public int getActionId() {
            return R.id.action_autostart_to_detail;
        }

        @Nullable
        public AppEntry getAppEntry() {
            return (AppEntry) this.arguments.get("appEntry");
        }

        /**
         * Equal when both actions hold the key or both lack it, their entries are equal or both
         * null, and their action ids match.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionAutostartToDetail that = (ActionAutostartToDetail) object;
                if (this.arguments.containsKey("appEntry") != that.arguments.containsKey("appEntry")) {
                    return false;
                } else {
                    if (this.getAppEntry() != null) {
                        if (!this.getAppEntry().equals(that.getAppEntry())) {
                            return false;
                        }
                    } else if (that.getAppEntry() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Seeded with 1 and mixed by 31. An entry hashing to 5 with action id a gives
            // 31*(31*1+5)+a = 1116+a; a null entry counts as 0 and gives 961+a.
            int result = 1;
            result = 31 * result + (this.getAppEntry() != null ? this.getAppEntry().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionAutostartToDetail(actionId=" + this.getActionId() + "){appEntry=" + this.getAppEntry() + "}";
        }
    }
}
