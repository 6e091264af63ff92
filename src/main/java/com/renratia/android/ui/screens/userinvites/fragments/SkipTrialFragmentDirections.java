/*
 * Builds the navigation actions from the skip-trial screen. The invites-sent action carries no
 * arguments. The discrepancy-flow action requires a non-null flow string. Both the factory path
 * and the setter reject null with IllegalArgumentException, so the stored value is never null.
 * getArguments copies the string into a Bundle under "discrepancyFlow", which the destination
 * reads back.
 */
package com.renratia.android.ui.screens.userinvites.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class SkipTrialFragmentDirections {
  private SkipTrialFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSkipTrialToInvitesSent() {
    return new ActionOnlyNavDirections(R.id.action_skip_trial_to_invites_sent);
  }

  @NonNull
  public static ActionSkipTrialToDiscrepancyFlow actionSkipTrialToDiscrepancyFlow(
      @NonNull String discrepancyFlow) {
    return new ActionSkipTrialToDiscrepancyFlow(discrepancyFlow);
  }

  public static class ActionSkipTrialToDiscrepancyFlow implements NavDirections {
    /**
     * Argument name to value; after construction it always holds "discrepancyFlow" with a non-null
     * String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSkipTrialToDiscrepancyFlow(@NonNull String discrepancyFlow) {
      // The @NonNull annotation is not checked at run time, so this explicit check is what stops a
      // null from Java callers.
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("discrepancyFlow", discrepancyFlow);
    }

    @NonNull
    public ActionSkipTrialToDiscrepancyFlow setDiscrepancyFlow(@NonNull String discrepancyFlow) {
      // Same guard as the constructor, so chained updates cannot break the non-null rule either.
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("discrepancyFlow", discrepancyFlow);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always present here, so the destination bundle always receives the flow string.
      if (arguments.containsKey("discrepancyFlow")) {
        String discrepancyFlow = (String) arguments.get("discrepancyFlow");
        __outArguments.putString("discrepancyFlow", discrepancyFlow);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_skip_trial_to_discrepancy_flow;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDiscrepancyFlow() {
      return (String) arguments.get("discrepancyFlow");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSkipTrialToDiscrepancyFlow that = (ActionSkipTrialToDiscrepancyFlow) object;
      // Both sides always hold the key, so in practice equality depends on the string and the
      // action id.
      if (arguments.containsKey("discrepancyFlow") != that.arguments.containsKey("discrepancyFlow")) {
        return false;
      }
      if (getDiscrepancyFlow() != null ? !getDiscrepancyFlow().equals(that.getDiscrepancyFlow()) : that.getDiscrepancyFlow() != null) {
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
      // For example, flow "a" (hash 97) gives 31+97 = 128 here, then 31*128 + action id.
      result = 31 * result + (getDiscrepancyFlow() != null ? getDiscrepancyFlow().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSkipTrialToDiscrepancyFlow(actionId=" + getActionId() + "){"
          + "discrepancyFlow=" + getDiscrepancyFlow()
          + "}";
    }
  }
}
