/*
 * Binds the fragment_files_list layout: a blank-state container, a list inside a swipe-to-refresh
 * container, and the app's AutoSuggestSearchView, all under a FrameLayout root. The inflate
 * overloads produce the view tree and pass it to bind. bind resolves four ids in order and throws
 * on the first one missing, so a returned binding always holds all four references.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentFilesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blankStateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the app's AutoSuggestSearchView, so the view under search_view must be that class or
   * a subclass of it.
   */
  @NonNull
  public final AutoSuggestSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentFilesListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blankStateContainer, @NonNull RecyclerView recyclerView,
      @NonNull AutoSuggestSearchView searchView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.blankStateContainer = blankStateContainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; the parent argument still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_files_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesListBinding bind(@NonNull View rootView) {
    // Written before each lookup so a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.blank_state_container;
      FrameLayout blankStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankStateContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      // findChildViewById is generic, so the result is assigned to the custom search view type
      // without a visible cast. A view of another class under this id would fail at this
      // assignment.
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // All four children exist at this point, and the root is cast to FrameLayout.
      return new FragmentFilesListBinding((FrameLayout) rootView, blankStateContainer, recyclerView,
          searchView, swipeContainer);
    }
    // For example, if swipe_container is absent, the message ends with
    // com.renratia.android:id/swipe_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
