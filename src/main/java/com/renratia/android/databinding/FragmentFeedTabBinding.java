/*
 * Binds the fragment_feed_tab layout, which holds a bell layout, an included filter empty state, a
 * list and its swipe-to-refresh container under a LinearLayout root. Inflation goes through bind,
 * which checks four ids in order and throws on the first one absent. Otherwise it builds the
 * instance with every reference filled.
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

public final class FragmentFeedTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bellLayout;

  /**
   * A nested binding for the filter empty-state include, not the view itself.
   */
  @NonNull
  public final ViewFeedFilterEmptyStateBinding filterEmptyState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentFeedTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bellLayout,
      @NonNull ViewFeedFilterEmptyStateBinding filterEmptyState,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.bellLayout = bellLayout;
    this.filterEmptyState = filterEmptyState;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_feed_tab, parent, false);
    if (attachToParent) {
      // Only safe with a non-null parent, since it is used without a check when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path reads it after any break.
    int id;
    missingId: {
      id = R.id.bell_layout;
      LinearLayout bellLayout = ViewBindings.findChildViewById(rootView, id);
      if (bellLayout == null) {
        break missingId;
      }

      id = R.id.filter_empty_state;
      View filterEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (filterEmptyState == null) {
        break missingId;
      }
      // Wrapping right after the null check means a missing include is reported before any of its
      // inner views are touched.
      ViewFeedFilterEmptyStateBinding binding_filterEmptyState = ViewFeedFilterEmptyStateBinding.bind(filterEmptyState);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root cast expects a LinearLayout.
      return new FragmentFeedTabBinding((LinearLayout) rootView, bellLayout,
          binding_filterEmptyState, recyclerView, swipeContainer);
    }
    // Turns the numeric id into its resource name, for example
    // com.renratia.android:id/recycler_view, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
