/*
 * Binds the activity_entity_selection layout, rooted in a CoordinatorLayout, to typed references
 * for a search results RecyclerView and an AutoSuggestSearchView. The inflate overloads produce
 * the tree and hand it to bind. bind looks up the two children in order and either builds the
 * instance with both or throws NullPointerException naming the first id that was absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ActivityEntitySelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final RecyclerView entitySelectionSearchResultsRv;

  @NonNull
  public final AutoSuggestSearchView entitySelectionSearchView;

  private ActivityEntitySelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot,
      @NonNull RecyclerView entitySelectionSearchResultsRv,
      @NonNull AutoSuggestSearchView entitySelectionSearchView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entitySelectionSearchResultsRv = entitySelectionSearchResultsRv;
    this.entitySelectionSearchView = entitySelectionSearchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; with attachToRoot true it would
    // return parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_entity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntitySelectionBinding bind(@NonNull View rootView) {
    // activityRoot aliases rootView, so both fields refer to the same CoordinatorLayout.
    CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names
      // entity_selection_search_results_rv.
      id = R.id.entity_selection_search_results_rv;
      RecyclerView entitySelectionSearchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (entitySelectionSearchResultsRv == null) {
        break missingId;
      }

      id = R.id.entity_selection_search_view;
      AutoSuggestSearchView entitySelectionSearchView = ViewBindings.findChildViewById(rootView, id);
      if (entitySelectionSearchView == null) {
        break missingId;
      }

      // Only reached after both lookups returned non-null views.
      return new ActivityEntitySelectionBinding((CoordinatorLayout) rootView, activityRoot,
          entitySelectionSearchResultsRv, entitySelectionSearchView);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
