/*
 * Binds the fragment_activity_log_list layout, a LinearLayout root, to its list RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads end in bind, which checks the two ids in order and
 * returns a binding or throws a NullPointerException naming the first id not found.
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

public final class FragmentActivityLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityLogList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentActivityLogListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityLogList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.activityLogList = activityLogList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root layout params without attaching it; when attachToParent is true it
    // must be non-null, since addView is called next.
    View root = inflater.inflate(R.layout.fragment_activity_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_log_list;
      RecyclerView activityLogList = ViewBindings.findChildViewById(rootView, id);
      if (activityLogList == null) {
        break missingId;
      }

      // Only reached once activity_log_list was found, so a missing swipe_container is reported
      // only when the list exists.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed; a root of another type then throws
      // ClassCastException.
      return new FragmentActivityLogListBinding((LinearLayout) rootView, activityLogList,
          swipeContainer);
    }
    // For example, with activity_log_list absent, id is activity_log_list and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
