/*
 * Binds the view_feed_toolbar layout, a LinearLayout root holding an AvatarView, an
 * AutoSuggestSearchView, a FrameLayout, an ImageView and an unread-count text view. bind resolves
 * the five children in declaration order, and the constructor only stores them, so each public
 * field is the exact view found for its ID. Any change to the layout's IDs or view types must
 * match these lookups, or bind throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;
import com.renratia.android.ui.views.AvatarView;

public final class ViewFeedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout flNotifications;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final AutoSuggestSearchView searchView;

  @NonNull
  public final TextView tvUnreadCount;

  private ViewFeedToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull FrameLayout flNotifications,
      @NonNull ImageView ivNotifications, @NonNull AutoSuggestSearchView searchView,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.flNotifications = flNotifications;
    this.ivNotifications = ivNotifications;
    this.searchView = searchView;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields layout params fitted to that parent;
    // the view joins the parent only through addView below.
    View root = inflater.inflate(R.layout.view_feed_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The declared type drives the cast inside the generic lookup: a view with ID avatar_view
      // that is not an AvatarView throws ClassCastException, not the missing-view error.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fl_notifications;
      FrameLayout flNotifications = ViewBindings.findChildViewById(rootView, id);
      if (flNotifications == null) {
        break missingId;
      }

      id = R.id.iv_notifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      // Each lookup scans the whole tree under the root, so the order here does not depend on
      // nesting; it only decides which missing ID is reported first.
      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new ViewFeedToolbarBinding((LinearLayout) rootView, avatarView, flNotifications,
          ivNotifications, searchView, tvUnreadCount);
    }
    // Example: with search_view and tv_unread_count both absent, the break at the search_view
    // check leaves id there, and the message names search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
