/*
 * Carries the one required filter-group model argument for the multi-select list filter
 * destination and converts it between a Bundle, a SavedStateHandle and a typed object. fromBundle
 * and fromSavedStateHandle check that the "filterGroupModel" key exists and is not null before
 * storing it in a private map. toBundle and toSavedStateHandle write it back out under the same
 * key. The nested Builder starts from a model or from a copy of an existing instance's entries,
 * and build copies its map into a new instance. equals, hashCode and toString look only at the
 * stored model.
 */
package com.renratia.android.ui.screens.filters.customfilters.multiselect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.renratia.android.data.models.FilterGroupModel;

import java.io.Serializable;
import java.util.HashMap;

public class MultiSelectListFilterFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, so getters must cast; "filterGroupModel" is its only key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which either fill the map or throw before returning.
   */
  private MultiSelectListFilterFragmentArgs() {
  }

  /**
   * Copies the builder's entries so the built instance is not affected by later builder changes;
   * the model object itself is shared.
   */
  @SuppressWarnings("unchecked")
  private MultiSelectListFilterFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultiSelectListFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MultiSelectListFilterFragmentArgs __result = new MultiSelectListFilterFragmentArgs();
    // Gives the Bundle a class loader that can resolve FilterGroupModel, so unparcelling the app
    // type below can succeed.
    bundle.setClassLoader(MultiSelectListFilterFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // The check depends only on what the FilterGroupModel class implements, not on the stored
      // value; a class implementing neither interface makes this throw even though the key exists.
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        filterGroupModel = (FilterGroupModel) bundle.get("filterGroupModel");
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key that holds null is reported separately from a missing key.
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      // With no default value defined, a missing key is an error instead of producing an empty
      // instance.
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MultiSelectListFilterFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MultiSelectListFilterFragmentArgs __result = new MultiSelectListFilterFragmentArgs();
    if (savedStateHandle.contains("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // The unchecked generic get means a value of another type surfaces here as a
      // ClassCastException; no interface check is made on this path.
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
    // Non-null when the instance came from a factory or from the Builder that takes a model,
    // because each of those rejects null.
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
      // The Parcelable branch is preferred, and a null value is also routed here because
      // Class.cast(null) returns null instead of throwing.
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
        // Mirrors toBundle: Parcelable first, then Serializable, otherwise an
        // UnsupportedOperationException.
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
    MultiSelectListFilterFragmentArgs that = (MultiSelectListFilterFragmentArgs) object;
    // Comparing key presence first separates an instance lacking the key from one holding it,
    // which the null-tolerant model comparison below would treat alike.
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
    // Example: a model hash of 7 gives 31 * 1 + 7 = 38; without a model the result is 31.
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MultiSelectListFilterFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + "}";
  }

  public static final class Builder {
    /**
     * Separate from any built instance's map, because build copies it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FilterGroupModel filterGroupModel) {
      // The same non-null rule as the factories, so building from a model always yields a non-null
      // getter result.
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MultiSelectListFilterFragmentArgs original) {
      // Takes all entries of an existing instance without another null check, since that
      // instance's value was checked when it was created.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MultiSelectListFilterFragmentArgs build() {
      // The private constructor copies this map, so one builder can produce several independent
      // instances.
      MultiSelectListFilterFragmentArgs result = new MultiSelectListFilterFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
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
