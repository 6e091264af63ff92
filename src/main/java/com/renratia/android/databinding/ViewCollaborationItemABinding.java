/*
 * Inflates or binds the collaboration item A layout, a FrameLayout holding a background image and
 * a foreground ConstraintLayout. Within it are the author avatar and name, react and reply icons,
 * a post container, a reactions list and four text views. Callers reach bind through either
 * inflate overload or directly. bind resolves twelve children by id in a fixed order and calls the
 * private constructor only when all are found, otherwise it throws a NullPointerException naming
 * the first missing id. Every public field is final and non-null once an instance exists.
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

public final class ViewCollaborationItemABinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Bound as a ConstraintLayout, so a layout giving this id to another type throws a
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout foreground;

  @NonNull
  public final AvatarView ivAuthorAvatar;

  @NonNull
  public final ImageView ivReact;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout postContainer;

  /**
   * Typed as the project's ReactionsListView; the view carrying reactions_list must be that class
   * or a subclass.
   */
  @NonNull
  public final ReactionsListView reactionsList;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvPostActivity;

  @NonNull
  public final TextView tvPostBody;

  @NonNull
  public final TextView tvPostDate;

  /**
   * Private; its twelve view arguments come only from bind, in the same order the lookups run.
   */
  private ViewCollaborationItemABinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ConstraintLayout foreground,
      @NonNull AvatarView ivAuthorAvatar, @NonNull ImageView ivReact, @NonNull ImageView ivReply,
      @NonNull LinearLayout postContainer, @NonNull ReactionsListView reactionsList,
      @NonNull TextView tvAuthorName, @NonNull TextView tvEmoji, @NonNull TextView tvPostActivity,
      @NonNull TextView tvPostBody, @NonNull TextView tvPostDate) {
    this.rootView = rootView;
    this.background = background;
    this.foreground = foreground;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivReact = ivReact;
    this.ivReply = ivReply;
    this.postContainer = postContainer;
    this.reactionsList = reactionsList;
    this.tvAuthorName = tvAuthorName;
    this.tvEmoji = tvEmoji;
    this.tvPostActivity = tvPostActivity;
    this.tvPostBody = tvPostBody;
    this.tvPostDate = tvPostDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollaborationItemABinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params until the caller adds its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaborationItemABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_collaboration_item_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaborationItemABinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup through all twelve steps, so whichever step breaks
    // leaves its own id here for the message.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both background and tv_post_date reports
      // only background.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The foreground id is shared with the ftue item layout, but here the view must be a
      // ConstraintLayout. Each binding resolves ids only within its own rootView.
      id = R.id.foreground;
      ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      AvatarView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_react;
      ImageView ivReact = ViewBindings.findChildViewById(rootView, id);
      if (ivReact == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.post_container;
      LinearLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // A view with this id of any class other than ReactionsListView or a subclass throws a
      // ClassCastException on assignment, not the missing-view error.
      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_post_activity;
      TextView tvPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvPostActivity == null) {
        break missingId;
      }

      id = R.id.tv_post_body;
      TextView tvPostBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPostBody == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor below proves all twelve lookups
      // succeeded.
      id = R.id.tv_post_date;
      TextView tvPostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another type throws here
      // after all lookups have passed.
      return new ViewCollaborationItemABinding((FrameLayout) rootView, background, foreground,
          ivAuthorAvatar, ivReact, ivReply, postContainer, reactionsList, tvAuthorName, tvEmoji,
          tvPostActivity, tvPostBody, tvPostDate);
    }
    // For example, if only tv_post_date is absent, the first eleven lookups pass and id ends as
    // R.id.tv_post_date. The message then becomes "Missing required view with ID: " followed by a
    // name of the form package:id/tv_post_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
