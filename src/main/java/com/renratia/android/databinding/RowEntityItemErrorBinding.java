/*
 * Inflates the row_entity_item_error layout and holds its image view, its error text view and its
 * RelativeLayout root. Each inflate builds the view tree, optionally adds it to a parent, and
 * hands it to bind. bind resolves each child by id before the private constructor can run.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowEntityItemErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileImageView entityDetailHeaderProfileImageView;

  @NonNull
  public final TextView entityRowErrorViewContentTv;

  @NonNull
  public final RelativeLayout entityRowViewRoot;

  private RowEntityItemErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileImageView entityDetailHeaderProfileImageView,
      @NonNull TextView entityRowErrorViewContentTv, @NonNull RelativeLayout entityRowViewRoot) {
    this.rootView = rootView;
    this.entityDetailHeaderProfileImageView = entityDetailHeaderProfileImageView;
    this.entityRowErrorViewContentTv = entityRowErrorViewContentTv;
    this.entityRowViewRoot = entityRowViewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_width and layout_height are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_entity_item_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityItemErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null jumps past the return, so only
    // the first missing id is reported even if several are absent.
    missingId: {
      id = R.id.entity_detail_header_profile_image_view;
      ProfileImageView entityDetailHeaderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderProfileImageView == null) {
        break missingId;
      }

      id = R.id.entity_row_error_view_content_tv;
      TextView entityRowErrorViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowErrorViewContentTv == null) {
        break missingId;
      }

      // This is the same object as rootView under a second name. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-id error.
      RelativeLayout entityRowViewRoot = (RelativeLayout) rootView;

      return new RowEntityItemErrorBinding((RelativeLayout) rootView,
          entityDetailHeaderProfileImageView, entityRowErrorViewContentTv, entityRowViewRoot);
    }
    // Example: if entity_row_error_view_content_tv is missing, id still equals that constant, and
    // getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
