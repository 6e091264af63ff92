/*
 * Binds the row_entity_content layout to typed fields: a RelativeLayout root with a content
 * layout, several description and status texts, two right-side texts and a description container.
 * inflate builds the tree and passes the root to bind. bind resolves nine children by ID in a
 * fixed order and reuses the root itself as entityRowViewContentContainer. It then returns a
 * binding, or throws naming the first missing ID.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEntityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the same RelativeLayout as rootView, so getRoot and this field are one object.
   */
  @NonNull
  public final RelativeLayout entityRowViewContentContainer;

  @NonNull
  public final TextView entityRowViewContentTv;

  @NonNull
  public final TextView entityRowViewDescriptionDividerTv;

  @NonNull
  public final TextView entityRowViewLeftDescriptionTv;

  @NonNull
  public final LinearLayout entityRowViewPrimaryDescContainer;

  @NonNull
  public final TextView entityRowViewRightDescriptionTv;

  @NonNull
  public final TextView rowEntityRightButtonTv;

  @NonNull
  public final TextView rowEntityRightTv;

  @NonNull
  public final TextView tvStatus;

  private RowEntityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout entityRowViewContentContainer,
      @NonNull TextView entityRowViewContentTv,
      @NonNull TextView entityRowViewDescriptionDividerTv,
      @NonNull TextView entityRowViewLeftDescriptionTv,
      @NonNull LinearLayout entityRowViewPrimaryDescContainer,
      @NonNull TextView entityRowViewRightDescriptionTv,
      @NonNull TextView rowEntityRightButtonTv,
      @NonNull TextView rowEntityRightTv,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.entityRowViewContentContainer = entityRowViewContentContainer;
    this.entityRowViewContentTv = entityRowViewContentTv;
    this.entityRowViewDescriptionDividerTv = entityRowViewDescriptionDividerTv;
    this.entityRowViewLeftDescriptionTv = entityRowViewLeftDescriptionTv;
    this.entityRowViewPrimaryDescContainer = entityRowViewPrimaryDescContainer;
    this.entityRowViewRightDescriptionTv = entityRowViewRightDescriptionTv;
    this.rowEntityRightButtonTv = rowEntityRightButtonTv;
    this.rowEntityRightTv = rowEntityRightTv;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches the row and provides layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which bind needs, while
    // parent still supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_entity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityContentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break reports the first missing view; if the first eight
    // are found but tv_status is not, id is R.id.tv_status and the message ends in tv_status.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot come back null, so its place between lookups
      // does not change which ID is reported; it only requires the root to be a RelativeLayout.
      RelativeLayout entityRowViewContentContainer = (RelativeLayout) rootView;

      id = R.id.entity_row_view_content_tv;
      TextView entityRowViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewContentTv == null) {
        break missingId;
      }

      id = R.id.entity_row_view_description_divider_tv;
      TextView entityRowViewDescriptionDividerTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewDescriptionDividerTv == null) {
        break missingId;
      }

      id = R.id.entity_row_view_left_description_tv;
      TextView entityRowViewLeftDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewLeftDescriptionTv == null) {
        break missingId;
      }

      // The description container is resolved by its own ID, separately from the text views, so
      // removing it from the layout fails bind even when all the texts remain.
      id = R.id.entity_row_view_primary_desc_container;
      LinearLayout entityRowViewPrimaryDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewPrimaryDescContainer == null) {
        break missingId;
      }

      id = R.id.entity_row_view_right_description_tv;
      TextView entityRowViewRightDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewRightDescriptionTv == null) {
        break missingId;
      }

      id = R.id.row_entity_right_button_tv;
      TextView rowEntityRightButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityRightButtonTv == null) {
        break missingId;
      }

      id = R.id.row_entity_right_tv;
      TextView rowEntityRightTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityRightTv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so each field passed here is a real view and
      // the row can be filled without null checks.
      return new RowEntityContentBinding((RelativeLayout) rootView, contentLayout,
          entityRowViewContentContainer, entityRowViewContentTv, entityRowViewDescriptionDividerTv,
          entityRowViewLeftDescriptionTv, entityRowViewPrimaryDescContainer,
          entityRowViewRightDescriptionTv, rowEntityRightButtonTv, rowEntityRightTv, tvStatus);
    }
    // getResourceName expands the numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
