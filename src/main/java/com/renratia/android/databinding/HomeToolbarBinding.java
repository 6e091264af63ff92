/*
 * Exposes the views of the home_toolbar layout, whose root is itself a Toolbar holding a
 * notifications frame and icon, an unread counter, an avatar and a title. bind looks up the five
 * children by id in order and throws a NullPointerException naming the first one missing. The
 * toolbar field is taken straight from the root rather than looked up. As a result, getRoot and
 * toolbar return the same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout flNotifications;

  /**
   * Typed as the app's own avatar view. A layout entry of another class at this id fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivNotifications;

  /**
   * Same instance as rootView, not a separate child, so changes through either reference affect
   * one Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvUnreadCount;

  private HomeToolbarBinding(@NonNull Toolbar rootView, @NonNull FrameLayout flNotifications,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivNotifications, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.flNotifications = flNotifications;
    this.ivAvatar = ivAvatar;
    this.ivNotifications = ivNotifications;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the inflated Toolbar. A given parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.fl_notifications;
      FrameLayout flNotifications = ViewBindings.findChildViewById(rootView, id);
      if (flNotifications == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      // The toolbar is the root itself, not a child, so it is cast rather than looked up. A
      // non-Toolbar root throws a ClassCastException here, after the first three lookups have
      // already passed.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // rootView arrives twice: once as the root, and once, through the earlier cast, as toolbar.
      return new HomeToolbarBinding((Toolbar) rootView, flNotifications, ivAvatar, ivNotifications,
          toolbar, tvToolbarTitle, tvUnreadCount);
    }
    // Reached only through a break, so id names the first of the five children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
