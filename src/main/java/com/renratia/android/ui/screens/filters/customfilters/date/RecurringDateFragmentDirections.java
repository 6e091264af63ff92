/*
 * Builds the navigation action from the recurring-date screen to the custom date filter, carrying
 * a filter-group model and a recurring flag. The static factory creates an
 * ActionToCustomDateFilter, which stores both values in a private map that its chainable setters
 * can overwrite. Through the NavDirections interface, navigation reads getActionId for the graph
 * action and getArguments for a Bundle. That Bundle holds the model as Parcelable or Serializable,
 * depending on what the model class implements, and the flag as a boolean.
 */
package com.renratia.android.ui.screens.filters.customfilters.date;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renratia.android.R;
import com.renratia.android.data.models.FilterGroupModel;

import java.io.Serializable;
import java.util.HashMap;

public class RecurringDateFragmentDirections {
  /**
   * Private and empty: the class only offers its static factory, so it is never instantiated.
   */
  private RecurringDateFragmentDirections() {
  }

  @NonNull
  public static ActionToCustomDateFilter actionToCustomDateFilter(
      @NonNull FilterGroupModel filterGroupModel, boolean isRecurring) {
    return new ActionToCustomDateFilter(filterGroupModel, isRecurring);
  }

  public static class ActionToCustomDateFilter implements NavDirections {
    /**
     * The constructor puts both keys, so "filterGroupModel" and "isRecurring" are present in every
     * instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToCustomDateFilter(@NonNull FilterGroupModel filterGroupModel,
        boolean isRecurring) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      // The boolean is autoboxed into the raw map, and getIsRecurring unboxes it on read.
      this.arguments.put("isRecurring", isRecurring);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToCustomDateFilter setFilterGroupModel(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToCustomDateFilter setIsRecurring(boolean isRecurring) {
      this.arguments.put("isRecurring", isRecurring);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterGroupModel")) {
        FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
        // Parcelable is tried before Serializable; a null value would also go here, because
        // Class.cast(null) returns null.
        if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || filterGroupModel == null) {
          __result.putParcelable("filterGroupModel", (Parcelable) Parcelable.class.cast(filterGroupModel));
        } else if (Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
          __result.putSerializable("filterGroupModel", (Serializable) Serializable.class.cast(filterGroupModel));
        } else {
          throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor always stores this key, so the flag is always written to the Bundle.
      if (arguments.containsKey("isRecurring")) {
        boolean isRecurring = (boolean) arguments.get("isRecurring");
        __result.putBoolean("isRecurring", isRecurring);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This resource id names the navigation-graph action; it is also part of equals and
      // hashCode.
      return R.id.action_to_custom_date_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRecurring() {
      // The unboxing cannot hit null, because the constructor stores this key and setIsRecurring
      // only ever replaces it.
      return (boolean) arguments.get("isRecurring");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToCustomDateFilter that = (ActionToCustomDateFilter) object;
      if (arguments.containsKey("filterGroupModel") != that.arguments.containsKey("filterGroupModel")) {
        return false;
      }
      // If the model is null on this side, the objects are equal only when the other model is also
      // null; otherwise the model's own equals decides.
      if (getFilterGroupModel() != null ? !getFilterGroupModel().equals(that.getFilterGroupModel()) : that.getFilterGroupModel() != null) {
        return false;
      }
      if (arguments.containsKey("isRecurring") != that.arguments.containsKey("isRecurring")) {
        return false;
      }
      if (getIsRecurring() != that.getIsRecurring()) {
        return false;
      }
      // Compared even though every instance of this class returns the same action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      // Example: model hash h, flag true and action id a give ((31 + h) * 31 + 1) * 31 + a, with
      // int overflow wrapping around.
      result = 31 * result + (getIsRecurring() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "ActionToCustomDateFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + ", isRecurring=" + getIsRecurring()
          + "}";
    }
  }
}
