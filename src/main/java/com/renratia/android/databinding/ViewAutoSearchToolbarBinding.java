/*
 * Binds the search toolbar layout under a ConstraintLayout root: a notifications frame with its
 * icon, an auto-suggest search view and an unread count text. The inflate overloads create the
 * layout and pass its root to bind. bind checks four ids in order and returns a binding only when
 * all are found.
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
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ViewAutoSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNotifications;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final AutoSuggestSearchView searchView;

  @NonNull
  public final TextView tvUnreadCount;

  private ViewAutoSearchToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNotifications, @NonNull ImageView ivNotifications,
      @NonNull AutoSuggestSearchView searchView, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.flNotifications = flNotifications;
    this.ivNotifications = ivNotifications;
    this.searchView = searchView;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the detached root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the new root; addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_auto_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoSearchToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still set to that view. If the search view is
    // missing, id is R.id.search_view and the unread count is not searched.
    missingId: {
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

      // The ConstraintLayout cast follows all four lookups, so a root of another type throws
      // ClassCastException only after every child was found.
      return new ViewAutoSearchToolbarBinding((ConstraintLayout) rootView, flNotifications,
          ivNotifications, searchView, tvUnreadCount);
    }
    // The missing id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
