/*
 * Supplies the single navigation action out of the Google login screen, which leads to email login
 * and carries no arguments.
 */
package com.renratia.android.ui.screens.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class LoginWithGoogleFragmentDirections {

  private LoginWithGoogleFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToLoginWithEmail() {
    return new ActionOnlyNavDirections(R.id.action_to_login_with_email);
  }
}
