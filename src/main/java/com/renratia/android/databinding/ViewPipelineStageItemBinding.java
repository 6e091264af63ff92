/*
 * Binds the pipeline stage item layout: a LinearLayout root with delete and drag image views and a
 * MainTextInput. inflate produces the view tree and passes its root to bind. bind resolves the
 * three children by ID in order and calls the private constructor only when none is missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class ViewPipelineStageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDrag;

  /**
   * Typed as the app's MainTextInput; bind's generic lookup casts to this type, so the view with
   * til_stage_label must be one or a ClassCastException follows.
   */
  @NonNull
  public final MainTextInput tilStageLabel;

  private ViewPipelineStageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDrag, @NonNull MainTextInput tilStageLabel) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.tilStageLabel = tilStageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipelineStageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipelineStageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pipeline_stage_item, parent, false);
    // attachToParent true calls addView on parent directly, so it needs a non-null parent; the
    // one-argument overload passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipelineStageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.til_stage_label;
      MainTextInput tilStageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tilStageLabel == null) {
        break missingId;
      }

      // The root is taken by cast, not by ID, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children exist.
      return new ViewPipelineStageItemBinding((LinearLayout) rootView, ivDelete, ivDrag,
          tilStageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
