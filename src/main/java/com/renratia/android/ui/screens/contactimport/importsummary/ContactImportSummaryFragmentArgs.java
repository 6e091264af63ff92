/*
 * Reads and writes the single importCancelled argument of the import summary screen. fromBundle
 * and fromSavedStateHandle build an instance from incoming state and throw if the flag is missing.
 * toBundle and toSavedStateHandle write it back out, so a value taken out with either method and
 * read back with its matching from-method compares equal. The nested Builder copies or starts a
 * map and hands a fresh copy to each built instance.
 */
package com.renratia.android.ui.screens.contactimport.importsummary;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactImportSummaryFragmentArgs implements NavArgs {
  /**
   * This map holds the flag boxed and keyed by argument name. Every creation path shown puts the
   * key before the instance is returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * This empty constructor is used only by the two factory methods, which fill the map before
   * returning.
   */
  private ContactImportSummaryFragmentArgs() {
  }

  /**
   * This copies the builder's map, so setters called on the builder afterwards do not change an
   * instance already built.
   */
  private ContactImportSummaryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactImportSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContactImportSummaryFragmentArgs __result = new ContactImportSummaryFragmentArgs();
    // The class loader is set before reading so that any values needing unmarshalling resolve
    // against this class's loader.
    bundle.setClassLoader(ContactImportSummaryFragmentArgs.class.getClassLoader());
    // There is no default, so a Bundle without the key is rejected with IllegalArgumentException
    // instead of silently yielding false.
    if (bundle.containsKey("importCancelled")) {
      boolean importCancelled;
      importCancelled = bundle.getBoolean("importCancelled");
      __result.arguments.put("importCancelled", importCancelled);
    } else {
      throw new IllegalArgumentException("Required argument \"importCancelled\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ContactImportSummaryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ContactImportSummaryFragmentArgs __result = new ContactImportSummaryFragmentArgs();
    if (savedStateHandle.contains("importCancelled")) {
      boolean importCancelled;
      // get is generic and is unboxed into a boolean here, so a key that is present but holds null
      // would throw NullPointerException.
      importCancelled = savedStateHandle.get("importCancelled");
      __result.arguments.put("importCancelled", importCancelled);
    } else {
      throw new IllegalArgumentException("Required argument \"importCancelled\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getImportCancelled() {
    return (boolean) arguments.get("importCancelled");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so the Bundle always carries the flag. Passing that Bundle to
    // fromBundle produces an equal instance.
    if (arguments.containsKey("importCancelled")) {
      boolean importCancelled = (boolean) arguments.get("importCancelled");
      __result.putBoolean("importCancelled", importCancelled);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // This mirrors toBundle but writes into a new SavedStateHandle, which fromSavedStateHandle can
    // read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("importCancelled")) {
      boolean importCancelled = (boolean) arguments.get("importCancelled");
      __result.set("importCancelled", importCancelled);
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
    ContactImportSummaryFragmentArgs that = (ContactImportSummaryFragmentArgs) object;
    // Both sides always hold the key, so equality comes down to the flag.
    if (arguments.containsKey("importCancelled") != that.arguments.containsKey("importCancelled")) {
      return false;
    }
    if (getImportCancelled() != that.getImportCancelled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 32 for true and 31 for false, which matches equals.
    result = 31 * result + (getImportCancelled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ContactImportSummaryFragmentArgs{"
        + "importCancelled=" + getImportCancelled()
        + "}";
  }

  /**
   * The Builder keeps its own map, so it can be changed freely before or after build without
   * touching earlier results.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * This starts from a copy of an existing instance's map, which is how one argument of an
     * existing set gets changed.
     */
    public Builder(@NonNull ContactImportSummaryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * This constructor requires the flag, so an instance built from it always has the key that
     * getImportCancelled unboxes.
     */
    public Builder(boolean importCancelled) {
      this.arguments.put("importCancelled", importCancelled);
    }

    @NonNull
    public ContactImportSummaryFragmentArgs build() {
      // Each call copies the current map, so one builder can produce several independent
      // instances.
      ContactImportSummaryFragmentArgs result = new ContactImportSummaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setImportCancelled(boolean importCancelled) {
      this.arguments.put("importCancelled", importCancelled);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getImportCancelled() {
      return (boolean) arguments.get("importCancelled");
    }
  }
}
