/*
 * Gives typed access to the views of the fragment_settings_phone layout: a RecyclerView and a
 * SwitchMaterial under a LinearLayout root. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up each child by ID and builds the instance, or throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;

public final class FragmentSettingsPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SwitchMaterial switchAutoLogCalls;

  /**
   * Private, so bind is the only way to create an instance, and it passes views only after each
   * one has been found.
   */
  private FragmentSettingsPhoneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvApps,
      @NonNull SwitchMaterial switchAutoLogCalls) {
    this.rootView = rootView;
    this.rvApps = rvApps;
    this.switchAutoLogCalls = switchAutoLogCalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view; the add happens on the next lines, and only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the failing view: with
    // rv_apps found but switch_auto_log_calls absent, the message names switch_auto_log_calls.
    missingId: {
      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.switch_auto_log_calls;
      SwitchMaterial switchAutoLogCalls = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLogCalls == null) {
        break missingId;
      }

      return new FragmentSettingsPhoneBinding((LinearLayout) rootView, rvApps, switchAutoLogCalls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
