/*
 * Binds the view_swipeable_list_with_toolbar layout to typed fields: a LinearLayout root with a
 * RecyclerView and a SwipeRefreshLayout. The lookups and their order match the plain swipeable
 * list binding; only the inflated layout differs. Each path into an instance goes through bind,
 * which either returns a fully populated binding or throws.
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

public final class ViewSwipeableListWithToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private ViewSwipeableListWithToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeableListWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeableListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView that follows is the only way the
    // root joins the parent, and that call assumes parent is non-null.
    View root = inflater.inflate(R.layout.view_swipeable_list_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeableListWithToolbarBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null stops the rest, so at most
      // one missing ID is ever reported.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type fails
      // here with ClassCastException.
      return new ViewSwipeableListWithToolbarBinding((LinearLayout) rootView, rvList,
          swipeToRefresh);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message; by
    // the time this runs, id always holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
