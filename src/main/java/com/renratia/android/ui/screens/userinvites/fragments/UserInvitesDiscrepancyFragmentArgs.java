/*
 * Carries the single required, non-null discrepancyFlow string of the discrepancy screen. The
 * string is read from a Bundle or a SavedStateHandle, which throws when the key is absent or its
 * value is null, and it is written back to either form. The Builder enforces the same non-null
 * rule in its constructor and setter. As a result, every instance built by these paths holds a
 * non-null flow string. equals and hashCode depend only on that string.
 */
package com.renratia.android.ui.screens.userinvites.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UserInvitesDiscrepancyFragmentArgs implements NavArgs {
  /**
   * After construction it always maps "discrepancyFlow" to a non-null String.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private UserInvitesDiscrepancyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UserInvitesDiscrepancyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UserInvitesDiscrepancyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserInvitesDiscrepancyFragmentArgs __result = new UserInvitesDiscrepancyFragmentArgs();
    bundle.setClassLoader(UserInvitesDiscrepancyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("discrepancyFlow")) {
      String discrepancyFlow;
      discrepancyFlow = bundle.getString("discrepancyFlow");
      // A key that is present but holds null, or holds a value that is not a String (for which
      // getString returns null), is rejected here rather than passed on to the screen.
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("discrepancyFlow", discrepancyFlow);
    } else {
      throw new IllegalArgumentException("Required argument \"discrepancyFlow\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static UserInvitesDiscrepancyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UserInvitesDiscrepancyFragmentArgs __result = new UserInvitesDiscrepancyFragmentArgs();
    if (savedStateHandle.contains("discrepancyFlow")) {
      String discrepancyFlow;
      // A value that is not a String fails this cast with ClassCastException before the null check
      // is reached.
      discrepancyFlow = (String)savedStateHandle.get("discrepancyFlow");
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("discrepancyFlow", discrepancyFlow);
    } else {
      throw new IllegalArgumentException("Required argument \"discrepancyFlow\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDiscrepancyFlow() {
    return (String) arguments.get("discrepancyFlow");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("discrepancyFlow")) {
      String discrepancyFlow = (String) arguments.get("discrepancyFlow");
      // The key is always present, so the produced bundle satisfies fromBundle's checks on the way
      // back.
      __outBundle.putString("discrepancyFlow", discrepancyFlow);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("discrepancyFlow")) {
      String discrepancyFlow = (String) arguments.get("discrepancyFlow");
      __outSavedStateHandle.set("discrepancyFlow", discrepancyFlow);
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
    UserInvitesDiscrepancyFragmentArgs that = (UserInvitesDiscrepancyFragmentArgs) object;
    // Equality then depends only on the flow string; unlike an action, this class stores no id to
    // compare.
    if (arguments.containsKey("discrepancyFlow") != that.arguments.containsKey("discrepancyFlow")) {
      return false;
    }
    if (getDiscrepancyFlow() != null ? !getDiscrepancyFlow().equals(that.getDiscrepancyFlow()) : that.getDiscrepancyFlow() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a flow string with hash h gives 31 + h.
    result = 31 * result + (getDiscrepancyFlow() != null ? getDiscrepancyFlow().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserInvitesDiscrepancyFragmentArgs{"
        + "discrepancyFlow=" + getDiscrepancyFlow()
        + "}";
  }

  /**
   * Derives modified copies; it starts either from an existing instance or from a required flow
   * string.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UserInvitesDiscrepancyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String discrepancyFlow) {
      // The annotation alone enforces nothing at run time, so nulls are rejected here, just as
      // fromBundle rejects them.
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("discrepancyFlow", discrepancyFlow);
    }

    @NonNull
    public UserInvitesDiscrepancyFragmentArgs build() {
      // The constructor copies the map, so a later setDiscrepancyFlow on the builder does not
      // change this result.
      UserInvitesDiscrepancyFragmentArgs result = new UserInvitesDiscrepancyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDiscrepancyFlow(@NonNull String discrepancyFlow) {
      if (discrepancyFlow == null) {
        throw new IllegalArgumentException("Argument \"discrepancyFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("discrepancyFlow", discrepancyFlow);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDiscrepancyFlow() {
      return (String) arguments.get("discrepancyFlow");
    }
  }
}
