/*
 * Holds direct references to the quick-reply header views: a description text view, a full-reply
 * image view, a ProfileImageView and a recipients text view. They sit under a
 * TouchableConstraintLayout root that is also exposed as emailQuickReplyHeader. bind checks the
 * four children in order and throws naming the first missing one, so a returned binding has every
 * field set; both inflate overloads end in bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.ui.views.TouchableConstraintLayout;

public final class RowEmailQuickReplyHeaderBinding implements ViewBinding {
  @NonNull
  private final TouchableConstraintLayout rootView;

  /**
   * Holds the root itself under its id name; getRoot returns the same instance.
   */
  @NonNull
  public final TouchableConstraintLayout emailQuickReplyHeader;

  @NonNull
  public final TextView emailReplyDescriptionTv;

  @NonNull
  public final ImageView emailReplyFullIv;

  @NonNull
  public final ProfileImageView emailReplyProfileImageView;

  @NonNull
  public final TextView emailReplyToRecipientsTv;

  private RowEmailQuickReplyHeaderBinding(@NonNull TouchableConstraintLayout rootView,
      @NonNull TouchableConstraintLayout emailQuickReplyHeader,
      @NonNull TextView emailReplyDescriptionTv, @NonNull ImageView emailReplyFullIv,
      @NonNull ProfileImageView emailReplyProfileImageView,
      @NonNull TextView emailReplyToRecipientsTv) {
    this.rootView = rootView;
    this.emailQuickReplyHeader = emailQuickReplyHeader;
    this.emailReplyDescriptionTv = emailReplyDescriptionTv;
    this.emailReplyFullIv = emailReplyFullIv;
    this.emailReplyProfileImageView = emailReplyProfileImageView;
    this.emailReplyToRecipientsTv = emailReplyToRecipientsTv;
  }

  @Override
  @NonNull
  public TouchableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailQuickReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailQuickReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; it gets the view below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.row_email_quick_reply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailQuickReplyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused, not looked up, so no id is set before this cast; the cast throws
      // ClassCastException if the root is not a TouchableConstraintLayout.
      TouchableConstraintLayout emailQuickReplyHeader = (TouchableConstraintLayout) rootView;

      // From here on, each null lookup breaks out with id holding that view's id for the error
      // below.
      id = R.id.email_reply_description_tv;
      TextView emailReplyDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyDescriptionTv == null) {
        break missingId;
      }

      id = R.id.email_reply_full_iv;
      ImageView emailReplyFullIv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyFullIv == null) {
        break missingId;
      }

      id = R.id.email_reply_profile_image_view;
      ProfileImageView emailReplyProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyProfileImageView == null) {
        break missingId;
      }

      id = R.id.email_reply_to_recipients_tv;
      TextView emailReplyToRecipientsTv = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyToRecipientsTv == null) {
        break missingId;
      }

      return new RowEmailQuickReplyHeaderBinding((TouchableConstraintLayout) rootView,
          emailQuickReplyHeader, emailReplyDescriptionTv, emailReplyFullIv,
          emailReplyProfileImageView, emailReplyToRecipientsTv);
    }
    // The resource name makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
