/*
 * Binds an email entry of the activity log. It is a FrameLayout root containing an avatar, email
 * and visibility icons, an attachments area, a reactions list, an inner ConstraintLayout, and text
 * views for title, subject, content, date and tracking count. Both inflate overloads pass the new
 * root to bind, which checks eleven ids in a fixed order and stops at the first one missing. The
 * binding only holds references and sets no view content itself.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;
import com.renratia.android.ui.views.activityreactions.ReactionsListView;

public final class ViewActivityLogEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout; if the view with this id is another type, the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final ImageView ivVisibilityIcon;

  @NonNull
  public final ReactionsListView reactionsList;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrackingCount;

  /**
   * Only bind calls this, with every argument already checked non-null by the lookups; the root is
   * cast to FrameLayout at the call.
   */
  private ViewActivityLogEmailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attachmentsLayout, @NonNull AvatarView avatarView,
      @NonNull ImageView ivEmailIcon, @NonNull ImageView ivVisibilityIcon,
      @NonNull ReactionsListView reactionsList, @NonNull ConstraintLayout root,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvSubject,
      @NonNull TextView tvTitle, @NonNull TextView tvTrackingCount) {
    this.rootView = rootView;
    this.attachmentsLayout = attachmentsLayout;
    this.avatarView = avatarView;
    this.ivEmailIcon = ivEmailIcon;
    this.ivVisibilityIcon = ivVisibilityIcon;
    this.reactionsList = reactionsList;
    this.root = root;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
    this.tvTrackingCount = tvTrackingCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityLogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches. Passing true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_activity_log_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityLogEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing id in this sequence is the one reported,
      // even if later ones are missing too.
      id = R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_email_icon;
      ImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_visibility_icon;
      ImageView ivVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibilityIcon == null) {
        break missingId;
      }

      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tracking_count;
      TextView tvTrackingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackingCount == null) {
        break missingId;
      }

      // Every lookup has passed by now. The FrameLayout cast is the last check, throwing
      // ClassCastException for a root of another type.
      return new ViewActivityLogEmailBinding((FrameLayout) rootView, attachmentsLayout, avatarView,
          ivEmailIcon, ivVisibilityIcon, reactionsList, root, tvContent, tvDate, tvSubject, tvTitle,
          tvTrackingCount);
    }
    // For example, a layout lacking both tv_subject and tv_title reports R.id.tv_subject, because
    // the break happens at the first of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
