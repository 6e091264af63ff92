/*
 * Binds the fragment_related_list layout, a LinearLayout root with a RecyclerView and a
 * SwipeRefreshLayout, into a holder whose public final fields give typed access to those views.
 * Callers either inflate a new tree, optionally adding it to a parent, or pass an existing root to
 * bind. Both paths end in the same lookups.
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

public final class FragmentRelatedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentRelatedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView relatedList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.relatedList = relatedList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_related_list, parent, false);
    // addView appends the root to the end of parent's children, using the LayoutParams produced
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, related_list then swipe_container, and stop at the first miss.
    // When both are absent, only related_list is reported.
    missingId: {
      id = R.id.related_list;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so no field of a returned binding is null.
      return new FragmentRelatedListBinding((LinearLayout) rootView, relatedList, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
