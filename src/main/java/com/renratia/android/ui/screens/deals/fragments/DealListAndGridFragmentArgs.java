/*
 * Holds the two navigation arguments of a deal list or grid destination, a pipeline id string and
 * a clearOnBack flag, in a raw map keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle, which reject input missing either key, or from the nested Builder, whose
 * constructors supply or copy both keys. So every instance holds both keys, and the getters,
 * equals and hashCode rely on that. toBundle and toSavedStateHandle write the same keys back, so a
 * round trip keeps both values.
 */
package com.renratia.android.ui.screens.deals.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class DealListAndGridFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; typed access goes through the getters, which cast
   * on read.
   */
  private final HashMap arguments = new HashMap();

  private DealListAndGridFragmentArgs() {
  }

  private DealListAndGridFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the source map, such as further Builder setter
    // calls, do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DealListAndGridFragmentArgs fromBundle(Bundle bundle) {
    DealListAndGridFragmentArgs __result = new DealListAndGridFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(DealListAndGridFragmentArgs.class.getClassLoader());
    // Both arguments are required: a missing key throws IllegalArgumentException instead of
    // falling back to a default, though a present key whose value is null still yields a null
    // pipeline id.
    if (bundle.containsKey("pipelineId")) {
      String pipelineId;
      pipelineId = bundle.getString("pipelineId");
      __result.arguments.put("pipelineId", pipelineId);
    } else {
      throw new IllegalArgumentException("Required argument \"pipelineId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("clearOnBack")) {
      boolean clearOnBack;
      clearOnBack = bundle.getBoolean("clearOnBack");
      __result.arguments.put("clearOnBack", clearOnBack);
    } else {
      throw new IllegalArgumentException("Required argument \"clearOnBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DealListAndGridFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    DealListAndGridFragmentArgs __result = new DealListAndGridFragmentArgs();
    // Same required-key rules as fromBundle, read from a SavedStateHandle instead.
    if (savedStateHandle.contains("pipelineId")) {
      String pipelineId;
      pipelineId = savedStateHandle.get("pipelineId");
      __result.arguments.put("pipelineId", pipelineId);
    } else {
      throw new IllegalArgumentException("Required argument \"pipelineId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("clearOnBack")) {
      boolean clearOnBack;
      clearOnBack = savedStateHandle.get("clearOnBack");
      __result.arguments.put("clearOnBack", clearOnBack);
    } else {
      throw new IllegalArgumentException("Required argument \"clearOnBack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getPipelineId() {
    return (String) arguments.get("pipelineId");
  }

  @SuppressWarnings("unchecked")
  public boolean getClearOnBack() {
    // Unboxes the stored Boolean, which every construction path puts in the map.
    return (boolean) arguments.get("clearOnBack");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written; because every instance holds both keys, both
    // always appear.
    if (arguments.containsKey("pipelineId")) {
      String pipelineId = (String) arguments.get("pipelineId");
      __result.putString("pipelineId", pipelineId);
    }
    if (arguments.containsKey("clearOnBack")) {
      boolean clearOnBack = (boolean) arguments.get("clearOnBack");
      __result.putBoolean("clearOnBack", clearOnBack);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pipelineId")) {
      String pipelineId = (String) arguments.get("pipelineId");
      __result.set("pipelineId", pipelineId);
    }
    if (arguments.containsKey("clearOnBack")) {
      boolean clearOnBack = (boolean) arguments.get("clearOnBack");
      __result.set("clearOnBack", clearOnBack);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DealListAndGridFragmentArgs that = (DealListAndGridFragmentArgs) object;
    // Key presence must match before values are compared; pipeline ids compare null-safely, so two
    // null ids are equal.
    if (arguments.containsKey("pipelineId") != that.arguments.containsKey("pipelineId")) {
      return false;
    }
    if (getPipelineId() != null ? !getPipelineId().equals(that.getPipelineId()) : that.getPipelineId() != null) {
      return false;
    }
    if (arguments.containsKey("clearOnBack") != that.arguments.containsKey("clearOnBack")) {
      return false;
    }
    if (getClearOnBack() != that.getClearOnBack()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null pipeline id with clearOnBack true gives 31 * 1 + 0 = 31, then 31 * 31 + 1 =
    // 962.
    result = 31 * result + (getPipelineId() != null ? getPipelineId().hashCode() : 0);
    result = 31 * result + (getClearOnBack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DealListAndGridFragmentArgs{"
        + "pipelineId=" + getPipelineId()
        + ", clearOnBack=" + getClearOnBack()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments, so setters here leave the original
     * untouched.
     */
    public Builder(DealListAndGridFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String pipelineId, boolean clearOnBack) {
      this.arguments.put("pipelineId", pipelineId);
      this.arguments.put("clearOnBack", clearOnBack);
    }

    @NonNull
    public DealListAndGridFragmentArgs build() {
      // The built instance copies the map, so the builder can keep being changed and reused
      // without affecting it.
      DealListAndGridFragmentArgs result = new DealListAndGridFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPipelineId(String pipelineId) {
      this.arguments.put("pipelineId", pipelineId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setClearOnBack(boolean clearOnBack) {
      this.arguments.put("clearOnBack", clearOnBack);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getPipelineId() {
      return (String) arguments.get("pipelineId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getClearOnBack() {
      return (boolean) arguments.get("clearOnBack");
    }
  }
}
