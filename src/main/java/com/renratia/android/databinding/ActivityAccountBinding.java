/*
 * Binds the activity_account layout: it inflates the layout or takes an existing view tree, looks
 * up nine required child views by id, and keeps them in public final fields next to the root
 * LinearLayout. Both inflate overloads end in bind, the only place an instance is built, so no
 * field is ever null. A missing child ends binding with a NullPointerException that names the
 * first id not found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;
import com.renratia.android.ui.views.MainTextInput;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot. bind gets it by cast, not by an id
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditPicture;

  @NonNull
  public final AvatarView ivProfilePic;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MainTextInput tilBookingLink;

  @NonNull
  public final MainTextInput tilCompanyName;

  @NonNull
  public final MainTextInput tilEmail;

  @NonNull
  public final MainTextInput tilName;

  @NonNull
  public final TextView tvBookingLinkHint;

  @NonNull
  public final TextView tvProfileLabel;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditPicture, @NonNull AvatarView ivProfilePic,
      @NonNull ScrollView scrollView, @NonNull MainTextInput tilBookingLink,
      @NonNull MainTextInput tilCompanyName, @NonNull MainTextInput tilEmail,
      @NonNull MainTextInput tilName, @NonNull TextView tvBookingLinkHint,
      @NonNull TextView tvProfileLabel) {
    this.rootView = rootView;
    this.btnEditPicture = btnEditPicture;
    this.ivProfilePic = ivProfilePic;
    this.scrollView = scrollView;
    this.tilBookingLink = tilBookingLink;
    this.tilCompanyName = tilCompanyName;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tvBookingLinkHint = tvBookingLinkHint;
    this.tvProfileLabel = tvProfileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have nothing to resolve against until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true, inflate would return the parent and
    // bind would search the wrong tree. Here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one, so after a break it still
      // holds the id that failed.
      id = R.id.btn_edit_picture;
      MaterialButton btnEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPicture == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      AvatarView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.til_booking_link;
      MainTextInput tilBookingLink = ViewBindings.findChildViewById(rootView, id);
      if (tilBookingLink == null) {
        break missingId;
      }

      id = R.id.til_company_name;
      MainTextInput tilCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyName == null) {
        break missingId;
      }

      // Example: if til_email is absent, the five lookups before it succeed, id stays
      // R.id.til_email, and til_name and both text views are never searched.
      id = R.id.til_email;
      MainTextInput tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_name;
      MainTextInput tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tv_booking_link_hint;
      TextView tvBookingLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingLinkHint == null) {
        break missingId;
      }

      id = R.id.tv_profile_label;
      TextView tvProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLabel == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAccountBinding((LinearLayout) rootView, btnEditPicture, ivProfilePic,
          scrollView, tilBookingLink, tilCompanyName, tilEmail, tilName, tvBookingLinkHint,
          tvProfileLabel);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in the form
    // ...:id/til_email rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
