/*
 * Binds the fragment_activity_log_comments layout to its comments RecyclerView, a
 * CoordinatorLayout and a SwipeRefreshLayout under a LinearLayout root. inflate builds the tree
 * and hands the root to bind, which finds each required child by id in a fixed order and builds
 * the binding, or throws a NullPointerException naming the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentActivityLogCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentsRv;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * bind finds it by id among all views beneath the root, so how it nests relative to commentsRv
   * does not affect binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentActivityLogCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentsRv, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.commentsRv = commentsRv;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, because
    // the root is then added to it.
    View root = inflater.inflate(R.layout.fragment_activity_log_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogCommentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // comments_rv is checked first, so when several children are missing the message names
      // comments_rv.
      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // swipe_container is also looked up by the activity log list binding; each lookup searches
      // only the tree it is given, so the two layouts do not interfere.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentActivityLogCommentsBinding((LinearLayout) rootView, commentsRv,
          coordinatorLayout, swipeContainer);
    }
    // id holds the lookup that returned null when the break fired; getResourceName turns it into
    // the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
