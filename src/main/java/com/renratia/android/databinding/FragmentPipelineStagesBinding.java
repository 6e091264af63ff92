/*
 * Binds the fragment_pipeline_stages layout, whose LinearLayout root holds an add-stage button, a
 * create button and a RecyclerView. bind finds the two buttons and the RecyclerView by ID. It also
 * stores the root a second time, in the public rootView field, next to the private rootView_ that
 * getRoot returns; both fields refer to the same object.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentPipelineStagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MaterialButton btnAddStage;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPipelineStages;

  private FragmentPipelineStagesBinding(@NonNull LinearLayout rootView_,
      @NonNull MaterialButton btnAddStage, @NonNull MaterialButton btnCreate,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvPipelineStages) {
    this.rootView_ = rootView_;
    this.btnAddStage = btnAddStage;
    this.btnCreate = btnCreate;
    this.rootView = rootView;
    this.rvPipelineStages = rvPipelineStages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPipelineStagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineStagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pipeline_stages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineStagesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_stage;
      MaterialButton btnAddStage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStage == null) {
        break missingId;
      }

      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // The root cast happens here, between lookups, while id is still set to btn_create. A root
      // that is not a LinearLayout therefore throws ClassCastException before rv_pipeline_stages
      // is checked, instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_pipeline_stages;
      RecyclerView rvPipelineStages = ViewBindings.findChildViewById(rootView, id);
      if (rvPipelineStages == null) {
        break missingId;
      }

      // The same root object is passed twice, once for getRoot and once for the public rootView
      // field.
      return new FragmentPipelineStagesBinding((LinearLayout) rootView, btnAddStage, btnCreate,
          rootLayout, rvPipelineStages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
