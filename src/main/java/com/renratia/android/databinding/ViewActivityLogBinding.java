/*
 * Binds one activity log entry: a FrameLayout root holding an avatar, an activity icon, a
 * reactions list, an inner ConstraintLayout, a title and a date. bind looks up the six children in
 * field order and either builds the binding or throws, naming the first id not found. Both inflate
 * overloads end in bind, and every field is final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;
import com.renratia.android.ui.views.activityreactions.ReactionsListView;

public final class ViewActivityLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final ReactionsListView reactionsList;

  /**
   * An inner layout found by id below the root; it is not the root, which getRoot() returns as a
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDate;

  private ViewActivityLogBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView ivActivityIcon, @NonNull ReactionsListView reactionsList,
      @NonNull ConstraintLayout root, @NonNull TextView titleTv, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivActivityIcon = ivActivityIcon;
    this.reactionsList = reactionsList;
    this.root = root;
    this.titleTv = titleTv;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      // This local holds the child with id root, not rootView; the local of the same name in
      // inflate is unrelated.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so missing children are reported
      // before a ClassCastException for a root that is not a FrameLayout.
      return new ViewActivityLogBinding((FrameLayout) rootView, avatarView, ivActivityIcon,
          reactionsList, root, titleTv, tvDate);
    }
    // For example, if the avatar, icon and reactions list are found but the inner root is missing,
    // id is R.id.root and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
