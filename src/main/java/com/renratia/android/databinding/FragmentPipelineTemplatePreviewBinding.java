/*
 * Gives typed, non-null references to the views of the fragment_pipeline_template_preview layout.
 * inflate builds the view tree from that layout and hands it to bind. bind looks up each of the
 * seven required children by ID and passes them, with the LinearLayout root, to the private
 * constructor. All fields are final and set once, so a binding belongs to exactly one inflated
 * tree, and each inflate or bind call yields a new object. If any required child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentPipelineTemplatePreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot(), which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUseTemplate;

  @NonNull
  public final ImageView ivTemplateIcon;

  @NonNull
  public final HorizontalScrollView previewScroll;

  @NonNull
  public final RecyclerView previewStages;

  @NonNull
  public final TextView tvTemplateDescription;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplatePreviewName;

  /**
   * Only bind creates instances, and it calls this only after every lookup has returned non-null,
   * so no field is ever null.
   */
  private FragmentPipelineTemplatePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUseTemplate, @NonNull ImageView ivTemplateIcon,
      @NonNull HorizontalScrollView previewScroll, @NonNull RecyclerView previewStages,
      @NonNull TextView tvTemplateDescription, @NonNull TextView tvTemplateName,
      @NonNull TextView tvTemplatePreviewName) {
    this.rootView = rootView;
    this.btnUseTemplate = btnUseTemplate;
    this.ivTemplateIcon = ivTemplateIcon;
    this.previewScroll = previewScroll;
    this.previewStages = previewStages;
    this.tvTemplateDescription = tvTemplateDescription;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplatePreviewName = tvTemplatePreviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach false, so the root gets layout params suited to
   * parent without being added to it. The root is then added only when asked, so attachToParent
   * true needs a non-null parent. The binding is built from the root either way.
   */
  @NonNull
  public static FragmentPipelineTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pipeline_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineTemplatePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below;
    // the block itself can only end in that return. Lookups run in field order, so if both
    // btn_use_template and preview_stages are missing, the message names btn_use_template.
    missingId: {
      id = R.id.btn_use_template;
      MaterialButton btnUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTemplate == null) {
        break missingId;
      }

      id = R.id.iv_template_icon;
      ImageView ivTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateIcon == null) {
        break missingId;
      }

      id = R.id.preview_scroll;
      HorizontalScrollView previewScroll = ViewBindings.findChildViewById(rootView, id);
      if (previewScroll == null) {
        break missingId;
      }

      id = R.id.preview_stages;
      RecyclerView previewStages = ViewBindings.findChildViewById(rootView, id);
      if (previewStages == null) {
        break missingId;
      }

      id = R.id.tv_template_description;
      TextView tvTemplateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDescription == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_preview_name;
      TextView tvTemplatePreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePreviewName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentPipelineTemplatePreviewBinding((LinearLayout) rootView, btnUseTemplate,
          ivTemplateIcon, previewScroll, previewStages, tvTemplateDescription, tvTemplateName,
          tvTemplatePreviewName);
    }
    // id still holds the last ID tried, and getResourceName turns it into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
