/*
 * Builds the navigation requests that leave the active-filter screen, either for the saved-filter
 * list with no arguments or for a filter-visibility screen or one of four filter editors with a
 * model argument. Static factory methods are the only way to create a request. Each request keeps
 * its arguments in a private map keyed by argument name, allows changes through chainable setters,
 * and copies the map into a Bundle when getArguments is called. getActionId ties each request to a
 * navigation action resource ID, and equals, hashCode and toString all read the same map plus that
 * ID.
 */
package com.renratia.android.ui.screens.filters.activefilter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;
import com.renratia.android.data.models.FilterGroupModel;
import com.renratia.android.data.models.SavedFilterModel;

import java.io.Serializable;
import java.util.HashMap;

public class ActiveFilterFragmentDirections {
  /**
   * The private constructor means this class only hosts the static factories and nested request
   * types and is never created itself.
   */
  private ActiveFilterFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action ID and an empty argument Bundle, because the
   * saved-filters action takes no inputs.
   */
  public static NavDirections actionToSavedFilters() {
    return new ActionOnlyNavDirections(R.id.action_to_saved_filters);
  }

  /**
   * Both arguments are required up front, so a visibility request never exists without a filter
   * and a list flag; passing null throws from the constructor.
   */
  public static ActionActiveFilterToFilterVisibility actionActiveFilterToFilterVisibility(
      @NonNull SavedFilterModel filterToUpdate, boolean isNewList) {
    return new ActionActiveFilterToFilterVisibility(filterToUpdate, isNewList);
  }

  /**
   * Each of the four filter-editor factories takes the same FilterGroupModel argument and differs
   * only in the action ID its request returns.
   */
  public static ActionToDateRangeFilter actionToDateRangeFilter(
      @NonNull FilterGroupModel filterGroupModel) {
    return new ActionToDateRangeFilter(filterGroupModel);
  }

  public static ActionToMultiSelectListFilter actionToMultiSelectListFilter(
      @NonNull FilterGroupModel filterGroupModel) {
    return new ActionToMultiSelectListFilter(filterGroupModel);
  }

  public static ActionToNumberRangeFilter actionToNumberRangeFilter(
      @NonNull FilterGroupModel filterGroupModel) {
    return new ActionToNumberRangeFilter(filterGroupModel);
  }

  public static ActionToPickListFilter actionToPickListFilter(
      @NonNull FilterGroupModel filterGroupModel) {
    return new ActionToPickListFilter(filterGroupModel);
  }

  /**
   * Navigation request for the filter-visibility action, carrying the filter being edited and a
   * flag for whether the list is new.
   */
  public static class ActionActiveFilterToFilterVisibility implements NavDirections {
    /**
     * Raw map from argument name to value; the same name strings become the Bundle keys, so
     * renaming a key here changes what the destination receives.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The constructor fills both keys, so every later getter, equals and hashCode call finds them
     * present.
     */
    @SuppressWarnings("unchecked")
    private ActionActiveFilterToFilterVisibility(@NonNull SavedFilterModel filterToUpdate,
        boolean isNewList) {
      // The null check is enforced at runtime because @NonNull is only an annotation and does not
      // stop a null caller.
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      this.arguments.put("isNewList", isNewList);
    }

    /**
     * Replaces the stored filter and returns this so calls can be chained; it changes the values
     * that equals and hashCode read, so an instance should not be mutated while it sits in a
     * hash-based collection.
     */
    @SuppressWarnings("unchecked")
    public ActionActiveFilterToFilterVisibility setFilterToUpdate(
        @NonNull SavedFilterModel filterToUpdate) {
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      return this;
    }

    /**
     * Overwrites the boxed Boolean under the same key that getIsNewList unboxes.
     */
    @SuppressWarnings("unchecked")
    public ActionActiveFilterToFilterVisibility setIsNewList(boolean isNewList) {
      this.arguments.put("isNewList", isNewList);
      return this;
    }

    /**
     * Copies the map into a fresh Bundle on each call, so changes to the returned Bundle do not
     * reach this object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterToUpdate")) {
        SavedFilterModel filterToUpdate = (SavedFilterModel) arguments.get("filterToUpdate");
        // The choice depends on the declared class, not the runtime object: if SavedFilterModel
        // implements Parcelable the value goes in as a Parcelable; otherwise Serializable is tried
        // next.
        if (Parcelable.class.isAssignableFrom(SavedFilterModel.class) || filterToUpdate == null) {
          __result.putParcelable("filterToUpdate", (Parcelable) Parcelable.class.cast(filterToUpdate));
        } else if (Serializable.class.isAssignableFrom(SavedFilterModel.class)) {
          __result.putSerializable("filterToUpdate", (Serializable) Serializable.class.cast(filterToUpdate));
        } else {
          // Reached only when the model class implements neither interface; the failure then
          // happens when the Bundle is built, not when the request is created.
          throw new UnsupportedOperationException(SavedFilterModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isNewList")) {
        // The cast unboxes the stored Boolean; the constructor always stores one, so the unboxing
        // has a value to read.
        boolean isNewList = (boolean) arguments.get("isNewList");
        __result.putBoolean("isNewList", isNewList);
      }
      return __result;
    }

    /**
     * Resource ID of the navigation action this request triggers; it is part of equality and the
     * hash.
     */
    @Override
    public int getActionId() {
      return R.id.action_active_filter_to_filter_visibility;
    }

    /**
     * Returns the stored object itself, so changes made to it through this reference are visible
     * to the request.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedFilterModel getFilterToUpdate() {
      return (SavedFilterModel) arguments.get("filterToUpdate");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNewList() {
      return (boolean) arguments.get("isNewList");
    }

    /**
     * Two requests are equal when they are the same class, hold the same keys with equal values,
     * and point to the same action.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActiveFilterToFilterVisibility that = (ActionActiveFilterToFilterVisibility) object;
      if (arguments.containsKey("filterToUpdate") != that.arguments.containsKey("filterToUpdate")) {
        return false;
      }
      // Null-tolerant comparison: it delegates to SavedFilterModel.equals when a value is present,
      // and otherwise requires the other side to be null too.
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

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal requests
     * give equal hashes; int overflow wraps silently.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterToUpdate() != null ? getFilterToUpdate().hashCode() : 0);
      // The flag adds 1 for true and 0 for false; for example a filter hash of 7 with true and
      // action ID 100 gives ((31 + 7) * 31 + 1) * 31 + 100 = 36649.
      result = 31 * result + (getIsNewList() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Builds a readable form that calls the model's toString; its format is only for logs and
     * debugging.
     */
    @Override
    public String toString() {
      return "ActionActiveFilterToFilterVisibility(actionId=" + getActionId() + "){"
          + "filterToUpdate=" + getFilterToUpdate()
          + ", isNewList=" + getIsNewList()
          + "}";
    }
  }

  /**
   * Navigation request for the date-range filter editor, carrying the filter group to edit.
   */
  public static class ActionToDateRangeFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at runtime and stores the group under the key that getArguments and
     * getFilterGroupModel read.
     */
    @SuppressWarnings("unchecked")
    private ActionToDateRangeFilter(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    /**
     * Swaps in another group and returns this for chaining; the null rule from the constructor
     * applies here too.
     */
    @SuppressWarnings("unchecked")
    public ActionToDateRangeFilter setFilterGroupModel(
        @NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present after construction, so the Bundle always receives the group.
      if (arguments.containsKey("filterGroupModel")) {
        FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
        // As for the visibility request, the declared FilterGroupModel class decides between
        // Parcelable and Serializable storage, and an unsupported class throws here.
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

    /**
     * The only field that sets this request apart from the other three filter-editor requests with
     * identical arguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_to_date_range_filter;
    }

    /**
     * Casts the map value back to its declared type; the constructor and setter only ever store a
     * FilterGroupModel.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    /**
     * Because getClass is compared, a date-range request never equals a number-range request
     * holding the same group.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToDateRangeFilter that = (ActionToDateRangeFilter) object;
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
      int result = 1;
      // With a group hash of 5 and action ID 100, the result is 31 * (31 + 5) + 100 = 1216.
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prefixes the class name and action ID so requests with the same group stay distinguishable
     * in logs.
     */
    @Override
    public String toString() {
      return "ActionToDateRangeFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + "}";
    }
  }

  /**
   * Navigation request for the multi-select list editor; its storage, checks and Bundle layout
   * match the date-range request.
   */
  public static class ActionToMultiSelectListFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected before storing, which keeps the non-null promise of getFilterGroupModel.
     */
    @SuppressWarnings("unchecked")
    private ActionToMultiSelectListFilter(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    /**
     * Mutates this instance rather than building a copy, so a request that was already handed out
     * sees the new group.
     */
    @SuppressWarnings("unchecked")
    public ActionToMultiSelectListFilter setFilterGroupModel(
        @NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    /**
     * Builds the destination Bundle under the key filterGroupModel, the same name used by the
     * other filter-editor requests.
     */
    @SuppressWarnings("unchecked")
    @Override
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

    /**
     * Points to the multi-select action; equals and hashCode include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_to_multi_select_list_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    /**
     * Compares the group by its own equals and the action ID; with equal groups, only the class
     * and action ID keep this request distinct from the other editors.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToMultiSelectListFilter that = (ActionToMultiSelectListFilter) object;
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

    /**
     * Same fold as the other requests: 31 times (31 plus the group hash), plus the action ID.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMultiSelectListFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + "}";
    }
  }

  /**
   * Navigation request for the number-range editor, differing from the other group-based requests
   * only in its action ID and name.
   */
  public static class ActionToNumberRangeFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the required group after checking it is non-null at runtime.
     */
    @SuppressWarnings("unchecked")
    private ActionToNumberRangeFilter(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    /**
     * Chainable replacement of the group; it throws on null just like construction.
     */
    @SuppressWarnings("unchecked")
    public ActionToNumberRangeFilter setFilterGroupModel(
        @NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    /**
     * Throws UnsupportedOperationException if FilterGroupModel implements neither Parcelable nor
     * Serializable; otherwise returns a Bundle holding the group.
     */
    @SuppressWarnings("unchecked")
    @Override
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

    /**
     * Action ID the navigation controller looks up to reach the number-range editor.
     */
    @Override
    public int getActionId() {
      return R.id.action_to_number_range_filter;
    }

    /**
     * Returns the live stored object, not a copy.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    /**
     * Compares class, group presence and value, then action ID, returning at the first difference.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToNumberRangeFilter that = (ActionToNumberRangeFilter) object;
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

    /**
     * Equal group hashes with the same action ID give the same result, which matches equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form for debugging; it includes the group's own toString.
     */
    @Override
    public String toString() {
      return "ActionToNumberRangeFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + "}";
    }
  }

  /**
   * Navigation request for the pick-list editor, carrying the same group argument as the other
   * editors.
   */
  public static class ActionToPickListFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The constructor is private, so callers reach it through actionToPickListFilter, which passes
     * the argument straight through.
     */
    @SuppressWarnings("unchecked")
    private ActionToPickListFilter(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    /**
     * Replaces the group and returns this; null throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public ActionToPickListFilter setFilterGroupModel(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    /**
     * Packs the group into a new Bundle each call, choosing Parcelable or Serializable from the
     * declared class.
     */
    @SuppressWarnings("unchecked")
    @Override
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

    /**
     * Pick-list action ID, used for navigation and included in equality.
     */
    @Override
    public int getActionId() {
      return R.id.action_to_pick_list_filter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    /**
     * Requests are equal only when they are the same class with an equal group and the same
     * action.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPickListFilter that = (ActionToPickListFilter) object;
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

    /**
     * Uses 31 * (31 + group hash) + action ID, consistent with equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Renders the class name, action ID and group for logs.
     */
    @Override
    public String toString() {
      return "ActionToPickListFilter(actionId=" + getActionId() + "){"
          + "filterGroupModel=" + getFilterGroupModel()
          + "}";
    }
  }
}
