/*
 * Binds the view_template_preview_stage_header layout: a LinearLayout root with a chevron
 * ImageView and a title TextView. bind looks up the chevron, then the title. The
 * stageHeaderPreviewLayout field is not searched; it is the root itself. Inflation and binding
 * follow the same path as the other generated bindings, with the first missing child ending in an
 * exception.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewTemplatePreviewStageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  /**
   * Points at the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout stageHeaderPreviewLayout;

  @NonNull
  public final TextView tvTitle;

  private ViewTemplatePreviewStageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChevron, @NonNull LinearLayout stageHeaderPreviewLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.stageHeaderPreviewLayout = stageHeaderPreviewLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplatePreviewStageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplatePreviewStageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the later addView attaches the view, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_template_preview_stage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplatePreviewStageHeaderBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      // No lookup and no break; id stays at iv_chevron until the title lookup sets it again.
      LinearLayout stageHeaderPreviewLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here, to the same LinearLayout type, so both
      // fields receive the identical object.
      return new ViewTemplatePreviewStageHeaderBinding((LinearLayout) rootView, ivChevron,
          stageHeaderPreviewLayout, tvTitle);
    }
    // If the title is missing, id equals R.id.tv_title, and the message gives that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
