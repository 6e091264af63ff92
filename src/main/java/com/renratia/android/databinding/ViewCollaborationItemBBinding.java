/*
 * Holds typed references to the views of the view_collaboration_item_b layout, so callers reach
 * them without repeated lookups. Both inflate overloads build the layout and pass it to bind, and
 * a caller can also hand an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order, stops at the first one it cannot find and throws with that id's
 * resource name. Only when all twelve are found does it cast the root to FrameLayout and build the
 * instance. The references are final, so one instance stays tied to one inflated view tree.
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

public final class ViewCollaborationItemBBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and returned through getRoot with its concrete
   * FrameLayout type.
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
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing.
   */
  private ViewCollaborationItemBBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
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

  /**
   * Inflates with no parent and no attachment, so the root's own layout_ attributes have no parent
   * to apply to, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ViewCollaborationItemBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaborationItemBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false because with true the inflater returns the parent
    // instead of the inflated root, and bind would then search from the wrong view; the parent is
    // still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.view_collaboration_item_b, parent, false);
    // With attachToParent true and a null parent this call throws a NullPointerException, so a
    // parent is required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaborationItemBBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: if tv_emoji is absent, the lookups from background through tv_author_name succeed,
    // id is left at R.id.tv_emoji, the break skips the rest, and the message names tv_emoji;
    // tv_post_activity onward are never checked.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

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

      id = R.id.tv_post_date;
      TextView tvPostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds, so a root of another type ends
      // in a ClassCastException rather than the missing-view error.
      return new ViewCollaborationItemBBinding((FrameLayout) rootView, background, foreground,
          ivAuthorAvatar, ivReact, ivReply, postContainer, reactionsList, tvAuthorName, tvEmoji,
          tvPostActivity, tvPostBody, tvPostDate);
    }
    // id still holds the value set just before the failed lookup, so the reported name is that of
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
