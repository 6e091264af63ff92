/*
 * Binds the pipeline stage layout, which holds a MainTextInput and a position TextView under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which looks up
 * til_stage_label first and tv_stage_position second and returns an instance only when both exist.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class ViewPipelineStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's own MainTextInput type, so the generic lookup result is cast to it, and
   * a view of another type under this id raises ClassCastException.
   */
  @NonNull
  public final MainTextInput tilStageLabel;

  @NonNull
  public final TextView tvStagePosition;

  private ViewPipelineStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainTextInput tilStageLabel, @NonNull TextView tvStagePosition) {
    this.rootView = rootView;
    this.tilStageLabel = tilStageLabel;
    this.tvStagePosition = tvStagePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipelineStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipelineStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pipeline_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipelineStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.til_stage_label;
      MainTextInput tilStageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tilStageLabel == null) {
        break missingId;
      }

      // Reached only after the label input was found; if both views are missing, only
      // til_stage_label appears in the exception, because the first failure breaks out.
      id = R.id.tv_stage_position;
      TextView tvStagePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStagePosition == null) {
        break missingId;
      }

      return new ViewPipelineStageBinding((ConstraintLayout) rootView, tilStageLabel,
          tvStagePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
