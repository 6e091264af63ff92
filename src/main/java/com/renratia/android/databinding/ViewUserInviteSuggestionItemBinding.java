/*
 * Binds the view_user_invite_suggestion_item layout: a FrameLayout root containing a LinearLayout
 * container, an AvatarView and a name TextView. bind searches for these three children in that
 * order. The field named root is not looked up; it is the FrameLayout root itself, so root and
 * getRoot() refer to the same object. Any missing child stops bind with an exception that names
 * its ID.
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

public final class ViewUserInviteSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvName;

  private ViewUserInviteSuggestionItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull AvatarView ivAvatar, @NonNull FrameLayout root,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInviteSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInviteSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_invite_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInviteSuggestionItemBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // The container is searched first, so if several children are missing, only container is
      // reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast without a lookup; this step cannot break out, and id keeps the iv_avatar
      // value until the next assignment.
      FrameLayout root = (FrameLayout) rootView;

      // Reached only when the container and the avatar were both found; a null here reports
      // tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewUserInviteSuggestionItemBinding((FrameLayout) rootView, container, ivAvatar,
          root, tvName);
    }
    // id holds the ID of the first child whose lookup returned null, turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
