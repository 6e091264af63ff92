/*
 * Binds view_email_activity_log_header, a ConstraintLayout root holding an AvatarView, an
 * ImageView, and TextViews for title, date and extra recipients. inflate builds the layout and
 * passes it to bind, which resolves the five children one by one in a fixed order. A missing child
 * ends the lookup and raises a NullPointerException carrying its resource name; only a complete
 * set of children produces a binding.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewEmailActivityLogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's AvatarView; a different view type under this ID fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final AvatarView emailActivityLogDetailsAvatar;

  @NonNull
  public final TextView emailActivityLogDetailsDateTv;

  @NonNull
  public final TextView emailActivityLogDetailsMoreRecipientsTv;

  @NonNull
  public final TextView emailActivityLogDetailsTitleTv;

  /**
   * A plain ImageView, the only non-text child besides the avatar.
   */
  @NonNull
  public final ImageView emailActivityLogFieldViewIconIv;

  private ViewEmailActivityLogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView emailActivityLogDetailsAvatar,
      @NonNull TextView emailActivityLogDetailsDateTv,
      @NonNull TextView emailActivityLogDetailsMoreRecipientsTv,
      @NonNull TextView emailActivityLogDetailsTitleTv,
      @NonNull ImageView emailActivityLogFieldViewIconIv) {
    this.rootView = rootView;
    this.emailActivityLogDetailsAvatar = emailActivityLogDetailsAvatar;
    this.emailActivityLogDetailsDateTv = emailActivityLogDetailsDateTv;
    this.emailActivityLogDetailsMoreRecipientsTv = emailActivityLogDetailsMoreRecipientsTv;
    this.emailActivityLogDetailsTitleTv = emailActivityLogDetailsTitleTv;
    this.emailActivityLogFieldViewIconIv = emailActivityLogFieldViewIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attaching is done by addView below, not by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_email_activity_log_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailActivityLogHeaderBinding bind(@NonNull View rootView) {
    // Lookups run avatar, date, more recipients, title, icon. If the avatar and date are found but
    // email_activity_log_details_more_recipients_tv is not, the block is left with id set to that
    // ID, and later views such as the title are never looked up.
    int id;
    missingId: {
      id = R.id.email_activity_log_details_avatar;
      AvatarView emailActivityLogDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityLogDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.email_activity_log_details_date_tv;
      TextView emailActivityLogDetailsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityLogDetailsDateTv == null) {
        break missingId;
      }

      id = R.id.email_activity_log_details_more_recipients_tv;
      TextView emailActivityLogDetailsMoreRecipientsTv = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityLogDetailsMoreRecipientsTv == null) {
        break missingId;
      }

      id = R.id.email_activity_log_details_title_tv;
      TextView emailActivityLogDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityLogDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.email_activity_log_field_view_icon_iv;
      ImageView emailActivityLogFieldViewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityLogFieldViewIconIv == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all five lookups succeed; any other root
      // type throws ClassCastException here.
      return new ViewEmailActivityLogHeaderBinding((ConstraintLayout) rootView,
          emailActivityLogDetailsAvatar, emailActivityLogDetailsDateTv,
          emailActivityLogDetailsMoreRecipientsTv, emailActivityLogDetailsTitleTv,
          emailActivityLogFieldViewIconIv);
    }
    // getResourceName resolves the stored ID to its full name for the message; the exception
    // thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
