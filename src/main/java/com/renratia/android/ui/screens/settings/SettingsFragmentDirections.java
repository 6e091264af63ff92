/*
 * Static factories for the navigation actions that leave the settings screen. Each one wraps one
 * action id in an ActionOnlyNavDirections, which carries no arguments, ready to pass to a
 * NavController.
 */
package com.renratia.android.ui.screens.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class SettingsFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToAboutFragment() {
    // An action id alone; the destination gets an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsPhoneFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsSmsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsSmsFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsEmailFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsEmailFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsLanguageFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsLanguageFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToSettingsThemesFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsThemesFragment);
  }
}
