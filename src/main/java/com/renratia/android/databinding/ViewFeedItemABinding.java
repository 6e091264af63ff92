/*
 * Binds a feed post item with a FrameLayout root. The root holds a background ImageView, a
 * ConstraintLayout foreground, the author avatar, react and reply icons, a post container, a
 * reactions list, and TextViews for author, emoji, activity, body and date. The inflate overloads
 * create the view and hand it to bind, which resolves the twelve children by id in a fixed order.
 * It builds the binding only when all are present, so once an instance exists every field is
 * non-null and callers can use them without checks.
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

public final class ViewFeedItemABinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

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
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ViewFeedItemABinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout foreground, @NonNull AvatarView ivAuthorAvatar,
      @NonNull ImageView ivReact, @NonNull ImageView ivReply, @NonNull LinearLayout postContainer,
      @NonNull ReactionsListView reactionsList, @NonNull TextView tvAuthorName,
      @NonNull TextView tvEmoji, @NonNull TextView tvPostActivity, @NonNull TextView tvPostBody,
      @NonNull TextView tvPostDate) {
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
  public static ViewFeedItemABinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedItemABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. addView below does the attaching, so root stays the inflated item.
    // A call with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_feed_item_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedItemABinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup records its id and breaks to the throw below, skipping the
    // constructor. Lookups run top to bottom, so if both iv_react and tv_emoji are absent the
    // message names iv_react, the earlier one.
    missingId: {
      ImageView background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, R.id.foreground);
      if (foreground == null) {
        id = R.id.foreground;
        break missingId;
      }

      // The lookup's generic result is cast to the declared type at this assignment. A view that
      // has the matching id but a different class therefore fails with ClassCastException, not
      // with the missing-view message.
      AvatarView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_author_avatar);
      if (ivAuthorAvatar == null) {
        id = R.id.iv_author_avatar;
        break missingId;
      }

      ImageView ivReact = ViewBindings.findChildViewById(rootView, R.id.iv_react);
      if (ivReact == null) {
        id = R.id.iv_react;
        break missingId;
      }

      ImageView ivReply = ViewBindings.findChildViewById(rootView, R.id.iv_reply);
      if (ivReply == null) {
        id = R.id.iv_reply;
        break missingId;
      }

      LinearLayout postContainer = ViewBindings.findChildViewById(rootView, R.id.post_container);
      if (postContainer == null) {
        id = R.id.post_container;
        break missingId;
      }

      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, R.id.reactions_list);
      if (reactionsList == null) {
        id = R.id.reactions_list;
        break missingId;
      }

      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, R.id.tv_author_name);
      if (tvAuthorName == null) {
        id = R.id.tv_author_name;
        break missingId;
      }

      TextView tvEmoji = ViewBindings.findChildViewById(rootView, R.id.tv_emoji);
      if (tvEmoji == null) {
        id = R.id.tv_emoji;
        break missingId;
      }

      TextView tvPostActivity = ViewBindings.findChildViewById(rootView, R.id.tv_post_activity);
      if (tvPostActivity == null) {
        id = R.id.tv_post_activity;
        break missingId;
      }

      TextView tvPostBody = ViewBindings.findChildViewById(rootView, R.id.tv_post_body);
      if (tvPostBody == null) {
        id = R.id.tv_post_body;
        break missingId;
      }

      TextView tvPostDate = ViewBindings.findChildViewById(rootView, R.id.tv_post_date);
      if (tvPostDate == null) {
        id = R.id.tv_post_date;
        break missingId;
      }

      // All twelve children are known non-null here. The root cast assumes the layout's top-level
      // view is a FrameLayout.
      return new ViewFeedItemABinding((FrameLayout) rootView, background, foreground, ivAuthorAvatar,
          ivReact, ivReply, postContainer, reactionsList, tvAuthorName, tvEmoji, tvPostActivity,
          tvPostBody, tvPostDate);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_post_date gives a
    // message ending in id/tv_post_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
