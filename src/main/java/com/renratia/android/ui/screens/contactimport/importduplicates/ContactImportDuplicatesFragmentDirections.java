/*
 * Describes the navigation from this screen to the import summary, carrying a single boolean,
 * importCancelled. The static factory creates an ActionToImportSummary with the flag already
 * stored. getArguments copies that flag into a Bundle for the destination. setImportCancelled
 * changes the same instance and returns it for chaining, and equality and hashing depend on the
 * flag and the action id.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class ContactImportDuplicatesFragmentDirections {
  private ContactImportDuplicatesFragmentDirections() {
  }

  @NonNull
  public static ActionToImportSummary actionToImportSummary(boolean importCancelled) {
    return new ActionToImportSummary(importCancelled);
  }

  public static class ActionToImportSummary implements NavDirections {
    /**
     * This is a raw map keyed by argument name, with the flag stored boxed. The constructor always
     * puts the key, so the unboxing cast in getImportCancelled does not meet a missing value.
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
      // The constructor always fills the key, so this check passes here and the Bundle holds one
      // boolean. For example, passing true produces importCancelled=true.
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
      // Key presence is compared first, then the flag. The action id is a constant, so it is equal
      // for any two instances.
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
      // For a true flag this gives 31*32 plus the action id. For false it gives 31*31 plus the
      // action id.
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
