/*
 * Binds the profile image frame layout: a FrameLayout root with an AnimatedCheckBox, an icon
 * image, an icon text view and a picture image. bind resolves those four children by ID. It then
 * takes the root itself by cast and stores it twice, as the private rootView returned by getRoot
 * and as the public root field. Both inflate overloads return bind's result, so a binding exists
 * only when every child was found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimatedCheckBox;

public final class ViewProfileImageFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's AnimatedCheckBox; the generic lookup in bind casts to it, so a view of
   * another class under this ID throws ClassCastException.
   */
  @NonNull
  public final AnimatedCheckBox entityDetailHeaderCheckbox;

  @NonNull
  public final ImageView profileImageViewHeaderIconIv;

  @NonNull
  public final TextView profileImageViewHeaderIconTv;

  @NonNull
  public final ImageView profileImageViewHeaderPictureIv;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout root;

  private ViewProfileImageFrameBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedCheckBox entityDetailHeaderCheckbox,
      @NonNull ImageView profileImageViewHeaderIconIv,
      @NonNull TextView profileImageViewHeaderIconTv,
      @NonNull ImageView profileImageViewHeaderPictureIv, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.entityDetailHeaderCheckbox = entityDetailHeaderCheckbox;
    this.profileImageViewHeaderIconIv = profileImageViewHeaderIconIv;
    this.profileImageViewHeaderIconTv = profileImageViewHeaderIconTv;
    this.profileImageViewHeaderPictureIv = profileImageViewHeaderPictureIv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the frame's own root for bind to cast. attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_image_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileImageFrameBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups stop at the first null. For example, when only the picture image is
    // missing, the three earlier lookups succeed and the exception names
    // profile_image_view_header_picture_iv.
    missingId: {
      id = R.id.entity_detail_header_checkbox;
      AnimatedCheckBox entityDetailHeaderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderCheckbox == null) {
        break missingId;
      }

      id = R.id.profile_image_view_header_icon_iv;
      ImageView profileImageViewHeaderIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageViewHeaderIconIv == null) {
        break missingId;
      }

      id = R.id.profile_image_view_header_icon_tv;
      TextView profileImageViewHeaderIconTv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageViewHeaderIconTv == null) {
        break missingId;
      }

      id = R.id.profile_image_view_header_picture_iv;
      ImageView profileImageViewHeaderPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageViewHeaderPictureIv == null) {
        break missingId;
      }

      // Cast only after all four lookups pass, so a missing child is reported before a wrong root
      // type would be.
      FrameLayout root = (FrameLayout) rootView;

      return new ViewProfileImageFrameBinding((FrameLayout) rootView, entityDetailHeaderCheckbox,
          profileImageViewHeaderIconIv, profileImageViewHeaderIconTv, profileImageViewHeaderPictureIv, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
