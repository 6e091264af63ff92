/*
 * Inflates the row_entity_item_selectable layout and binds its child views and RelativeLayout root
 * into one holder of final fields. Callers get an instance only from inflate or bind. bind checks
 * that both children exist and otherwise throws with the missing resource name, so a holder never
 * carries a null view.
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

public final class RowEntityItemSelectableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileImageView entityDetailHeaderProfileImageView;

  @NonNull
  public final TextView entityRowSelectableViewContentTv;

  @NonNull
  public final RelativeLayout entityRowViewRoot;

  /**
   * The constructor is private, so every instance has first passed the id checks in bind.
   */
  private RowEntityItemSelectableBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileImageView entityDetailHeaderProfileImageView,
      @NonNull TextView entityRowSelectableViewContentTv,
      @NonNull RelativeLayout entityRowViewRoot) {
    this.rootView = rootView;
    this.entityDetailHeaderProfileImageView = entityDetailHeaderProfileImageView;
    this.entityRowSelectableViewContentTv = entityRowSelectableViewContentTv;
    this.entityRowViewRoot = entityRowViewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityItemSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false even when attachToParent is true, so it is added
    // once, by the addView call below.
    View root = inflater.inflate(R.layout.row_entity_item_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityItemSelectableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entity_detail_header_profile_image_view;
      ProfileImageView entityDetailHeaderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id. Breaking here keeps id pointing at it
      // for the error text.
      if (entityDetailHeaderProfileImageView == null) {
        break missingId;
      }

      id = R.id.entity_row_selectable_view_content_tv;
      TextView entityRowSelectableViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowSelectableViewContentTv == null) {
        break missingId;
      }

      RelativeLayout entityRowViewRoot = (RelativeLayout) rootView;

      // rootView is passed twice, as the private root and as entityRowViewRoot, so both refer to
      // one view.
      return new RowEntityItemSelectableBinding((RelativeLayout) rootView,
          entityDetailHeaderProfileImageView, entityRowSelectableViewContentTv,
          entityRowViewRoot);
    }
    // getResourceName converts the int id to a package:type/entry string, so the exception shows a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
