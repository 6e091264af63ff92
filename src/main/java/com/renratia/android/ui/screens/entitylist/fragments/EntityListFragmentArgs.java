/*
 * Carries the required int navigation argument entityType for the entity list screen. fromBundle
 * and fromSavedStateHandle read it and throw IllegalArgumentException when the key is absent.
 * toBundle and toSavedStateHandle write it back under the same key, and the Builder creates new
 * instances or copies existing ones. The value is boxed as an Integer in an untyped HashMap and
 * unboxed on every read.
 */
package com.renratia.android.ui.screens.entitylist.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EntityListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EntityListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EntityListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EntityListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EntityListFragmentArgs __result = new EntityListFragmentArgs();
    bundle.setClassLoader(EntityListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("entityType")) {
      int entityType;
      // Only the key's presence is checked; getInt returns 0 when the key maps to something that
      // isn't an int.
      entityType = bundle.getInt("entityType");
      __result.arguments.put("entityType", entityType);
    } else {
      throw new IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EntityListFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    EntityListFragmentArgs __result = new EntityListFragmentArgs();
    if (savedStateHandle.contains("entityType")) {
      int entityType;
      // The stored value must be a non-null Integer; otherwise the cast throws ClassCastException
      // or the unboxing throws NullPointerException.
      entityType = ((Integer)savedStateHandle.get("entityType")).intValue();
      __result.arguments.put("entityType", entityType);
    } else {
      throw new IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getEntityType() {
    // Unboxes the stored Integer; every shown creation path puts this key, so there is a value to
    // read.
    return (int) arguments.get("entityType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("entityType")) {
      int entityType = (int) arguments.get("entityType");
      __result.putInt("entityType", entityType);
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
    EntityListFragmentArgs that = (EntityListFragmentArgs) object;
    if (arguments.containsKey("entityType") != that.arguments.containsKey("entityType")) {
      return false;
    }
    // A plain int comparison is enough because both values are primitives after unboxing.
    if (getEntityType() != that.getEntityType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 gives 31 plus the value, so entityType 3 hashes to 34 and equal instances
    // share a hash.
    result = 31 * result + getEntityType();
    return result;
  }

  @Override
  public String toString() {
    return "EntityListFragmentArgs{"
        + "entityType=" + getEntityType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int entityType) {
      // The int is autoboxed to Integer when stored in the map.
      this.arguments.put("entityType", entityType);
    }

    @SuppressWarnings("unchecked")
    public Builder(EntityListFragmentArgs original) {
      // Copies the original's entries, so later setEntityType calls leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EntityListFragmentArgs build() {
      // The private constructor copies this map again, so the built args don't change if the
      // Builder is reused afterwards.
      EntityListFragmentArgs result = new EntityListFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setEntityType(int entityType) {
      this.arguments.put("entityType", entityType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getEntityType() {
      return (int) arguments.get("entityType");
    }
  }
}
