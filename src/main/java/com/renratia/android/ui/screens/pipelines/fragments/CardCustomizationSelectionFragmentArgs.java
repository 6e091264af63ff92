/*
 * Holds the single required int argument fieldNo for the card customization selection screen and
 * converts it between a Bundle, a SavedStateHandle and typed access. fromBundle and
 * fromSavedStateHandle are the reading entry points, and both throw IllegalArgumentException when
 * fieldNo is absent, so any instance they return contains the key. Builder creates or copies
 * instances for the opposite direction. toBundle and toSavedStateHandle then write the value back
 * under the same key.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardCustomizationSelectionFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map, which the static factories fill themselves after their presence
   * checks.
   */
  private CardCustomizationSelectionFragmentArgs() {
  }

  private CardCustomizationSelectionFragmentArgs(@NonNull HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later changes to the Builder's map
    // do not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CardCustomizationSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CardCustomizationSelectionFragmentArgs __result = new CardCustomizationSelectionFragmentArgs();
    // Sets the class loader the Bundle uses if it has to unparcel custom classes while being read.
    bundle.setClassLoader(CardCustomizationSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fieldNo")) {
      int fieldNo;
      // getInt returns 0 if the key maps to a value that is not an int, so a wrong type yields 0
      // rather than an exception.
      fieldNo = bundle.getInt("fieldNo");
      __result.arguments.put("fieldNo", fieldNo);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldNo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CardCustomizationSelectionFragmentArgs fromSavedStateHandle(
    @NonNull SavedStateHandle savedStateHandle) {
    CardCustomizationSelectionFragmentArgs __result = new CardCustomizationSelectionFragmentArgs();
    if (savedStateHandle.contains("fieldNo")) {
      int fieldNo;
      // get is generic, and assigning its result to int unboxes it, so a stored null throws
      // NullPointerException and a non-Integer throws ClassCastException.
      fieldNo = savedStateHandle.get("fieldNo");
      __result.arguments.put("fieldNo", fieldNo);
    } else {
      throw new IllegalArgumentException("Required argument \"fieldNo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFieldNo() {
    return (int) arguments.get("fieldNo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fieldNo")) {
      int fieldNo = (int) arguments.get("fieldNo");
      __result.putInt("fieldNo", fieldNo);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("fieldNo")) {
      int fieldNo = (int) arguments.get("fieldNo");
      __result.set("fieldNo", fieldNo);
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
    CardCustomizationSelectionFragmentArgs that = (CardCustomizationSelectionFragmentArgs) object;
    if (arguments.containsKey("fieldNo") != that.arguments.containsKey("fieldNo")) {
      return false;
    }
    if (getFieldNo() != that.getFieldNo()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, fieldNo 3 gives 31*1+3 = 34.
    result = 31 * result + getFieldNo();
    return result;
  }

  @Override
  public String toString() {
    return "CardCustomizationSelectionFragmentArgs{"
        + "fieldNo=" + getFieldNo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The argument has no default, so a Builder cannot be made without a fieldNo.
     */
    public Builder(int fieldNo) {
      this.arguments.put("fieldNo", fieldNo);
    }

    /**
     * Copies the existing arguments, so setters on this Builder leave the original instance
     * unchanged.
     */
    public Builder(@NonNull CardCustomizationSelectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CardCustomizationSelectionFragmentArgs build() {
      // The private constructor copies the map, so the Builder can be changed and reused after
      // build without affecting the instances it has already produced.
      CardCustomizationSelectionFragmentArgs result = new CardCustomizationSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFieldNo(int fieldNo) {
      this.arguments.put("fieldNo", fieldNo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFieldNo() {
      return (int) arguments.get("fieldNo");
    }
  }
}
