/*
 * View binding for the fragment_activity_stream layout. inflate creates the tree, and bind finds
 * the RecyclerView and the SwipeRefreshLayout below the LinearLayout root. Both are required: bind
 * throws a NullPointerException naming the first one not found, so callers can use either field
 * without null checks.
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

public final class FragmentActivityStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityStreamRv;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentActivityStreamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityStreamRv, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.activityStreamRv = activityStreamRv;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind. Manual attachment follows only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityStreamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The list is looked up before the refresh container, so with both missing the error names
    // activity_stream_rv.
    missingId: {
      id = R.id.activity_stream_rv;
      RecyclerView activityStreamRv = ViewBindings.findChildViewById(rootView, id);
      if (activityStreamRv == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The search covers all descendants of the root, so the refresh container is found even
      // though it may wrap the list at any depth.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Another root type throws ClassCastException instead of
      // the missing-view error.
      return new FragmentActivityStreamBinding((LinearLayout) rootView, activityStreamRv,
          swipeContainer);
    }
    // Only a break reaches this point, and the last id assigned is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
