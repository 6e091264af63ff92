/*
 * Binds the fragment_saved_filter layout. Its LinearLayout root also fills
 * rootListFilterBottomSheetCl, and its single looked-up child is the rv_filters RecyclerView.
 * inflate creates the tree and hands it to bind.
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

import com.renratia.android.R;

public final class FragmentSavedFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot(); bind takes it from the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final LinearLayout rootListFilterBottomSheetCl;

  @NonNull
  public final RecyclerView rvFilters;

  private FragmentSavedFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootListFilterBottomSheetCl, @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.rootListFilterBottomSheetCl = rootListFilterBottomSheetCl;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it after inflation
   * instead of by the inflater.
   */
  @NonNull
  public static FragmentSavedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Assigned before any lookup because it is the root, so it can never be what makes bind
      // fail. Only a missing rv_filters reaches the throw, and a root that is not a LinearLayout
      // throws ClassCastException right here.
      LinearLayout rootListFilterBottomSheetCl = (LinearLayout) rootView;
      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      return new FragmentSavedFilterBinding((LinearLayout) rootView, rootListFilterBottomSheetCl,
          rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
