/*
 * Holds the two navigation arguments of the custom date screen, a non-null FilterGroupModel and an
 * isRecurring flag, in a private map keyed by their names. Instances come from fromBundle or
 * fromSavedStateHandle, or from the Builder. Both from methods reject a missing key or a null
 * model, so every path ends with both keys present. No setter exists, so values are fixed once
 * built. toBundle and toSavedStateHandle write the same keys back out, so their output can be read
 * again by the matching from method.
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

public class CustomDateFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value under the literal keys "filterGroupModel" and "isRecurring", which
   * must match the keys the sender writes into its Bundle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance, used only by the two from methods, which fill the map before returning it.
   */
  private CustomDateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CustomDateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CustomDateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CustomDateFragmentArgs __result = new CustomDateFragmentArgs();
    bundle.setClassLoader(CustomDateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filterGroupModel")) {
      // The test is on the class, not the value, so if FilterGroupModel were neither Parcelable
      // nor Serializable, every call would throw UnsupportedOperationException.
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
    if (bundle.containsKey("isRecurring")) {
      // getBoolean alone would return false for an absent key, so the containsKey check above is
      // what makes this argument required.
      boolean isRecurring = bundle.getBoolean("isRecurring");
      __result.arguments.put("isRecurring", isRecurring);
    } else {
      throw new IllegalArgumentException("Required argument \"isRecurring\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CustomDateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CustomDateFragmentArgs __result = new CustomDateFragmentArgs();
    if (savedStateHandle.contains("filterGroupModel")) {
        FilterGroupModel filterGroupModel = savedStateHandle.get("filterGroupModel");
        if (filterGroupModel == null) {
          throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("filterGroupModel", filterGroupModel);
    } else {
      throw new IllegalArgumentException("Required argument \"filterGroupModel\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isRecurring")) {
        boolean isRecurring = savedStateHandle.get("isRecurring");
        __result.arguments.put("isRecurring", isRecurring);
    } else {
      throw new IllegalArgumentException("Required argument \"isRecurring\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FilterGroupModel getFilterGroupModel() {
    return (FilterGroupModel) arguments.get("filterGroupModel");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsRecurring() {
    return (boolean) arguments.get("isRecurring");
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
    if (arguments.containsKey("isRecurring")) {
      boolean isRecurring = (boolean) arguments.get("isRecurring");
      __result.putBoolean("isRecurring", isRecurring);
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
    if (arguments.containsKey("isRecurring")) {
      boolean isRecurring = (boolean) arguments.get("isRecurring");
      __result.set("isRecurring", isRecurring);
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
    CustomDateFragmentArgs that = (CustomDateFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFilterGroupModel() != null ? getFilterGroupModel().hashCode() : 0);
    result = 31 * result + (getIsRecurring() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CustomDateFragmentArgs{"
        + "filterGroupModel=" + getFilterGroupModel()
        + ", isRecurring=" + getIsRecurring()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull FilterGroupModel filterGroupModel, boolean isRecurring) {
      if (filterGroupModel == null) {
        throw new IllegalArgumentException("Argument \"filterGroupModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filterGroupModel", filterGroupModel);
      this.arguments.put("isRecurring", isRecurring);
    }

    public Builder(@NonNull CustomDateFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CustomDateFragmentArgs build() {
      CustomDateFragmentArgs result = new CustomDateFragmentArgs(arguments);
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

    @NonNull
    public Builder setIsRecurring(boolean isRecurring) {
      this.arguments.put("isRecurring", isRecurring);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public FilterGroupModel getFilterGroupModel() {
      return (FilterGroupModel) arguments.get("filterGroupModel");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRecurring() {
      return (boolean) arguments.get("isRecurring");
    }
  }
}
