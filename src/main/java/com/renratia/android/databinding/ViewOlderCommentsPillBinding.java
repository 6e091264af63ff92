/*
 * Binds the view_older_comments_pill layout: three AvatarView children, a LinearLayout and a
 * TextView under a FrameLayout root. inflate builds the tree and passes its root to bind. bind
 * looks the five children up by id in the order first avatar, pill layout, second avatar, third
 * avatar, text, and constructs the binding only if every one is found. The first missing one ends
 * the search and is named in a NullPointerException.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewOlderCommentsPillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView firstAvatar;

  /**
   * bind looks this up second, right after firstAvatar. So if both it and secondAvatar are
   * missing, pill_layout is the id reported.
   */
  @NonNull
  public final LinearLayout pillLayout;

  @NonNull
  public final AvatarView secondAvatar;

  @NonNull
  public final AvatarView thirdAvatar;

  @NonNull
  public final TextView tvOlderComments;

  private ViewOlderCommentsPillBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView firstAvatar, @NonNull LinearLayout pillLayout,
      @NonNull AvatarView secondAvatar, @NonNull AvatarView thirdAvatar,
      @NonNull TextView tvOlderComments) {
    this.rootView = rootView;
    this.firstAvatar = firstAvatar;
    this.pillLayout = pillLayout;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.tvOlderComments = tvOlderComments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOlderCommentsPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOlderCommentsPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. A requested attach follows and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_older_comments_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOlderCommentsPillBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still holding the id just searched for.
    missingId: {
      id = R.id.first_avatar;
      AvatarView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.pill_layout;
      LinearLayout pillLayout = ViewBindings.findChildViewById(rootView, id);
      if (pillLayout == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      AvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      AvatarView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.tv_older_comments;
      TextView tvOlderComments = ViewBindings.findChildViewById(rootView, id);
      if (tvOlderComments == null) {
        break missingId;
      }

      // Reached with all five children found; a root other than FrameLayout fails this cast.
      return new ViewOlderCommentsPillBinding((FrameLayout) rootView, firstAvatar, pillLayout,
          secondAvatar, thirdAvatar, tvOlderComments);
    }
    // Turns the numeric id left by the break into its resource name, so the message says which
    // view in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
