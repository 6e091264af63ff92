/*
 * Builds the navigation action identified by R.id.action_to_pipeline_fragment, carrying a pipeline
 * id string and a clearOnBack flag. The static factory fills both arguments up front. The returned
 * action can be adjusted through chained setters before it is handed to navigation, which reads it
 * through getArguments and getActionId.
 */
package com.renratia.android.ui.screens.deals.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class PipelinePostCreationFragmentDirections {
  private PipelinePostCreationFragmentDirections() {
  }

  /**
   * Both arguments must be given at creation, though pipelineId may still be null.
   */
  @NonNull
  public static ActionToPipelineFragment actionToPipelineFragment(String pipelineId,
      boolean clearOnBack) {
    return new ActionToPipelineFragment(pipelineId, clearOnBack);
  }

  @SuppressWarnings("unchecked")
  public static class ActionToPipelineFragment implements NavDirections {
    /**
     * Raw argument map; the constructor sets both keys, and the setters only overwrite them, never
     * remove them.
     */
    private final HashMap arguments = new HashMap();

    private ActionToPipelineFragment(String pipelineId, boolean clearOnBack) {
      this.arguments.put("pipelineId", pipelineId);
      this.arguments.put("clearOnBack", clearOnBack);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToPipelineFragment setPipelineId(String pipelineId) {
      // Mutates this action and returns it for chaining, so any holder of the same instance sees
      // the change.
      this.arguments.put("pipelineId", pipelineId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToPipelineFragment setClearOnBack(boolean clearOnBack) {
      this.arguments.put("clearOnBack", clearOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle from the current map on each call, so setter calls made afterwards
      // show up on the next call.
      Bundle __result = new Bundle();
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
    public int getActionId() {
      return R.id.action_to_pipeline_fragment;
    }

    @SuppressWarnings("unchecked")
    public String getPipelineId() {
      return (String) arguments.get("pipelineId");
    }

    @SuppressWarnings("unchecked")
    public boolean getClearOnBack() {
      // Unboxes the flag, which the constructor always stores.
      return (boolean) arguments.get("clearOnBack");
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
      ActionToPipelineFragment that = (ActionToPipelineFragment) object;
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
      // The action id is the same constant for every instance of this class, so in practice
      // equality rests on the two arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPipelineId() != null ? getPipelineId().hashCode() : 0);
      result = 31 * result + (getClearOnBack() ? 1 : 0);
      // Example: a null id and clearOnBack false give 31, then 961, then 29791 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToPipelineFragment(actionId=" + getActionId() + "){"
          + "pipelineId=" + getPipelineId()
          + ", clearOnBack=" + getClearOnBack()
          + "}";
    }
  }
}
