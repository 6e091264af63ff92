/*
 * Builds the navigation directions used to leave the More screen, each pairing a navigation action
 * id with an argument Bundle. The two argument-carrying classes keep their values in a private
 * map, filled by the constructor and the chainable setters, and turn that map into a Bundle only
 * when getArguments is called. The settings action takes no arguments, so it uses
 * ActionOnlyNavDirections directly. equals and hashCode compare argument values together with the
 * action id, so two instances built with the same values are equal.
 */
package com.renratia.android.ui.screens.more;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class MoreFragmentDirections {
  private MoreFragmentDirections() {
  }

  @NonNull
  public static ActionMoreToEntityListFragment actionMoreToEntityListFragment(int entityType) {
    return new ActionMoreToEntityListFragment(entityType);
  }

  @NonNull
  public static ActionMoreToDealListFragment actionMoreToDealListFragment(
      @Nullable String pipelineId, boolean clearOnBack) {
    // A null pipelineId is still stored as a map entry, so getArguments writes the key with a null
    // string rather than leaving it out.
    return new ActionMoreToDealListFragment(pipelineId, clearOnBack);
  }

  @NonNull
  public static NavDirections actionMoreToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_more_to_settingsFragment);
  }

  @SuppressWarnings("unused")
  public static class ActionMoreToEntityListFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value; a key exists only once it has been put, and
     * getArguments, the getters and equals all read from it.
     */
    private final HashMap arguments = new HashMap();

    private ActionMoreToEntityListFragment(int entityType) {
      // entityType is stored at construction, and no shown code removes it, so it is always
      // present and the unboxing in getEntityType never meets a missing key.
      this.arguments.put("entityType", entityType);
    }

    @NonNull
    public ActionMoreToEntityListFragment setEntityType(int entityType) {
      this.arguments.put("entityType", entityType);
      return this;
    }

    @NonNull
    public ActionMoreToEntityListFragment setOpenFiltersBottomSheet(
        boolean openFiltersBottomSheet) {
      // Optional argument: it has no entry until this setter is called, and getArguments then
      // falls back to false.
      this.arguments.put("openFiltersBottomSheet", openFiltersBottomSheet);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("entityType")) {
        int entityType = (int) arguments.get("entityType");
        __result.putInt("entityType", entityType);
      }
      if (arguments.containsKey("openFiltersBottomSheet")) {
        boolean openFiltersBottomSheet = (boolean) arguments.get("openFiltersBottomSheet");
        __result.putBoolean("openFiltersBottomSheet", openFiltersBottomSheet);
      } else {
        // Writing the default keeps the key present in every Bundle, so the receiving side always
        // finds a value.
        __result.putBoolean("openFiltersBottomSheet", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_more_to_entityListFragment;
    }

    @SuppressWarnings("unchecked")
    public int getEntityType() {
      return (int) arguments.get("entityType");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenFiltersBottomSheet() {
      // The containsKey check short-circuits first, so an unset flag yields false instead of
      // unboxing a null.
      return arguments.containsKey("openFiltersBottomSheet") && (boolean) arguments.get("openFiltersBottomSheet");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMoreToEntityListFragment that = (ActionMoreToEntityListFragment) object;
      // Key presence is compared before the values, so an instance with an argument set and one
      // without it are never equal, even if the value read back would match.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier mixing; for example, entityType 2 with the flag false gives
      // 31*(31*(31+2)+0) = 31713, plus the action id.
      result = 31 * result + getEntityType();
      result = 31 * result + (getOpenFiltersBottomSheet() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreToEntityListFragment(actionId=" + getActionId() + "){"
          + "entityType=" + getEntityType()
          + ", openFiltersBottomSheet=" + getOpenFiltersBottomSheet()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class ActionMoreToDealListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are set here, so they are always present; getClearOnBack unboxes without a
     * presence check and depends on this.
     */
    private ActionMoreToDealListFragment(@NonNull String pipelineId, boolean clearOnBack) {
      this.arguments.put("pipelineId", pipelineId);
      this.arguments.put("clearOnBack", clearOnBack);
    }

    @NonNull
    public ActionMoreToDealListFragment setPipelineId(@NonNull String pipelineId) {
      this.arguments.put("pipelineId", pipelineId);
      return this;
    }

    @NonNull
    public ActionMoreToDealListFragment setClearOnBack(boolean clearOnBack) {
      this.arguments.put("clearOnBack", clearOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The pipelineId key is always present, so a null id is written as a null string entry.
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_more_to_dealListFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPipelineId() {
      return (String) arguments.get("pipelineId");
    }

    @SuppressWarnings("unchecked")
    public boolean getClearOnBack() {
      return (boolean) arguments.get("clearOnBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMoreToDealListFragment that = (ActionMoreToDealListFragment) object;
      if (arguments.containsKey("pipelineId") != that.arguments.containsKey("pipelineId")) {
        return false;
      }
      // Null-safe comparison: two null ids count as equal, while a null id against a non-null one
      // does not.
      if (getPipelineId() != null ? !getPipelineId().equals(that.getPipelineId()) : that.getPipelineId() != null) {
        return false;
      }
      if (arguments.containsKey("clearOnBack") != that.arguments.containsKey("clearOnBack")) {
        return false;
      }
      if (getClearOnBack() != that.getClearOnBack()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null pipelineId contributes 0, which keeps hashCode consistent with the null handling in
      // equals.
      result = 31 * result + (getPipelineId() != null ? getPipelineId().hashCode() : 0);
      result = 31 * result + (getClearOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreToDealListFragment(actionId=" + getActionId() + "){"
          + "pipelineId=" + getPipelineId()
          + ", clearOnBack=" + getClearOnBack()
          + "}";
    }
  }
}
