/*
 * Binds the pipeline settings menu layout, a FrameLayout root holding three text views, to typed
 * fields. Both inflate overloads finish in bind, which finds each text view by ID in a fixed
 * order. bind builds the binding only when all three exist; otherwise it throws, naming the first
 * ID it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewPipelineSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDuplicatePipeline;

  @NonNull
  public final TextView tvEditCards;

  @NonNull
  public final TextView tvEditPipeline;

  private ViewPipelineSettingsMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDuplicatePipeline, @NonNull TextView tvEditCards,
      @NonNull TextView tvEditPipeline) {
    this.rootView = rootView;
    this.tvDuplicatePipeline = tvDuplicatePipeline;
    this.tvEditCards = tvEditCards;
    this.tvEditPipeline = tvEditPipeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipelineSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipelineSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the menu's own FrameLayout for bind to cast.
    // attachToParent true calls addView on parent directly, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pipeline_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipelineSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_edit_cards is absent, id still holds R.id.tv_edit_cards when the break
    // runs, tv_edit_pipeline is never searched, and the message names tv_edit_cards.
    missingId: {
      id = R.id.tv_duplicate_pipeline;
      TextView tvDuplicatePipeline = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicatePipeline == null) {
        break missingId;
      }

      id = R.id.tv_edit_cards;
      TextView tvEditCards = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCards == null) {
        break missingId;
      }

      id = R.id.tv_edit_pipeline;
      TextView tvEditPipeline = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPipeline == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewPipelineSettingsMenuBinding((FrameLayout) rootView, tvDuplicatePipeline,
          tvEditCards, tvEditPipeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
