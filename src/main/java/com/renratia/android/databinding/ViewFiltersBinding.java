/*
 * Binds the view_filters layout, whose LinearLayout root holds filter and sort icons, a chevron,
 * two text views, an indicator view and two inner containers. bind walks the eight child IDs in a
 * fixed order and also binds the root itself as filtersLayout, so the root is reachable both
 * through getRoot and that field. The constructor only stores what bind found, so a layout without
 * any one of these IDs never produces a binding.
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

public final class ViewFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeFilterClickableContainer;

  /**
   * Declared as plain View, so whatever view type carries this ID in the layout is accepted.
   */
  @NonNull
  public final View activeFilterIndicator;

  @NonNull
  public final LinearLayout activeFilterOuterContainer;

  /**
   * The same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvActiveFilter;

  @NonNull
  public final TextView tvActiveFilterCount;

  private ViewFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeFilterClickableContainer, @NonNull View activeFilterIndicator,
      @NonNull LinearLayout activeFilterOuterContainer, @NonNull LinearLayout filtersLayout,
      @NonNull ImageView ivChevron, @NonNull ImageView ivFilter, @NonNull ImageView ivSort,
      @NonNull TextView tvActiveFilter, @NonNull TextView tvActiveFilterCount) {
    this.rootView = rootView;
    this.activeFilterClickableContainer = activeFilterClickableContainer;
    this.activeFilterIndicator = activeFilterIndicator;
    this.activeFilterOuterContainer = activeFilterOuterContainer;
    this.filtersLayout = filtersLayout;
    this.ivChevron = ivChevron;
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
  public static ViewFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false means layout params are built for that parent; if
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFiltersBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    missingId: {
      id = R.id.active_filter_clickable_container;
      LinearLayout activeFilterClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterClickableContainer == null) {
        break missingId;
      }

      id = R.id.active_filter_indicator;
      View activeFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterIndicator == null) {
        break missingId;
      }

      id = R.id.active_filter_outer_container;
      LinearLayout activeFilterOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterOuterContainer == null) {
        break missingId;
      }

      // Sitting between lookups, this cast changes neither id nor the search. If the root is a
      // ViewGroup other than LinearLayout, though, ClassCastException is thrown here once the
      // first three children are found, before the rest are checked.
      LinearLayout filtersLayout = (LinearLayout) rootView;

      // The remaining five lookups run only after the cast; a missing iv_chevron breaks out with
      // id set to it, skipping iv_filter through tv_active_filter_count.
      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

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

      return new ViewFiltersBinding((LinearLayout) rootView, activeFilterClickableContainer,
          activeFilterIndicator, activeFilterOuterContainer, filtersLayout, ivChevron, ivFilter,
          ivSort, tvActiveFilter, tvActiveFilterCount);
    }
    // Worked case: if only tv_active_filter_count is absent, all earlier lookups and the root cast
    // pass, the last check breaks, and the message names tv_active_filter_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
