/*
 * Holds typed references into the fragment_overview layout: the LinearLayout root, a RecyclerView
 * and a SwipeRefreshLayout. Callers either inflate, which creates the tree and hands it to bind,
 * or call bind on a tree they already have; in both cases bind checks that each view exists before
 * the private constructor runs.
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

public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dashboardRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dashboardRecyclerView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.dashboardRecyclerView = dashboardRecyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself; the recycler
      // view is checked before the swipe container, so if both are absent only
      // dashboard_recycler_view is reported.
      RecyclerView dashboardRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.dashboard_recycler_view);
      if (dashboardRecyclerView == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id = R.id.swipe_container);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentOverviewBinding((LinearLayout) rootView, dashboardRecyclerView,
          swipeContainer);
    }
    // getResourceName gives the full name, e.g. com.renratia.android:id/swipe_container. This
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
