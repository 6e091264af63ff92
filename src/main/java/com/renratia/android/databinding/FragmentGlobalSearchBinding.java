/*
 * Exposes the fragment_global_search layout's RecyclerView and TabLayout as final fields. Either
 * inflate overload creates the tree and hands it to bind. bind resolves rv_search_results and then
 * tl_search_filters by id, and builds the instance only when both exist. A missing one ends in a
 * NullPointerException naming its resource.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class FragmentGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TabLayout tlSearchFilters;

  private FragmentGlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchResults, @NonNull TabLayout tlSearchFilters) {
    this.rootView = rootView;
    this.rvSearchResults = rvSearchResults;
    this.tlSearchFilters = tlSearchFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while the root itself is still returned. When attachToParent is true the root is then added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only rv_search_results is reported, because the block breaks
    // at the first failure.
    missingId: {
      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tl_search_filters;
      TabLayout tlSearchFilters = ViewBindings.findChildViewById(rootView, id);
      if (tlSearchFilters == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentGlobalSearchBinding((LinearLayout) rootView, rvSearchResults,
          tlSearchFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
