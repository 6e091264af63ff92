/*
 * Binds the pipeline template item layout, a FrameLayout root holding a LinearLayout container, an
 * icon and a name text view. bind looks up the container, icon and name by ID. It exposes the root
 * twice: privately as rootView behind getRoot, and publicly as root. inflate always routes through
 * bind, so both construction paths apply the same checks.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewPipelineTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivTemplateIcon;

  /**
   * Holds the same object as rootView, because bind assigns both from the one cast; changes made
   * through either reference affect one view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvTemplateName;

  private ViewPipelineTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivTemplateIcon,
      @NonNull FrameLayout root, @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.container = container;
    this.ivTemplateIcon = ivTemplateIcon;
    this.root = root;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipelineTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipelineTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this layout's FrameLayout, not parent, so bind can cast
    // it; a parent passed in still shapes the layout params.
    View root = inflater.inflate(R.layout.view_pipeline_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipelineTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_template_icon;
      ImageView ivTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateIcon == null) {
        break missingId;
      }

      // The root gets no ID lookup of its own; it is taken by cast, so a root that is not a
      // FrameLayout throws ClassCastException here, before tv_template_name is searched.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      return new ViewPipelineTemplateItemBinding((FrameLayout) rootView, container, ivTemplateIcon,
          root, tvTemplateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
