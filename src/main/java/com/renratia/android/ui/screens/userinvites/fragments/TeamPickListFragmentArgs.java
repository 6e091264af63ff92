/*
 * Carries the two required arguments of the team pick-list screen: an int index and a boolean
 * isChoosingTeam. It can be read from a Bundle or a SavedStateHandle, and written back to either
 * one. Both factory methods fill the internal map or throw, and the Builder's constructors also
 * set both keys, so every instance holds both values. The Builder copies an existing instance or
 * starts from explicit values, changes them through its setters, and builds a new instance from a
 * copy of its map.
 */
package com.renratia.android.ui.screens.userinvites.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TeamPickListFragmentArgs implements NavArgs {
  /**
   * Boxed values keyed by argument name; the getters unbox them, which would throw on an absent
   * key, but no construction path leaves one absent.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TeamPickListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TeamPickListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TeamPickListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TeamPickListFragmentArgs __result = new TeamPickListFragmentArgs();
    // Sets the class loader before any values are read from the bundle.
    bundle.setClassLoader(TeamPickListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("index")) {
      int index;
      index = bundle.getInt("index");
      __result.arguments.put("index", index);
    } else {
      // Neither argument has a default, so a bundle lacking one fails immediately and is not
      // filled with 0 or false.
      throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isChoosingTeam")) {
      boolean isChoosingTeam;
      isChoosingTeam = bundle.getBoolean("isChoosingTeam");
      __result.arguments.put("isChoosingTeam", isChoosingTeam);
    } else {
      throw new IllegalArgumentException("Required argument \"isChoosingTeam\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TeamPickListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TeamPickListFragmentArgs __result = new TeamPickListFragmentArgs();
    if (savedStateHandle.contains("index")) {
      int index;
      // A stored null fails the unboxing with NullPointerException, and a value of another type
      // fails the cast with ClassCastException.
      index = ((Integer)savedStateHandle.get("index")).intValue();
      __result.arguments.put("index", index);
    } else {
      throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isChoosingTeam")) {
      boolean isChoosingTeam;
      isChoosingTeam = ((Boolean)savedStateHandle.get("isChoosingTeam")).booleanValue();
      __result.arguments.put("isChoosingTeam", isChoosingTeam);
    } else {
      throw new IllegalArgumentException("Required argument \"isChoosingTeam\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getIndex() {
    // The cast from Object to int unboxes through Integer.
    return (int) arguments.get("index");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsChoosingTeam() {
    return (boolean) arguments.get("isChoosingTeam");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Both keys are always present, so the bundle always gets both values, and fromBundle can read
    // it back without throwing.
    if (arguments.containsKey("index")) {
      int index = (int) arguments.get("index");
      __outBundle.putInt("index", index);
    }
    if (arguments.containsKey("isChoosingTeam")) {
      boolean isChoosingTeam = (boolean) arguments.get("isChoosingTeam");
      __outBundle.putBoolean("isChoosingTeam", isChoosingTeam);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("index")) {
      int index = (int) arguments.get("index");
      __outSavedStateHandle.set("index", index);
    }
    if (arguments.containsKey("isChoosingTeam")) {
      boolean isChoosingTeam = (boolean) arguments.get("isChoosingTeam");
      __outSavedStateHandle.set("isChoosingTeam", isChoosingTeam);
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TeamPickListFragmentArgs that = (TeamPickListFragmentArgs) object;
    // The key checks run before the getters, so the values are only compared once both sides are
    // known to hold the key.
    if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    if (arguments.containsKey("isChoosingTeam") != that.arguments.containsKey("isChoosingTeam")) {
      return false;
    }
    if (getIsChoosingTeam() != that.getIsChoosingTeam()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For index 2 and isChoosingTeam true: 31*1+2 = 33, then 31*33+1 = 1024.
    result = 31 * result + getIndex();
    result = 31 * result + (getIsChoosingTeam() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TeamPickListFragmentArgs{"
        + "index=" + getIndex()
        + ", isChoosingTeam=" + getIsChoosingTeam()
        + "}";
  }

  /**
   * Mutable companion used to derive changed copies; its own map is separate from the instance it
   * was built from.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TeamPickListFragmentArgs original) {
      // The entries are copied, so setters on this builder never change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int index, boolean isChoosingTeam) {
      this.arguments.put("index", index);
      this.arguments.put("isChoosingTeam", isChoosingTeam);
    }

    @NonNull
    public TeamPickListFragmentArgs build() {
      // The constructor copies the map again, so later builder calls do not affect instances
      // already built.
      TeamPickListFragmentArgs result = new TeamPickListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @NonNull
    public Builder setIsChoosingTeam(boolean isChoosingTeam) {
      this.arguments.put("isChoosingTeam", isChoosingTeam);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getIndex() {
      return (int) arguments.get("index");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsChoosingTeam() {
      return (boolean) arguments.get("isChoosingTeam");
    }
  }
}
