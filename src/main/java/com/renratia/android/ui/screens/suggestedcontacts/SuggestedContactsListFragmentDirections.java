/*
 * Builds the navigation actions from the suggested-contacts list. The card-scanner action carries
 * no arguments. The entity-entry action carries an optional JSON string describing the entity. It
 * keeps that string in a map and copies it into a Bundle when the navigation library asks for its
 * arguments. equals, hashCode and toString take both the argument and the action id into account.
 */
package com.renratia.android.ui.screens.suggestedcontacts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

import java.util.HashMap;

public class SuggestedContactsListFragmentDirections {
  private SuggestedContactsListFragmentDirections() {
  }

  @NonNull
  public static ActionSuggestedContactsToEntityEntry actionSuggestedContactsToEntityEntry(
      @Nullable String entityJson) {
    return new ActionSuggestedContactsToEntityEntry(entityJson);
  }

  @NonNull
  public static NavDirections actionSuggestedContactsToCardScanner() {
    return new ActionOnlyNavDirections(R.id.action_suggestedContacts_to_card_scanner);
  }

  public static class ActionSuggestedContactsToEntityEntry implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always stores the "entityJson" key,
     * even when its value is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSuggestedContactsToEntityEntry(@Nullable String entityJson) {
      this.arguments.put("entityJson", entityJson);
    }

    @NonNull
    public ActionSuggestedContactsToEntityEntry setEntityJson(@Nullable String entityJson) {
      this.arguments.put("entityJson", entityJson);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always true for instances made here, so the bundle always holds "entityJson", possibly
      // with a null string value.
      if (arguments.containsKey("entityJson")) {
        String entityJson = (String) arguments.get("entityJson");
        __outArguments.putString("entityJson", entityJson);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_suggestedContacts_to_entityEntry;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEntityJson() {
      return (String) arguments.get("entityJson");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSuggestedContactsToEntityEntry that = (ActionSuggestedContactsToEntityEntry) object;
      // Two actions with the same JSON still differ if only one of them has the key stored.
      if (arguments.containsKey("entityJson") != that.arguments.containsKey("entityJson")) {
        return false;
      }
      // Null-safe comparison: two null strings are equal, and a null and a non-null string are
      // not.
      if (getEntityJson() != null ? !getEntityJson().equals(that.getEntityJson()) : that.getEntityJson() != null) {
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
      // With a null entityJson the first step gives 31*1+0 = 31, and the result is 961 + the
      // action id.
      result = 31 * result + (getEntityJson() != null ? getEntityJson().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSuggestedContactsToEntityEntry(actionId=" + getActionId() + "){"
          + "entityJson=" + getEntityJson()
          + "}";
    }
  }
}
