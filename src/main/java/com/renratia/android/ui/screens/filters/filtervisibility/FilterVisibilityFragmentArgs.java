/*
 * Carries two required arguments into the filter visibility screen: the saved filter being edited
 * and a flag for whether it is a new list. fromBundle and fromSavedStateHandle read and check
 * both, throwing IllegalArgumentException if either key is absent or the filter is null. toBundle
 * and toSavedStateHandle write them back under the same keys. Builder takes both values up front,
 * so every instance holds both entries, and the getters, equals, hashCode and toString all read
 * that one map.
 */
package com.renratia.android.ui.screens.filters.filtervisibility;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.renratia.android.data.models.SavedFilterModel;

import java.io.Serializable;
import java.util.HashMap;

public class FilterVisibilityFragmentArgs implements NavArgs {
  /**
   * Holds "filterToUpdate" as a model and "isNewList" as a boxed Boolean.
   */
  private final HashMap arguments = new HashMap();

  private FilterVisibilityFragmentArgs() {
  }

  private FilterVisibilityFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilterVisibilityFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FilterVisibilityFragmentArgs __result = new FilterVisibilityFragmentArgs();
    // Set before reading so the Bundle can rebuild the app's model class from its parceled form.
    bundle.setClassLoader(FilterVisibilityFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterToUpdate")) {
      SavedFilterModel filterToUpdate;
      // Guard on the model class: a type that is neither Parcelable nor Serializable throws
      // UnsupportedOperationException before any read.
      if (Parcelable.class.isAssignableFrom(SavedFilterModel.class) || Serializable.class.isAssignableFrom(SavedFilterModel.class)) {
        filterToUpdate = (SavedFilterModel) bundle.get("filterToUpdate");
      } else {
        throw new UnsupportedOperationException(SavedFilterModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterToUpdate", filterToUpdate);
    } else {
      throw new IllegalArgumentException("Required argument \"filterToUpdate\" is missing and does not have an android:defaultValue");
    }
    // The filter is checked before the flag, so a Bundle missing both keys reports the filter
    // first.
    if (bundle.containsKey("isNewList")) {
      boolean isNewList;
      // containsKey has already confirmed the key is present, and getBoolean gives false if the
      // stored value is not a boolean rather than throwing.
      isNewList = bundle.getBoolean("isNewList");
      // Autoboxed to Boolean for storage in the raw map.
      __result.arguments.put("isNewList", isNewList);
    } else {
      throw new IllegalArgumentException("Required argument \"isNewList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FilterVisibilityFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FilterVisibilityFragmentArgs __result = new FilterVisibilityFragmentArgs();
    if (savedStateHandle.contains("filterToUpdate")) {
      SavedFilterModel filterToUpdate;
      filterToUpdate = savedStateHandle.get("filterToUpdate");
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterToUpdate", filterToUpdate);
    } else {
      throw new IllegalArgumentException("Required argument \"filterToUpdate\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isNewList")) {
      boolean isNewList;
      // The stored Boolean is unboxed into the primitive here, so it must be a Boolean; a value of
      // another type fails with ClassCastException.
      isNewList = savedStateHandle.get("isNewList");
      __result.arguments.put("isNewList", isNewList);
    } else {
      throw new IllegalArgumentException("Required argument \"isNewList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedFilterModel getFilterToUpdate() {
    return (SavedFilterModel) arguments.get("filterToUpdate");
  }

  @SuppressWarnings({"unchecked", "WeakerAccess"})
  public boolean getIsNewList() {
    // Unboxes the stored Boolean; every instance made by this class stores the flag, so the
    // unboxing finds a value.
    return (boolean) arguments.get("isNewList");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("filterToUpdate")) {
      SavedFilterModel filterToUpdate = (SavedFilterModel) arguments.get("filterToUpdate");
      // Parcelable is tried first and Serializable second, matching what fromBundle can read back.
      if (Parcelable.class.isAssignableFrom(SavedFilterModel.class) || filterToUpdate == null) {
        __result.putParcelable("filterToUpdate", (Parcelable) Parcelable.class.cast(filterToUpdate));
      } else if (Serializable.class.isAssignableFrom(SavedFilterModel.class)) {
        __result.putSerializable("filterToUpdate", (Serializable) Serializable.class.cast(filterToUpdate));
      } else {
        throw new UnsupportedOperationException(SavedFilterModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isNewList")) {
      boolean isNewList = (boolean) arguments.get("isNewList");
      // The flag is written as a plain boolean, which fromBundle reads with getBoolean.
      __result.putBoolean("isNewList", isNewList);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("filterToUpdate")) {
      SavedFilterModel filterToUpdate = (SavedFilterModel) arguments.get("filterToUpdate");
      if (Parcelable.class.isAssignableFrom(SavedFilterModel.class) || filterToUpdate == null) {
        __result.set("filterToUpdate", (Parcelable) Parcelable.class.cast(filterToUpdate));
      } else if (Serializable.class.isAssignableFrom(SavedFilterModel.class)) {
        __result.set("filterToUpdate", (Serializable) Serializable.class.cast(filterToUpdate));
      } else {
        throw new UnsupportedOperationException(SavedFilterModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isNewList")) {
      boolean isNewList = (boolean) arguments.get("isNewList");
      // Stored as a boxed Boolean, the form fromSavedStateHandle unboxes.
      __result.set("isNewList", isNewList);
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
    FilterVisibilityFragmentArgs that = (FilterVisibilityFragmentArgs) object;
    // For each argument, presence is compared before the value; the flag is compared as primitives
    // after unboxing.
    if (arguments.containsKey("filterToUpdate") != that.arguments.containsKey("filterToUpdate")) {
      return false;
    }
    if (getFilterToUpdate() != null ? !getFilterToUpdate().equals(that.getFilterToUpdate()) : that.getFilterToUpdate() != null) {
      return false;
    }
    if (arguments.containsKey("isNewList") != that.arguments.containsKey("isNewList")) {
      return false;
    }
    if (getIsNewList() != that.getIsNewList()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFilterToUpdate() != null ? getFilterToUpdate().hashCode() : 0);
    // Example: a filter hash of 7 and a true flag give (31 * 1 + 7) * 31 + 1 = 38 * 31 + 1 = 1179,
    // and a false flag gives 1178.
    result = 31 * result + (getIsNewList() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FilterVisibilityFragmentArgs{"
        + "filterToUpdate=" + getFilterToUpdate()
        + ", isNewList=" + getIsNewList()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The flag is primitive, so only the filter needs a null check. Both values are stored at
     * once, so build always yields a complete instance.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull SavedFilterModel filterToUpdate, boolean isNewList) {
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      this.arguments.put("isNewList", isNewList);
    }

    /**
     * Copies the original's two entries; the filter object is shared, while the flag copy is
     * independent.
     */
    public Builder(@NonNull FilterVisibilityFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FilterVisibilityFragmentArgs build() {
      FilterVisibilityFragmentArgs result = new FilterVisibilityFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFilterToUpdate(@NonNull SavedFilterModel filterToUpdate) {
      if (filterToUpdate == null) {
        throw new IllegalArgumentException("Argument \"filterToUpdate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterToUpdate", filterToUpdate);
      return this;
    }

    /**
     * No null check is needed because a primitive cannot be null; returns this for chaining.
     */
    @NonNull
    public Builder setIsNewList(boolean isNewList) {
      this.arguments.put("isNewList", isNewList);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedFilterModel getFilterToUpdate() {
      return (SavedFilterModel) arguments.get("filterToUpdate");
    }

    /**
     * Reads the flag currently held by the builder.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public boolean getIsNewList() {
      return (boolean) arguments.get("isNewList");
    }
  }
}
