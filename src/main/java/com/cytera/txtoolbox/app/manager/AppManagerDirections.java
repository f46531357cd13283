/*
 * Builds navigation directions for the app manager screen: four methods hand back the shared
 * app-level actions, and actionAppToDetail creates an ActionAppToDetail that carries one AppEntry
 * under the key "appEntry". The navigation controller reads getActionId for the destination and
 * getArguments for the Bundle, and equals and hashCode let two directions that hold equal entries
 * compare equal.
 */
package com.cytera.txtoolbox.app.manager;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import app.toolbox.AppNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class AppManagerDirections {
  public static AppNavDirections.ActionWebview actionWebview() {
    return AppNavDirections.actionWebview();
  }

  public static NavDirections actionSettings() {
    return AppNavDirections.actionSettings();
  }

  public static NavDirections actionAbout() {
    return AppNavDirections.actionAbout();
  }

  public static NavDirections actionPurchase() {
    return AppNavDirections.actionPurchase();
  }

  public static ActionAppToDetail actionAppToDetail(@NonNull AppEntry appEntry) {
    return new ActionAppToDetail(appEntry);
  }

  public static class ActionAppToDetail implements NavDirections {
    /**
     * Holds arguments by name until getArguments packs them; the constructor and setAppEntry both
     * reject null, so the "appEntry" key is always present with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionAppToDetail(@NonNull AppEntry appEntry) {
      if (appEntry == null) {
        throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appEntry", appEntry);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAppToDetail setAppEntry(@NonNull AppEntry appEntry) {
      if (appEntry == null) {
        throw new IllegalArgumentException("Argument \"appEntry\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appEntry", appEntry);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("appEntry")) {
        AppEntry appEntry = (AppEntry) arguments.get("appEntry");
        // The type checks are on the AppEntry class, not on the instance, so the branch taken is
        // fixed for the class; a null value goes through putParcelable, and a class that is
        // neither Parcelable nor Serializable fails here, when the Bundle is built, rather than at
        // construction.
        if (Parcelable.class.isAssignableFrom(AppEntry.class) || appEntry == null) {
          __result.putParcelable("appEntry", Parcelable.class.cast(appEntry));
        } else if (Serializable.class.isAssignableFrom(AppEntry.class)) {
          __result.putSerializable("appEntry", Serializable.class.cast(appEntry));
        } else {
          throw new UnsupportedOperationException(AppEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_app_to_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AppEntry getAppEntry() {
      return (AppEntry) arguments.get("appEntry");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAppToDetail that = (ActionAppToDetail) object;
      // Compares presence of the key first, then the entries by equals, then the action ID.
      if (arguments.containsKey("appEntry") != that.arguments.containsKey("appEntry")) {
        return false;
      }
      if (getAppEntry() != null ? !getAppEntry().equals(that.getAppEntry()) : that.getAppEntry() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With entry hash h and action ID a, the result is 31 * (31 * 1 + h) + a = 961 + 31h + a;
      // for example h = 2 gives 1023 + a.
      result = 31 * result + (getAppEntry() != null ? getAppEntry().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAppToDetail(actionId=" + getActionId() + "){"
          + "appEntry=" + getAppEntry()
          + "}";
    }
  }
}
