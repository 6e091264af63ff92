/*
 * Binds the fragment_settings layout: a LinearLayout root with an auto-import SwitchMaterial, a
 * LinearLayout for auto import, six FrameLayout rows and a divider View. bind resolves all nine
 * children by ID in declaration order and only then calls the private constructor, so a binding
 * either has every field set or is never created. Both inflate overloads end in bind, and a
 * missing child stops binding with an exception naming that ID.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The switch and layoutAutoImport are separate lookups; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final SwitchMaterial autoImportSwitch;

  @NonNull
  public final FrameLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAutoImport;

  @NonNull
  public final FrameLayout layoutEmail;

  @NonNull
  public final FrameLayout layoutLanguage;

  @NonNull
  public final FrameLayout layoutPhone;

  @NonNull
  public final FrameLayout layoutSms;

  @NonNull
  public final FrameLayout layoutThemes;

  /**
   * Typed as a plain View, so a view of any class with the view_divider ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial autoImportSwitch, @NonNull FrameLayout layoutAbout,
      @NonNull LinearLayout layoutAutoImport, @NonNull FrameLayout layoutEmail,
      @NonNull FrameLayout layoutLanguage, @NonNull FrameLayout layoutPhone,
      @NonNull FrameLayout layoutSms, @NonNull FrameLayout layoutThemes, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.autoImportSwitch = autoImportSwitch;
    this.layoutAbout = layoutAbout;
    this.layoutAutoImport = layoutAutoImport;
    this.layoutEmail = layoutEmail;
    this.layoutLanguage = layoutLanguage;
    this.layoutPhone = layoutPhone;
    this.layoutSms = layoutSms;
    this.layoutThemes = layoutThemes;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent can supply layout params, then adds the root only if
   * attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Nine checks run in field order, and the first null skips the return and lands on the throw.
    // With layout_phone and view_divider both missing, the message names layout_phone, and
    // view_divider is reported only once layout_phone is present.
    missingId: {
      id = R.id.auto_import_switch;
      SwitchMaterial autoImportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoImportSwitch == null) {
        break missingId;
      }

      id = R.id.layout_about;
      FrameLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_auto_import;
      // A LinearLayout here, unlike the FrameLayout rows. If the layout declares another type for
      // this ID, the assignment fails with ClassCastException.
      LinearLayout layoutAutoImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoImport == null) {
        break missingId;
      }

      id = R.id.layout_email;
      FrameLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_language;
      FrameLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      FrameLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_sms;
      FrameLayout layoutSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSms == null) {
        break missingId;
      }

      id = R.id.layout_themes;
      FrameLayout layoutThemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemes == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, autoImportSwitch, layoutAbout,
          layoutAutoImport, layoutEmail, layoutLanguage, layoutPhone, layoutSms, layoutThemes,
          viewDivider);
    }
    // id is the ID of the failed lookup, rendered as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
