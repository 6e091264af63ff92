/*
 * Binds the fragment_pipeline_name layout, a LinearLayout holding a MaterialButton and a
 * MainTextInput. inflate creates the views from the layout resource, and bind looks both up by ID,
 * throwing a NullPointerException that names the first absent ID. Instances exist only through
 * bind, so neither field is ever null.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class FragmentPipelineNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MainTextInput tilPipelineName;

  private FragmentPipelineNameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MainTextInput tilPipelineName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tilPipelineName = tilPipelineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which is what bind receives. Attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pipeline_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run btn_next first, so if both views are absent the message names btn_next.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.til_pipeline_name;
      MainTextInput tilPipelineName = ViewBindings.findChildViewById(rootView, id);
      if (tilPipelineName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentPipelineNameBinding((LinearLayout) rootView, btnNext, tilPipelineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
