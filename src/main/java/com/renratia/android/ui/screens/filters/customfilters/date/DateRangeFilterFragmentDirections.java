/*
 * Creates the two navigation actions offered from DateRangeFilterFragment, each a NavDirections
 * object pairing a fixed action resource id with an argument Bundle. actionToCustomDateFilter
 * carries a FilterGroupModel and an isRecurring flag, while actionToRecurringDateFilter carries
 * only the model. Each action keeps its values in a private map, lets callers replace them through
 * chained setters, and turns them into a Bundle only when getArguments is called. The custom date
 * action writes exactly the keys CustomDateFragmentArgs.fromBundle requires, so its Bundle passes
 * those checks.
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

public class DateRangeFilterFragmentDirections {
  /**
   * No instances; the class only groups the static factories and the action types.
   */
  private DateRangeFilterFragmentDirections() {
  }

  @NonNull
  public static ActionToCustomDateFilter actionToCustomDateFilter(
      @NonNull FilterGroupModel filterGroupModel, boolean isRecurring) {
    return new ActionToCustomDateFilter(filterGroupModel, isRecurring);
  }

  @NonNull
  public static ActionToRecurringDateFilter actionToRecurringDateFilter(
      @NonNull FilterGroupModel filterGroupModel) {
    return new ActionToRecurringDateFilter(filterGroupModel);
  }

  /**
   * Mutable action holding just the model. Setters change this object in place, so an action
   * reused after a setter call carries the new value.
   */
  public static class ActionToRecurringDateFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToRecurringDateFilter(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToRecurringDateFilter setFilterGroupModel(
        @NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterGroupModel")) {
        FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
        if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || filterGroupModel == null) {
          __result.putParcelable("filterGroupModel", (Parcelable) Parcelable.class.cast(filterGroupModel));
        } else if (Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
          __result.putSerializable("filterGroupModel", (Serializable) Serializable.class.cast(filterGroupModel));
        } else {
          throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_recurring_date_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToRecurringDateFilter that = (ActionToRecurringDateFilter) object;
      if (arguments.containsKey("filterGroupModel") != that.arguments.containsKey("filterGroupModel")) {
        return false;
      }
      if (getFilterGroupModel() != null ? !getFilterGroupModel().equals(that.getFilterGroupModel()) : that.getFilterGroupModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With model hash h and action id a, the result is 31*(31+h)+a, built from the same fields
      // equals compares.
      int result = 1;
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToRecurringDateFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + "}";
    }
  }

  /**
   * Action carrying the model and the isRecurring flag. The constructor always stores both, so
   * getIsRecurring never unboxes a missing value.
   */
  public static class ActionToCustomDateFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToCustomDateFilter(@NonNull FilterGroupModel filterGroupModel,
        boolean isRecurring) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      this.arguments.put("isRecurring", isRecurring);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToCustomDateFilter setFilterGroupModel(
        @NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToCustomDateFilter setIsRecurring(boolean isRecurring) {
      this.arguments.put("isRecurring", isRecurring);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterGroupModel")) {
        FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
        if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || filterGroupModel == null) {
          __result.putParcelable("filterGroupModel", (Parcelable) Parcelable.class.cast(filterGroupModel));
        } else if (Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
          __result.putSerializable("filterGroupModel", (Serializable) Serializable.class.cast(filterGroupModel));
        } else {
          throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isRecurring")) {
        boolean isRecurring = (boolean) arguments.get("isRecurring");
        __result.putBoolean("isRecurring", isRecurring);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_custom_date_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRecurring() {
      return (boolean) arguments.get("isRecurring");
    }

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
      if (getFilterGroupModel() != null ? !getFilterGroupModel().equals(that.getFilterGroupModel()) : that.getFilterGroupModel() != null) {
        return false;
      }
      if (arguments.containsKey("isRecurring") != that.arguments.containsKey("isRecurring")) {
        return false;
      }
      if (getIsRecurring() != that.getIsRecurring()) {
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
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + (getIsRecurring() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToCustomDateFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + ", isRecurring=" + getIsRecurring()
          + "}";
    }
  }
}
