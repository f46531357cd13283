/*
 * Navigation actions leading from the list screen. Four of them delegate to the shared
 * AppNavDirections, and actionWolToDetail builds an action carrying a single entry argument. That
 * argument is kept in a map under the key "entry" and is turned into a Bundle only when
 * getArguments is called.
 */
package com.cytera.txtoolbox.network.wol;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.toolbox.AppNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class WolFragmentDirections {
  public static NavDirections actionAbout() {
    return AppNavDirections.actionAbout();
  }

  public static NavDirections actionSettings() {
    return AppNavDirections.actionSettings();
  }

  public static AppNavDirections.ActionWebview actionWebview() {
    return AppNavDirections.actionWebview();
  }

  public static NavDirections actionPurchase() {
    return AppNavDirections.actionPurchase();
  }

  public static ActionWolToDetail actionWolToDetail(Wol entry) {
    return new ActionWolToDetail(entry);
  }

  public static class ActionWolToDetail implements NavDirections {
    /**
     * Raw map holding the argument under "entry"; a null entry is stored as well.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWolToDetail(Wol entry) {
      this.arguments.put("entry", entry);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("entry")) {
        Wol entry = (Wol) arguments.get("entry");
        // Wol implements Parcelable, so this branch is always taken for this type, including for a
        // null entry.
        if (Parcelable.class.isAssignableFrom(Wol.class) || entry == null) {
          __result.putParcelable("entry", Parcelable.class.cast(entry));
        } else if (Serializable.class.isAssignableFrom(Wol.class)) {
          __result.putSerializable("entry", Serializable.class.cast(entry));
        } else {
          throw new UnsupportedOperationException(Wol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public ActionWolToDetail setEntry(Wol entry) {
      this.arguments.put("entry", entry);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Wol getEntry() {
      return (Wol) arguments.get("entry");
    }

    @Override
    public int getActionId() {
      return R.id.action_wol_to_detail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWolToDetail that = (ActionWolToDetail) object;
      // Two actions are equal when both do or do not hold the key, their entries are equal by
      // Wol.equals (which ignores id), and their action ids match.
      if (arguments.containsKey("entry") != that.arguments.containsKey("entry")) {
        return false;
      }
      if (getEntry() != null ? !getEntry().equals(that.getEntry()) : that.getEntry() != null) {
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
      // Combines the entry's hash code and the action id with the usual multiplier of 31.
      result = 31 * result + (getEntry() != null ? getEntry().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Readable form listing the action id and entry, used for logging.
      return "ActionWolToDetail(actionId=" + getActionId() + "){"
          + "entry=" + getEntry()
          + "}";
    }
  }
}
