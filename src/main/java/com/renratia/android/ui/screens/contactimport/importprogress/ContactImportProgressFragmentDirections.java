/*
 * Lists the three navigation actions available from the import progress screen. Reviewing
 * duplicates and reviewing failures take no arguments and use ActionOnlyNavDirections. Going to
 * the import summary returns an ActionToImportSummary that carries the importCancelled flag. That
 * flag lives in an internal map and is copied into a Bundle by getArguments, and
 * setImportCancelled modifies the same instance.
 */
package com.renratia.android.ui.screens.contactimport.importprogress;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class ContactImportProgressFragmentDirections {
  private ContactImportProgressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToReviewDuplicates() {
    // This action and the failures action below are fixed: they carry no arguments, and each
    // differs only in its action id.
    return new ActionOnlyNavDirections(R.id.action_to_review_duplicates);
  }

  @NonNull
  public static NavDirections actionToReviewFailures() {
    return new ActionOnlyNavDirections(R.id.action_to_review_failures);
  }

  @NonNull
  public static ActionToImportSummary actionToImportSummary(boolean importCancelled) {
    return new ActionToImportSummary(importCancelled);
  }

  public static class ActionToImportSummary implements NavDirections {
    /**
     * The flag is held boxed in a raw map under its argument name. The constructor stores it
     * immediately, so later unboxing reads find a value.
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
      // Because the key is set at construction, the Bundle always contains importCancelled.
      // Passing true here produces importCancelled=true.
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
      // This is a direct unboxing cast, so it depends on the key having been stored, which the
      // constructor and the setter guarantee.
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
      // Presence of the key, the flag value, and the constant action id are compared in that
      // order. In practice two instances differ only when their flags differ.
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
      // Starting from 1, a true flag yields 32 and a false flag yields 31. That value is
      // multiplied by 31 before the action id is added.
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
