/*
 * Binds the fragment_notification layout: a LinearLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, both looked up by id in bind. The inflate overloads feed into bind, so a caller
 * gets either a binding with every view present or an exception naming the first absent one.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipe;

  @NonNull
  public final RecyclerView rvNotifications;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout layoutSwipe, @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.layoutSwipe = layoutSwipe;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment happens on the next line and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if layout_swipe is found but
      // rv_notifications is not, id holds the rv_notifications id when control leaves the block,
      // and the message reads "Missing required view with ID:
      // com.renratia.android:id/rv_notifications".
      SwipeRefreshLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id = R.id.layout_swipe);
      if (layoutSwipe == null) {
        break missingId;
      }

      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id = R.id.rv_notifications);
      if (rvNotifications == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new FragmentNotificationBinding((LinearLayout) rootView, layoutSwipe, rvNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
