/*
 * Holds the required filter-group model that the pick-list filter screen is opened with, and turns
 * it into or reads it from a navigation Bundle or a SavedStateHandle. Reading goes through
 * fromBundle or fromSavedStateHandle, writing goes through toBundle or toSavedStateHandle, and
 * callers building new arguments use Builder. Every route that creates an instance checks the
 * model for null first. One map entry under "filterGroupModel" holds the state for all of them.
 */
package com.renratia.android.ui.screens.filters.customfilters.picklist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.renratia.android.data.models.FilterGroupModel;

import java.io.Serializable;
import java.util.HashMap;

public class PickListFilterFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map themselves before returning.
   */
  private PickListFilterFragmentArgs() {
  }

  private PickListFilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Order matters here: the class loader is set before any read, then presence, type and null are
   * checked. The caller gets either an instance with a non-null model or an exception.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PickListFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PickListFilterFragmentArgs __result = new PickListFilterFragmentArgs();
    bundle.setClassLoader(PickListFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        filterGroupModel = (FilterGroupModel) bundle.get("filterGroupModel");
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      // The argument has no default, so an absent key throws IllegalArgumentException instead of
      // yielding an empty instance.
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PickListFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PickListFilterFragmentArgs __result = new PickListFilterFragmentArgs();
    // contains is checked first, so an absent key and a stored null give different error messages.
    if (savedStateHandle.contains("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      filterGroupModel = savedStateHandle.get("filterGroupModel");
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FilterGroupModel getFilterGroupModel() {
    // The cast cannot fail for instances from this class, since only a model is ever stored under
    // this key.
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so the result always carries the model.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
      // Makes the same Parcelable-first choice as toBundle, so a handle built here can be passed
      // straight to fromSavedStateHandle.
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || filterGroupModel == null) {
        __result.set("filterGroupModel", (Parcelable) Parcelable.class.cast(filterGroupModel));
      } else if (Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        __result.set("filterGroupModel", (Serializable) Serializable.class.cast(filterGroupModel));
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PickListFilterFragmentArgs that = (PickListFilterFragmentArgs) object;
    // Key presence is compared before values, so an instance lacking the key never equals one that
    // has it.
    if (arguments.containsKey("filterGroupModel") != that.arguments.containsKey("filterGroupModel")) {
      return false;
    }
    if (getFilterGroupModel() != null ? !getFilterGroupModel().equals(that.getFilterGroupModel()) : that.getFilterGroupModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the model hash once; equal instances hash alike because both rely
    // on the model's equals and hashCode.
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PickListFilterFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + "}";
  }

  /**
   * Used when navigating to the screen. The only public constructors take either a model or
   * existing arguments, so a built instance always has the model.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    public Builder(@NonNull PickListFilterFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PickListFilterFragmentArgs build() {
      // The private constructor copies the builder's map, so calling setters after build does not
      // change the returned instance.
      PickListFilterFragmentArgs result = new PickListFilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterGroupModel(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FilterGroupModel getFilterGroupModel() {
      // Reads the builder's current value, which reflects the latest setFilterGroupModel call.
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }
  }
}
