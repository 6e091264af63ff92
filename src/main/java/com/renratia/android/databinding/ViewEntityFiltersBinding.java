/*
 * Holds typed references to the views of the view_entity_filters layout. Either inflate overload
 * builds the layout and hands its root to bind, which can also be called on a view inflated
 * elsewhere. bind looks up each required child by id, casts the root to LinearLayout and packs
 * everything into one instance whose fields never change. A missing child makes bind throw a
 * NullPointerException naming that id's resource, and a root that is not a LinearLayout throws a
 * ClassCastException.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewEntityFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeFilterContainer;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvActiveFilter;

  @NonNull
  public final TextView tvActiveFilterCount;

  private ViewEntityFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeFilterContainer, @NonNull LinearLayout filtersLayout,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSort, @NonNull TextView tvActiveFilter,
      @NonNull TextView tvActiveFilterCount) {
    this.rootView = rootView;
    this.activeFilterContainer = activeFilterContainer;
    this.filtersLayout = filtersLayout;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.tvActiveFilter = tvActiveFilter;
    this.tvActiveFilterCount = tvActiveFilterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the parent only supplies layout params and the view is not
    // added to it. The view is added below only when attachToParent is true, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_entity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntityFiltersBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.active_filter_container;
      LinearLayout activeFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterContainer == null) {
        break missingId;
      }

      // The filters layout is the root view itself, not a child, so filtersLayout and getRoot
      // return the same object. This cast runs before the remaining lookups, so a root of another
      // type fails here first.
      LinearLayout filtersLayout = (LinearLayout) rootView;

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_active_filter;
      TextView tvActiveFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFilter == null) {
        break missingId;
      }

      id = R.id.tv_active_filter_count;
      TextView tvActiveFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveFilterCount == null) {
        break missingId;
      }

      // Reached only when all five id lookups found a view.
      return new ViewEntityFiltersBinding((LinearLayout) rootView, activeFilterContainer,
          filtersLayout, ivFilter, ivSort, tvActiveFilter, tvActiveFilterCount);
    }
    // id still holds the last value assigned, the one whose lookup failed, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
