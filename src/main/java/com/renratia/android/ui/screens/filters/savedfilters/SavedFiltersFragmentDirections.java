/*
 * Builds the navigation directions that leave the saved-filters screen: one action with no
 * arguments, and one that carries a SavedFilterModel together with a boolean flag. The action with
 * arguments keeps its values in a private HashMap keyed by argument name. getArguments copies that
 * map into a Bundle when navigation asks for it. The filter is rejected as null both at
 * construction and in its setter, and the constructor stores both keys, so every instance holds
 * both arguments from the start.
 */
package com.renratia.android.ui.screens.filters.savedfilters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;
import com.renratia.android.data.models.SavedFilterModel;

import java.io.Serializable;
import java.util.HashMap;

public class SavedFiltersFragmentDirections {

  /**
   * The private constructor stops instantiation, so the class serves only as a holder of static
   * factory methods.
   */
  private SavedFiltersFragmentDirections() {
  }

  @NonNull
  public static ActionSavedFiltersToFilterVisibility actionSavedFiltersToFilterVisibility(@NonNull SavedFilterModel filterToUpdate,
      boolean isNewList) {
    return new ActionSavedFiltersToFilterVisibility(filterToUpdate, isNewList);
  }

  @NonNull
  public static NavDirections actionSavedFiltersToActiveFilter() {
    // This action needs no arguments, so ActionOnlyNavDirections pairs the action id with an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_saved_filters_to_active_filter);
  }

  public static class ActionSavedFiltersToFilterVisibility implements NavDirections {
    /**
     * Raw map from argument name to boxed value; its key strings are reused as the Bundle keys in
     * getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionSavedFiltersToFilterVisibility(@NonNull SavedFilterModel filterToUpdate,
        boolean isNewList) {
      // @NonNull is only an annotation and is not enforced at run time, so null is rejected
      // explicitly here.
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      // The flag is autoboxed to Boolean when stored, and getIsNewList unboxes it again with a
      // cast.
      this.arguments.put("isNewList", isNewList);
    }

    @NonNull
    public ActionSavedFiltersToFilterVisibility setFilterToUpdate(
        @NonNull SavedFilterModel filterToUpdate) {
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      return this;
    }

    @NonNull
    public ActionSavedFiltersToFilterVisibility setIsNewList(boolean isNewList) {
      // Setters return this so they can be chained on the instance before it is passed to
      // navigation.
      this.arguments.put("isNewList", isNewList);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterToUpdate")) {
        SavedFilterModel filterToUpdate = (SavedFilterModel) arguments.get("filterToUpdate");
        // The type test looks at the SavedFilterModel class rather than the value, so it picks the
        // same branch on every call; a null filter also takes this branch, because
        // Parcelable.class.cast(null) returns null.
        if (Parcelable.class.isAssignableFrom(SavedFilterModel.class) || filterToUpdate == null) {
          __result.putParcelable("filterToUpdate", Parcelable.class.cast(filterToUpdate));
        } else if (Serializable.class.isAssignableFrom(SavedFilterModel.class)) {
          __result.putSerializable("filterToUpdate", Serializable.class.cast(filterToUpdate));
        } else {
          throw new UnsupportedOperationException(SavedFilterModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isNewList")) {
        boolean isNewList = (boolean) arguments.get("isNewList");
        __result.putBoolean("isNewList", isNewList);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_saved_filters_to_filter_visibility;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SavedFilterModel getFilterToUpdate() {
      return (SavedFilterModel) arguments.get("filterToUpdate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNewList() {
      // The unboxing cast would throw NullPointerException on a missing key, but the constructor
      // always stores isNewList.
      return (boolean) arguments.get("isNewList");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSavedFiltersToFilterVisibility that = (ActionSavedFiltersToFilterVisibility) object;
      // Equality checks key presence first, then the values, then the action id, so two separate
      // instances with an equal filter and flag compare equal.
      if (arguments.containsKey("filterToUpdate") != that.arguments.containsKey("filterToUpdate")) {
        return false;
      }
      // The filter is compared with SavedFilterModel.equals rather than by identity, and the check
      // handles null on either side.
      if (getFilterToUpdate() != null ? !getFilterToUpdate().equals(that.getFilterToUpdate()) : that.getFilterToUpdate() != null) {
        return false;
      }
      if (arguments.containsKey("isNewList") != that.arguments.containsKey("isNewList")) {
        return false;
      }
      if (getIsNewList() != that.getIsNewList()) {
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
      // The hash folds the same fields as equals with multiplier 31; for example, a null filter
      // with isNewList true gives 31*1+0 = 31, then 31*31+1 = 962, then 29822 plus the action id.
      result = 31 * result + (getFilterToUpdate() != null ? getFilterToUpdate().hashCode() : 0);
      result = 31 * result + (getIsNewList() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSavedFiltersToFilterVisibility(actionId=" + getActionId() + "){"
          + "filterToUpdate=" + getFilterToUpdate()
          + ", isNewList=" + getIsNewList()
          + "}";
    }
  }
}
