/*
 * Inflates the row_entity_item layout and keeps typed references to its child views and its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each required child by id
 * and then either builds the holder or throws, naming the first id it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowEntityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileImageView entityDetailHeaderProfileImageView;

  @NonNull
  public final LinearLayout entityRowViewRoot;

  @NonNull
  public final TextView rowEntityRightIconTv;

  private RowEntityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileImageView entityDetailHeaderProfileImageView,
      @NonNull LinearLayout entityRowViewRoot, @NonNull TextView rowEntityRightIconTv) {
    this.rootView = rootView;
    this.entityDetailHeaderProfileImageView = entityDetailHeaderProfileImageView;
    this.entityRowViewRoot = entityRowViewRoot;
    this.rowEntityRightIconTv = rowEntityRightIconTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params from
    // it. Attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_entity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding the
    // id just tried.
    missingId: {
      id = R.id.entity_detail_header_profile_image_view;
      ProfileImageView entityDetailHeaderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderProfileImageView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // descendants. This field and getRoot return the same view.
      LinearLayout entityRowViewRoot = (LinearLayout) rootView;

      id = R.id.row_entity_right_icon_tv;
      TextView rowEntityRightIconTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityRightIconTv == null) {
        break missingId;
      }

      return new RowEntityItemBinding((LinearLayout) rootView,
          entityDetailHeaderProfileImageView, entityRowViewRoot, rowEntityRightIconTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
