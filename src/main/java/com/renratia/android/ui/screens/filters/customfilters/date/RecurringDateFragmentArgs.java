/*
 * Holds the one required filter-group model argument for a navigation destination and converts it
 * between a Bundle, a SavedStateHandle and a typed object. The two static factories read the
 * "filterGroupModel" key, reject a missing key or a null value, and put the model into a private
 * map. toBundle and toSavedStateHandle write that same key back out, and getFilterGroupModel reads
 * it. The nested Builder fills its own map and passes it to the private constructor that copies
 * maps. Equality, hashing and the string form depend only on the stored model.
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

public class RecurringDateFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, so every read needs a cast; the only key ever stored is
   * "filterGroupModel".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle and fromSavedStateHandle, which fill the map before returning or
   * throw.
   */
  private RecurringDateFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on the
   * builder do not change an instance already built; the model object itself is shared, not
   * copied.
   */
  @SuppressWarnings("unchecked")
  private RecurringDateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecurringDateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RecurringDateFragmentArgs __result = new RecurringDateFragmentArgs();
    // A Bundle needs a class loader that can see app classes before it can unparcel an app type
    // such as FilterGroupModel; without this the read below may fail.
    bundle.setClassLoader(RecurringDateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // The test is on the declared class, not on the value, so it depends only on which interface
      // FilterGroupModel implements; if it implements neither, this throws even when the key is
      // present.
      if (Parcelable.class.isAssignableFrom(FilterGroupModel.class) || Serializable.class.isAssignableFrom(FilterGroupModel.class)) {
        filterGroupModel = (FilterGroupModel) bundle.get("filterGroupModel");
      } else {
        throw new UnsupportedOperationException(FilterGroupModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected with its own message, separate from
      // the missing-key case below.
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      // The argument has no default value, so an absent key is an error rather than leading to
      // empty arguments.
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RecurringDateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RecurringDateFragmentArgs __result = new RecurringDateFragmentArgs();
    if (savedStateHandle.contains("filterGroupModel")) {
      FilterGroupModel filterGroupModel;
      // The generic get is an unchecked cast, so a stored value of another type fails with
      // ClassCastException at this assignment; unlike fromBundle, no Parcelable/Serializable check
      // is made here.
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
    // Non-null for instances made by either factory or by the model-taking Builder constructor,
    // since each of those stores a non-null value.
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("filterGroupModel")) {
      FilterGroupModel filterGroupModel = (FilterGroupModel) arguments.get("filterGroupModel");
      // Parcelable is tried first; the null test sends a null value down this branch, where
      // Class.cast(null) returns null without throwing.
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
        // Same choice as toBundle: Parcelable first, then Serializable, with the same
        // unsupported-type failure.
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
    RecurringDateFragmentArgs that = (RecurringDateFragmentArgs) object;
    // Key presence is compared first, so an instance without the key never equals one that has it,
    // even though both getters would return null.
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
    // Example: a model whose hash is h gives 31 * 1 + h = 31 + h; a missing model gives 31.
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "RecurringDateFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + "}";
  }

  public static final class Builder {
    /**
     * The Builder's own map; build copies it, so the builder can still be changed and reused
     * afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FilterGroupModel filterGroupModel) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RecurringDateFragmentArgs original) {
      // No null check here: the entries come from an existing instance whose value was already
      // checked when it was created.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RecurringDateFragmentArgs build() {
      RecurringDateFragmentArgs result = new RecurringDateFragmentArgs(arguments);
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
