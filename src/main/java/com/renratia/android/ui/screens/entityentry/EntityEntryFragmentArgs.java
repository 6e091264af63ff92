/*
 * Carries the single required String navigation argument entityJson for the entity entry screen.
 * Instances come from a Bundle or SavedStateHandle, each of which must contain the key or an
 * IllegalArgumentException is thrown, or from the Builder. toBundle and toSavedStateHandle write
 * the value back under the same key. The value lives in an untyped HashMap keyed by argument name
 * and is cast back to String on each read.
 */
package com.renratia.android.ui.screens.entityentry;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EntityEntryFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every shown creation path either puts the "entityJson" entry or
   * throws.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EntityEntryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EntityEntryFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later Builder changes don't reach an instance that was
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EntityEntryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EntityEntryFragmentArgs __result = new EntityEntryFragmentArgs();
    // Sets this class's loader on the bundle before reading, so any parcelled values unmarshal
    // with the app's classes.
    bundle.setClassLoader(EntityEntryFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked; a key mapped to null still passes and stores null.
    if (bundle.containsKey("entityJson")) {
      String entityJson;
      entityJson = bundle.getString("entityJson");
      __result.arguments.put("entityJson", entityJson);
    } else {
      throw new IllegalArgumentException("Required argument \"entityJson\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EntityEntryFragmentArgs fromSavedStateHandle(
          @NonNull SavedStateHandle savedStateHandle) {
    EntityEntryFragmentArgs __result = new EntityEntryFragmentArgs();
    if (savedStateHandle.contains("entityJson")) {
      String entityJson;
      entityJson = savedStateHandle.get("entityJson");
      __result.arguments.put("entityJson", entityJson);
    } else {
      throw new IllegalArgumentException("Required argument \"entityJson\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEntityJson() {
    return (String) arguments.get("entityJson");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("entityJson")) {
      String entityJson = (String) arguments.get("entityJson");
      // Writes under the same key that fromBundle reads, so a round trip through a Bundle yields
      // an equal instance.
      __result.putString("entityJson", entityJson);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("entityJson")) {
      String entityJson = (String) arguments.get("entityJson");
      __result.set("entityJson", entityJson);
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
    EntityEntryFragmentArgs that = (EntityEntryFragmentArgs) object;
    // Instances are equal when both have or both lack the key and their strings match, with two
    // nulls counting as equal.
    if (arguments.containsKey("entityJson") != that.arguments.containsKey("entityJson")) {
      return false;
    }
    if (getEntityJson() != null ? !getEntityJson().equals(that.getEntityJson()) : that.getEntityJson() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 gives 31 plus the string's hash, or exactly 31 when the value is null, which
    // stays consistent with equals.
    result = 31 * result + (getEntityJson() != null ? getEntityJson().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EntityEntryFragmentArgs{"
        + "entityJson=" + getEntityJson()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EntityEntryFragmentArgs original) {
      // Copies the original's map, so edits through this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String entityJson) {
      this.arguments.put("entityJson", entityJson);
    }

    @NonNull
    public EntityEntryFragmentArgs build() {
      EntityEntryFragmentArgs result = new EntityEntryFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setEntityJson(@NonNull String entityJson) {
      // Overwrites any earlier value and returns this Builder so calls can be chained.
      this.arguments.put("entityJson", entityJson);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEntityJson() {
      return (String) arguments.get("entityJson");
    }
  }
}
