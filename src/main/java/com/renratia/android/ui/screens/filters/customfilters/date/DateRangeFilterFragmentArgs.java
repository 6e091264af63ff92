/*
 * Holds the single navigation argument of the date range filter screen, a non-null
 * FilterGroupModel, in a private map under the key "filterGroupModel". fromBundle and
 * fromSavedStateHandle build an instance and reject a missing key or a null value. The Builder
 * builds one from a model or from a copy of an existing instance. toBundle and toSavedStateHandle
 * write the model back under the same key, choosing Parcelable or Serializable storage by the
 * model's class. With no setters, the value is fixed once built.
 */
package com.renratia.android.ui.screens.filters.customfilters.date;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.renratia.android.data.models.FilterGroupModel;

import java.io.Serializable;
import java.util.HashMap;

public class DateRangeFilterFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; its only key is "filterGroupModel".
   */
  private final HashMap arguments = new HashMap();

  private DateRangeFilterFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DateRangeFilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DateRangeFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DateRangeFilterFragmentArgs __result = new DateRangeFilterFragmentArgs();
    bundle.setClassLoader(DateRangeFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      // This class-level test gives the same outcome on every call: if FilterGroupModel were
      // neither Parcelable nor Serializable, reading would always fail with
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        FilterGroupModel filterGroupModel = (FilterGroupModel) bundle.get("filterGroupModel");
        if (filterGroupModel == null) {
          throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("filterGroupModel", filterGroupModel);
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DateRangeFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DateRangeFilterFragmentArgs __result = new DateRangeFilterFragmentArgs();
    if (savedStateHandle.contains("filterGroupModel")) {
        FilterGroupModel filterGroupModel = savedStateHandle.get("filterGroupModel");
        if (filterGroupModel == null) {
          throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FilterGroupModel getFilterGroupModel() {
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DateRangeFilterFragmentArgs that = (DateRangeFilterFragmentArgs) object;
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
    // Starts at 1 and folds in the model hash h as 31*1+h, so a model hashing to 0 gives 31; equal
    // models give equal hashes, which keeps this consistent with equals.
    int result = 1;
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DateRangeFilterFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    public Builder(@NonNull DateRangeFilterFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DateRangeFilterFragmentArgs build() {
      DateRangeFilterFragmentArgs result = new DateRangeFilterFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterGroupModel(@NonNull FilterGroupModel filterGroupModel) {
      // Rejects null just as the constructor does, which keeps the non-null rule for every built
      // instance.
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }
  }
}
