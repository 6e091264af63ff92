/*
 * Binds the two views of the row_email_recipient layout, a name text and a profile image, to typed
 * fields. The inflate overloads build the view tree and pass its root to bind. bind resolves both
 * children once, fails fast if either is absent, and returns a binding that callers read through
 * its fields and getRoot.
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

public final class RowEmailRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailRecipientNameTv;

  @NonNull
  public final ProfileImageView emailRecipientProfileImageView;

  private RowEmailRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailRecipientNameTv,
      @NonNull ProfileImageView emailRecipientProfileImageView) {
    this.rootView = rootView;
    this.emailRecipientNameTv = emailRecipientNameTv;
    this.emailRecipientProfileImageView = emailRecipientProfileImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs, while parent
    // still shapes its layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_email_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailRecipientBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found: a missing
    // profile image makes the message end in that view's resource name.
    missingId: {
      id = R.id.email_recipient_name_tv;
      TextView emailRecipientNameTv = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientNameTv == null) {
        break missingId;
      }

      id = R.id.email_recipient_profile_image_view;
      ProfileImageView emailRecipientProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientProfileImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new RowEmailRecipientBinding((LinearLayout) rootView, emailRecipientNameTv,
          emailRecipientProfileImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
