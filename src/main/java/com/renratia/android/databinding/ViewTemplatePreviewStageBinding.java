/*
 * Binds the view_template_preview_stage layout: a FrameLayout root around a single RecyclerView.
 * bind finds that list by ID and wraps it with the root, or throws when the list is absent. Both
 * inflate overloads end in bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewTemplatePreviewStageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStage;

  private ViewTemplatePreviewStageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStage) {
    this.rootView = rootView;
    this.rvStage = rvStage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplatePreviewStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplatePreviewStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is attached by hand
    // with addView.
    View root = inflater.inflate(R.layout.view_template_preview_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplatePreviewStageBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // The only required child; if it is absent, the block is left with id already naming
      // rv_stage.
      id = R.id.rv_stage;
      RecyclerView rvStage = ViewBindings.findChildViewById(rootView, id);
      if (rvStage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new ViewTemplatePreviewStageBinding((FrameLayout) rootView, rvStage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
