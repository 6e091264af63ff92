/*
 * Binds the fragment_pipeline_settings layout, a LinearLayout root holding a next button, a
 * LinearLayout under shutter_layout, a tracking switch and three TextViews. inflate creates the
 * views from the resource and hands the root to bind. bind looks up the six IDs in order and stops
 * at the first missing one with a NullPointerException naming it. Otherwise it builds an instance
 * whose fields are all final and non-null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;

public final class FragmentPipelineSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This uses the same ID, btn_next, as the button in FragmentPipelineNameBinding. Each bind
   * searches only under its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final LinearLayout shutterLayout;

  @NonNull
  public final SwitchMaterial switchTracking;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvOpportunities;

  @NonNull
  public final TextView tvProjects;

  /**
   * Three TextView parameters sit side by side, so their order must match the call in bind;
   * otherwise views would land in the wrong fields without a compile error.
   */
  private FragmentPipelineSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull LinearLayout shutterLayout,
      @NonNull SwitchMaterial switchTracking, @NonNull TextView tvItems,
      @NonNull TextView tvOpportunities, @NonNull TextView tvProjects) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.shutterLayout = shutterLayout;
    this.switchTracking = switchTracking;
    this.tvItems = tvItems;
    this.tvOpportunities = tvOpportunities;
    this.tvProjects = tvProjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pipeline_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The order here decides which ID is reported when several are absent. For example, with
    // tv_items and tv_projects both missing, the message names tv_items.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.shutter_layout;
      LinearLayout shutterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shutterLayout == null) {
        break missingId;
      }

      id = R.id.switch_tracking;
      SwitchMaterial switchTracking = ViewBindings.findChildViewById(rootView, id);
      if (switchTracking == null) {
        break missingId;
      }

      id = R.id.tv_items;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_opportunities;
      TextView tvOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (tvOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_projects;
      TextView tvProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProjects == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded.
      return new FragmentPipelineSettingsBinding((LinearLayout) rootView, btnNext, shutterLayout,
          switchTracking, tvItems, tvOpportunities, tvProjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
