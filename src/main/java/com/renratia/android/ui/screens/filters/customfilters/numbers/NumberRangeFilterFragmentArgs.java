/*
 * Packs the one required filter-group model for the number-range filter screen and converts it to
 * and from a Bundle or a SavedStateHandle. Instances are made only by fromBundle,
 * fromSavedStateHandle or Builder.build. Each of these refuses a missing or null model, so every
 * instance holds a non-null value. All state is one map keyed by argument name, and the getters,
 * converters, equals and hashCode all read that map.
 */
package com.renratia.android.ui.screens.filters.customfilters.numbers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.renratia.android.data.models.FilterGroupModel;

import java.io.Serializable;
import java.util.HashMap;

public class NumberRangeFilterFragmentArgs implements NavArgs {
  /**
   * Raw map of argument name to value; only the "filterGroupModel" entry is ever stored in it.
   */
  private final HashMap arguments = new HashMap();

  private NumberRangeFilterFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the given map, so later changes to a Builder do not
   * reach instances it already built.
   */
  private NumberRangeFilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NumberRangeFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NumberRangeFilterFragmentArgs __result = new NumberRangeFilterFragmentArgs();
    // The Bundle rebuilds parceled values with the class loader it holds, so setting this class's
    // loader lets app classes such as the model be found on read.
    bundle.setClassLoader(NumberRangeFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // Type guard on the model class: only Parcelable or Serializable types reach the cast, and
      // any other type fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        filterGroupModel = (FilterGroupModel) bundle.get("filterGroupModel");
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected just like a missing key, since the
      // argument is non-null.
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
  public static NumberRangeFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NumberRangeFilterFragmentArgs __result = new NumberRangeFilterFragmentArgs();
    if (savedStateHandle.contains("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // The generic get returns the stored object as it is, so a value of another type fails with
      // ClassCastException at this assignment rather than later.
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
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
      // The class decides how the model is written. Parcelable classes go through putParcelable
      // and Serializable ones through putSerializable, and fromBundle's bundle.get reads either
      // form back.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Using getClass instead of instanceof means a subclass instance never equals one of this
    // class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NumberRangeFilterFragmentArgs that = (NumberRangeFilterFragmentArgs) object;
    if (arguments.containsKey("filterGroupModel") != that.arguments.containsKey("filterGroupModel")) {
      return false;
    }
    // Two null models count as equal; otherwise the model's own equals decides.
    if (getFilterGroupModel() != null ? !getFilterGroupModel().equals(that.getFilterGroupModel()) : that.getFilterGroupModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a model hash of 5 gives 31 * 1 + 5 = 36, and a null model gives 31.
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NumberRangeFilterFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    /**
     * Copies the entries into the builder's own map, so setters here leave the original unchanged;
     * the model object itself is shared, not cloned.
     */
    public Builder(@NonNull NumberRangeFilterFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NumberRangeFilterFragmentArgs build() {
      NumberRangeFilterFragmentArgs result = new NumberRangeFilterFragmentArgs(arguments);
      return result;
    }

    /**
     * Uses the same null check as the constructor and returns this builder so calls can be
     * chained.
     */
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
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }
  }
}
