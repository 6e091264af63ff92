/*
 * Builds the navigation action from the card customization preview to the selection screen,
 * carrying one int argument named fieldNo. The value is kept boxed in a private HashMap, and
 * getArguments copies it into a Bundle under the same key. That key is the one
 * CardCustomizationSelectionFragmentArgs.fromBundle requires, and fromBundle throws if the key is
 * absent.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class CardCustomizationPreviewFragmentDirections {

  private CardCustomizationPreviewFragmentDirections() {
  }

  @NonNull
  public static ActionToCardCustomizationSelection actionToCardCustomizationSelection(int fieldNo) {
    return new ActionToCardCustomizationSelection(fieldNo);
  }

  public static class ActionToCardCustomizationSelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The constructor always stores the key, so the unboxing casts in getFieldNo and getArguments
     * never meet a null.
     */
    private ActionToCardCustomizationSelection(int fieldNo) {
      this.arguments.put("fieldNo", fieldNo);
    }

    @NonNull
    public ActionToCardCustomizationSelection setFieldNo(int fieldNo) {
      // Overwrites the stored value and returns this for chaining; any int is accepted, because no
      // range is checked.
      this.arguments.put("fieldNo", fieldNo);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fieldNo")) {
        int fieldNo = (int) arguments.get("fieldNo");
        __result.putInt("fieldNo", fieldNo);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_card_customization_selection;
    }

    @SuppressWarnings("unchecked")
    public int getFieldNo() {
      return (int) arguments.get("fieldNo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToCardCustomizationSelection that = (ActionToCardCustomizationSelection) object;
      if (arguments.containsKey("fieldNo") != that.arguments.containsKey("fieldNo")) {
        return false;
      }
      if (getFieldNo() != that.getFieldNo()) {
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
      // For example, fieldNo 2 gives 31*1+2 = 33, then 33*31 = 1023 plus the action id.
      result = 31 * result + getFieldNo();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToCardCustomizationSelection(actionId=" + getActionId() + "){"
          + "fieldNo=" + getFieldNo()
          + "}";
    }
  }
}
