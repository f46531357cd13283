/*
 * Builds Navigation component directions for the app's actions: three argument-free actions
 * wrapped in ActionOnlyNavDirections, and ActionWebview, which carries an optional title and url.
 * Callers chain setTitle and setUrl on the object returned by actionWebview(), then hand it to a
 * NavController, which reads getActionId and getArguments.
 */
package app.toolbox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import java.util.HashMap;

public class AppNavDirections {

    public static ActionWebview actionWebview() {
        return new ActionWebview();
    }

    public static NavDirections actionAbout() {
        return new ActionOnlyNavDirections(R.id.action_about);
    }

    public static NavDirections actionPurchase() {
        return new ActionOnlyNavDirections(R.id.action_purchase);
    }

    public static NavDirections actionSettings(){
        return new ActionOnlyNavDirections(R.id.action_settings);
    }

    public static class ActionWebview implements NavDirections {

        /**
         * Raw map holding only the keys the caller has set; key presence is what separates "never
         * set" from "set to null".
         */
        private final HashMap arguments;

        /**
         * Private so instances come only from AppNavDirections.actionWebview().
         */
        private ActionWebview() {
            this.arguments = new HashMap();
        }

        @NonNull
        public ActionWebview setTitle(String title) {

            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public ActionWebview setUrl(String url) {

            this.arguments.put("url", url);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {

            // Both keys always go into the Bundle, as null when unset, so the destination can read
            // "title" and "url" without checking for them first.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("title")) {
                result.putString("title", (String) this.arguments.get("title"));
            } else {
                result.putString("title", null);
            }

            if (this.arguments.containsKey("url")) {
                result.putString("url", (String) this.arguments.get("url"));
            } else {
                result.putString("url", null);
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_webview;
        }

        public String getTitle() {
            return (String) arguments.get("title");
        }

        public String getUrl() {
            return (String) arguments.get("url");
        }

        /**
         * Compares key presence before values, so an instance after setTitle(null) is not equal to
         * one where setTitle was never called, even though both return null from getTitle and give
         * the same Bundle.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && ActionWebview.class == object.getClass()) {
                ActionWebview that = (ActionWebview) object;
                if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                    return false;
                }
                if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                    return false;
                }

                if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                    return false;
                }
                if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        /**
         * Uses only values, not key presence, so the "set to null" and "never set" cases hash the
         * same, which equals allows. With title and url both null: 31*1+0=31, 31*31+0=961, then
         * 961*31+actionId = 29791+actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionWebview(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", url=" + getUrl()
                    + "}";
        }
    }
}
