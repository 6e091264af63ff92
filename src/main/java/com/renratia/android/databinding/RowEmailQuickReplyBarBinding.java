/*
 * Holds direct references to the quick-reply bar views: a ProfileImageView, a reply-to text view
 * and a single-reply image view under a RelativeLayout root. Both inflate overloads create the
 * view tree and pass it to bind, which looks up the three children in a fixed order and throws on
 * the first missing one, so a returned binding always has all fields set.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowEmailQuickReplyBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileImageView emailReplyBarProfileIv;

  @NonNull
  public final TextView emailReplyBarReplyToTv;

  @NonNull
  public final ImageView emailReplyBarSingleReplyIv;

  private RowEmailQuickReplyBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProfileImageView emailReplyBarProfileIv,
      @NonNull TextView emailReplyBarReplyToTv, @NonNull ImageView emailReplyBarSingleReplyIv) {
    this.rootView = rootView;
    this.emailReplyBarProfileIv = emailReplyBarProfileIv;
    this.emailReplyBarReplyToTv = emailReplyBarReplyToTv;
    this.emailReplyBarSingleReplyIv = emailReplyBarSingleReplyIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailQuickReplyBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailQuickReplyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the view is added to it below when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_email_quick_reply_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailQuickReplyBarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failing view's id; the statements after the block read it to
    // build the error.
    missingId: {
      id = R.id.email_reply_bar_profile_iv;
      ProfileImageView emailReplyBarProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyBarProfileIv == null) {
        break missingId;
      }

      id = R.id.email_reply_bar_reply_to_tv;
      TextView emailReplyBarReplyToTv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyBarReplyToTv == null) {
        break missingId;
      }

      id = R.id.email_reply_bar_single_reply_iv;
      ImageView emailReplyBarSingleReplyIv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyBarSingleReplyIv == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root has another type.
      return new RowEmailQuickReplyBarBinding((RelativeLayout) rootView, emailReplyBarProfileIv,
          emailReplyBarReplyToTv, emailReplyBarSingleReplyIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
