/*
 * Builds the navigation actions that leave the sensor list screen. Most factories forward to
 * AppNavDirections. actionSensorToDetail instead builds an ActionSensorToDetail, which keeps its
 * one argument, an int under the key "type", in a map. That argument is turned into a Bundle for
 * the navigation component, together with the action id R.id.action_sensor_to_detail.
 */
package com.cytera.txtoolbox.device.sensor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.toolbox.AppNavDirections;

import java.util.HashMap;

public class SensorFragmentDirections {
    @NonNull
    public static NavDirections actionAbout() {
        return AppNavDirections.actionAbout();
    }

    @NonNull
    public static NavDirections actionPurchase() {
        return AppNavDirections.actionPurchase();
    }

    @NonNull
    public static ActionSensorToDetail actionSensorToDetail(int type) {
        return new ActionSensorToDetail(type);
    }

    @NonNull
    public static NavDirections actionSettings() {
        return AppNavDirections.actionSettings();
    }

    @NonNull
    public static AppNavDirections.ActionWebview actionWebview() {
        return AppNavDirections.actionWebview();
    }

    public static class ActionSensorToDetail implements NavDirections {
        /**
         * Holds boxed values by string key. Both the constructor and setType store "type", so the
         * key is present on every instance.
         */
        private final HashMap arguments = new HashMap();

        private ActionSensorToDetail(int type) {
            this.arguments.put("type", type);
        }

        @NonNull
        public ActionSensorToDetail setType(int type) {
            this.arguments.put("type", type);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("type")) {
                // Unboxes the stored Integer into a plain int Bundle entry under the same key.
                int type = (Integer) this.arguments.get("type");
                __result.putInt("type", type);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_sensor_to_detail;
        }

        public int getType() {
            // Unboxes the stored value. Because "type" is always stored, this never reads a
            // missing key.
            return (Integer) this.arguments.get("type");
        }

        @Override
        public boolean equals(Object object) {
            if (this
                    == object) {
                return true;
            }
            if (object
                    != null && getClass()
                    == object.getClass()) {
                ActionSensorToDetail that = (ActionSensorToDetail) object;
                // Two actions are equal only when both hold or both lack the type, their types
                // match, and their action ids match.
                if (this.arguments.containsKey("type")
                        != that.arguments.containsKey("type")) {
                    return false;
                }
                if (getType()
                        != that.getType()) {
                    return false;
                }
                if (getActionId()
                        != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For type 3, the result is 31 * (31 + 3) + actionId, which is 1054 + actionId, so
            // equal actions hash alike.
            result = 31 * result + (getType());
            result = 31 * result + (getActionId());
            return result;
        }

        @Override
        public String toString() {
            // For type 3 this yields "ActionSensorToDetail(actionId=<id>){type=3}".
            return "ActionSensorToDetail(actionId="
                    + getActionId()
                    + "){"
                    + "type="
                    + getType()
                    + "}";
        }
    }
}
