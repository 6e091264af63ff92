/*
 * Exposes the views of the fragment_settings_themes layout as typed fields. The layout holds three
 * LinearLayout rows for the dark, default and light themes, one ImageView check mark per row, and
 * a TextView. inflate builds the view tree and hands it to bind, which runs seven ID lookups in a
 * fixed order and then calls the private constructor. If any lookup returns null, bind stops and
 * throws a NullPointerException naming that view's resource ID, so a caller never gets a partly
 * bound instance.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentSettingsThemesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout darkTheme;

  @NonNull
  public final LinearLayout defaultTheme;

  @NonNull
  public final ImageView ivDarkThemeCheckMark;

  @NonNull
  public final ImageView ivDefaultThemeCheckMark;

  @NonNull
  public final ImageView ivLightThemeCheckMark;

  @NonNull
  public final LinearLayout lightTheme;

  @NonNull
  public final TextView tvTheme;

  /**
   * Reachable only from bind, which supplies all eight views after the null checks have passed.
   */
  private FragmentSettingsThemesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout darkTheme, @NonNull LinearLayout defaultTheme,
      @NonNull ImageView ivDarkThemeCheckMark, @NonNull ImageView ivDefaultThemeCheckMark,
      @NonNull ImageView ivLightThemeCheckMark, @NonNull LinearLayout lightTheme,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.darkTheme = darkTheme;
    this.defaultTheme = defaultTheme;
    this.ivDarkThemeCheckMark = ivDarkThemeCheckMark;
    this.ivDefaultThemeCheckMark = ivDefaultThemeCheckMark;
    this.ivLightThemeCheckMark = ivLightThemeCheckMark;
    this.lightTheme = lightTheme;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it never adds the view itself; the explicit addView
    // below is the only attach path, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsThemesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // The seven checks run in the order of the fields; for example, if the first four views are
    // found but iv_light_theme_check_mark is not, the break leaves id at
    // R.id.iv_light_theme_check_mark, and the remaining two lookups never run.
    missingId: {
      id = R.id.dark_theme;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // a different class fails with a ClassCastException rather than returning null.
      LinearLayout darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.default_theme;
      LinearLayout defaultTheme = ViewBindings.findChildViewById(rootView, id);
      if (defaultTheme == null) {
        break missingId;
      }

      id = R.id.iv_dark_theme_check_mark;
      ImageView ivDarkThemeCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkThemeCheckMark == null) {
        break missingId;
      }

      id = R.id.iv_default_theme_check_mark;
      ImageView ivDefaultThemeCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultThemeCheckMark == null) {
        break missingId;
      }

      id = R.id.iv_light_theme_check_mark;
      ImageView ivLightThemeCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivLightThemeCheckMark == null) {
        break missingId;
      }

      id = R.id.light_theme;
      LinearLayout lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which matches the type getRoot
      // declares.
      return new FragmentSettingsThemesBinding((LinearLayout) rootView, darkTheme, defaultTheme,
          ivDarkThemeCheckMark, ivDefaultThemeCheckMark, ivLightThemeCheckMark, lightTheme,
          tvTheme);
    }
    // Only reached through a break; id still holds the resource ID of the view that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
