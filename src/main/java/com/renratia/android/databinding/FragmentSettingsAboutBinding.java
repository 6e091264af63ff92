/*
 * Binds the fragment_settings_about layout, resolving four required TextViews (privacy policy,
 * reset password, terms and version) by their IDs under a LinearLayout root. inflate produces the
 * view tree and passes it to bind. bind builds the binding only after every lookup succeeds.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentSettingsAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvTos;

  @NonNull
  public final TextView tvVersion;

  /**
   * Fields are assigned once here and never change, so a binding stays tied to the tree it was
   * built from.
   */
  private FragmentSettingsAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvResetPassword,
      @NonNull TextView tvTos, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvResetPassword = tvResetPassword;
    this.tvTos = tvTos;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, so that
   * case needs a non-null parent. Either way, bind then runs on the root.
   */
  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups go privacy policy, reset password, terms, then version. If tv_tos and tv_version are
    // both missing, the error names tv_tos.
    missingId: {
      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      TextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentSettingsAboutBinding((LinearLayout) rootView, tvPrivacyPolicy,
          tvResetPassword, tvTos, tvVersion);
    }
    // getResourceName gives the package:id/name form of the ID that failed, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
