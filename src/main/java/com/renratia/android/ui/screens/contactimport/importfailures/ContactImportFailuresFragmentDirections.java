/*
 * Describes the navigation from the failures screen to the import summary, carrying one boolean,
 * importCancelled. The static factory returns an ActionToImportSummary whose map already holds the
 * flag. getArguments turns that map into the Bundle passed to the destination. setImportCancelled
 * mutates and returns the same object, and equals and hashCode use the flag plus the action id.
 */
package com.renratia.android.ui.screens.contactimport.importfailures;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class ContactImportFailuresFragmentDirections {
  private ContactImportFailuresFragmentDirections() {
  }

  @NonNull
  public static ActionToImportSummary actionToImportSummary(boolean importCancelled) {
    return new ActionToImportSummary(importCancelled);
  }

  public static class ActionToImportSummary implements NavDirections {
    /**
     * This map keys arguments by name and boxes the flag. The private constructor writes the key
     * every time, so reading it back with an unboxing cast does not see null.
     */
    private final HashMap arguments = new HashMap();

    private ActionToImportSummary(boolean importCancelled) {
        this.arguments.put("importCancelled", importCancelled);
    }

    @NonNull
    public ActionToImportSummary setImportCancelled(boolean importCancelled) {
        this.arguments.put("importCancelled", importCancelled);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present here, so the result always carries importCancelled. A false
      // flag, for instance, becomes importCancelled=false in the Bundle.
      if (arguments.containsKey("importCancelled")) {
        boolean importCancelled = (boolean) arguments.get("importCancelled");
        __result.putBoolean("importCancelled", importCancelled);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_import_summary;
    }

    @SuppressWarnings("unchecked")
    public boolean getImportCancelled() {
      return (boolean) arguments.get("importCancelled");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToImportSummary that = (ActionToImportSummary) object;
      // Both objects always hold the key, so this comparison passes. The result then depends on
      // the flag, because the action id is fixed.
      if (arguments.containsKey("importCancelled") != that.arguments.containsKey("importCancelled")) {
        return false;
      }
      if (getImportCancelled() != that.getImportCancelled()) {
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
      // The seed is 1, so true contributes 31*(31+1) and false contributes 31*31, and the action
      // id is added after that.
      result = 31 * result + (getImportCancelled() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToImportSummary(actionId=" + getActionId() + "){"
          + "importCancelled=" + getImportCancelled()
          + "}";
    }
  }
}
