/*
 * Binds the fragment_settings_sms layout to typed fields, namely its LinearLayout root, a
 * RecyclerView and a SwitchMaterial. inflate creates the view tree and always ends in bind, which
 * finds each required child by ID. If a child is absent, bind throws a NullPointerException that
 * carries that child's resource name, and no binding is built.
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

public final class FragmentSettingsSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SwitchMaterial switchAutoLogSms;

  /**
   * Every field is final and set only here, so the view references stay fixed for the life of the
   * binding.
   */
  private FragmentSettingsSmsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvApps,
      @NonNull SwitchMaterial switchAutoLogSms) {
    this.rootView = rootView;
    this.rvApps = rvApps;
    this.switchAutoLogSms = switchAutoLogSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the parent is used only for layout params unless
    // attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.fragment_settings_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSmsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, so when several views are missing only the first one (rv_apps
    // before switch_auto_log_sms) is reported.
    missingId: {
      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.switch_auto_log_sms;
      SwitchMaterial switchAutoLogSms = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoLogSms == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails with a ClassCastException
      // instead of the missing-view error.
      return new FragmentSettingsSmsBinding((LinearLayout) rootView, rvApps, switchAutoLogSms);
    }
    // getResourceName expands the int ID into its package:type/entry form, which makes the thrown
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
