/*
 * Holds the arguments of an entity list destination, an integer entity type and a flag for opening
 * a filters bottom sheet, in a raw map keyed by argument name. entityType is required when reading
 * from a Bundle or SavedStateHandle and is supplied by every Builder constructor, while the flag
 * is optional. fromBundle and fromSavedStateHandle store false for a missing flag, and toBundle
 * and toSavedStateHandle write false when the map lacks it, so the flag always reaches the output.
 */
package com.renratia.android.ui.screens.entitylist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class EntityListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to a boxed Integer or Boolean; the getters cast and unbox on read.
   */
  private final HashMap arguments = new HashMap();

  private EntityListFragmentArgs() {
  }

  private EntityListFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries so later builder changes do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static EntityListFragmentArgs fromBundle(Bundle bundle) {
    EntityListFragmentArgs __result = new EntityListFragmentArgs();
    // Sets the bundle's class loader to this class's loader before reading values.
    bundle.setClassLoader(EntityListFragmentArgs.class.getClassLoader());
    // A missing entityType throws IllegalArgumentException; there is no default for it.
    if (bundle.containsKey("entityType")) {
      int entityType;
      entityType = bundle.getInt("entityType");
      __result.arguments.put("entityType", entityType);
    } else {
      throw new IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("openFiltersBottomSheet")) {
      boolean openFiltersBottomSheet;
      openFiltersBottomSheet = bundle.getBoolean("openFiltersBottomSheet");
      __result.arguments.put("openFiltersBottomSheet", openFiltersBottomSheet);
    } else {
      // The flag is optional: a missing key is stored as false, so instances read from a bundle
      // always hold both keys.
      __result.arguments.put("openFiltersBottomSheet", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EntityListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    EntityListFragmentArgs __result = new EntityListFragmentArgs();
    if (savedStateHandle.contains("entityType")) {
      int entityType;
      // Same rules as fromBundle; the stored Integer is unboxed into the int here.
      entityType = savedStateHandle.get("entityType");
      __result.arguments.put("entityType", entityType);
    } else {
      throw new IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("openFiltersBottomSheet")) {
      boolean openFiltersBottomSheet;
      openFiltersBottomSheet = savedStateHandle.get("openFiltersBottomSheet");
      __result.arguments.put("openFiltersBottomSheet", openFiltersBottomSheet);
    } else {
      __result.arguments.put("openFiltersBottomSheet", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getEntityType() {
    // Unboxes the stored Integer; every construction path stores entityType.
    return (int) arguments.get("entityType");
  }

  @SuppressWarnings("unchecked")
  public boolean getOpenFiltersBottomSheet() {
    return (boolean) arguments.get("openFiltersBottomSheet");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("entityType")) {
      int entityType = (int) arguments.get("entityType");
      __result.putInt("entityType", entityType);
    }
    // Example: args built with new Builder(3) and no flag setter lack the key, so the bundle gets
    // entityType 3 and openFiltersBottomSheet false.
    if (arguments.containsKey("openFiltersBottomSheet")) {
      boolean openFiltersBottomSheet = (boolean) arguments.get("openFiltersBottomSheet");
      __result.putBoolean("openFiltersBottomSheet", openFiltersBottomSheet);
    } else {
      __result.putBoolean("openFiltersBottomSheet", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("entityType")) {
      int entityType = (int) arguments.get("entityType");
      __result.set("entityType", entityType);
    }
    if (arguments.containsKey("openFiltersBottomSheet")) {
      boolean openFiltersBottomSheet = (boolean) arguments.get("openFiltersBottomSheet");
      __result.set("openFiltersBottomSheet", openFiltersBottomSheet);
    } else {
      // Same default as toBundle, so both outputs agree when the flag was never set.
      __result.set("openFiltersBottomSheet", false);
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
    EntityListFragmentArgs that = (EntityListFragmentArgs) object;
    // For each key, presence must match before the values are compared with != on the unboxed
    // primitives.
    if (arguments.containsKey("entityType") != that.arguments.containsKey("entityType")) {
      return false;
    }
    if (getEntityType() != that.getEntityType()) {
      return false;
    }
    if (arguments.containsKey("openFiltersBottomSheet") != that.arguments.containsKey("openFiltersBottomSheet")) {
      return false;
    }
    if (getOpenFiltersBottomSheet() != that.getOpenFiltersBottomSheet()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: entityType 3 with the flag true gives 31 * 1 + 3 = 34, then 34 * 31 + 1 = 1055.
    result = 31 * result + getEntityType();
    result = 31 * result + (getOpenFiltersBottomSheet() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EntityListFragmentArgs{"
        + "entityType=" + getEntityType()
        + ", openFiltersBottomSheet=" + getOpenFiltersBottomSheet()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Only entityType is set here; the flag stays absent until setOpenFiltersBottomSheet is
     * called.
     */
    @SuppressWarnings("unchecked")
    public Builder(int entityType) {
      this.arguments.put("entityType", entityType);
    }

    public Builder(EntityListFragmentArgs original) {
      // Copies another instance's arguments, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EntityListFragmentArgs build() {
      EntityListFragmentArgs result = new EntityListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEntityType(int entityType) {
      this.arguments.put("entityType", entityType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOpenFiltersBottomSheet(boolean openFiltersBottomSheet) {
      this.arguments.put("openFiltersBottomSheet", openFiltersBottomSheet);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getEntityType() {
      return (int) arguments.get("entityType");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getOpenFiltersBottomSheet() {
      return (boolean) arguments.get("openFiltersBottomSheet");
    }
  }
}
