/*
 * Binds the fragment_active_filter layout to one public final field per view. The layout is a
 * LinearLayout with a collapsing app bar, a search view, filter containers, a filter list, save
 * buttons, and clear and undo texts. inflate creates the tree and passes its root to bind, which
 * fetches each child by id in a fixed order and builds the binding only if all are found. Callers
 * then read the fields directly, and getRoot gives the view to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentActiveFilterBinding implements ViewBinding {
  /**
   * The inflated layout root; the same object is also exposed as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeFilterClickableContainer;

  @NonNull
  public final LinearLayout activeFilterOuterContainer;

  @NonNull
  public final LinearLayout activeFiltersContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSaveAsNew;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivChevron;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvAllFilters;

  @NonNull
  public final AutoSuggestSearchView searchView;

  @NonNull
  public final TextView tvActiveFilter;

  @NonNull
  public final TextView tvActiveFilterCount;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvUndo;

  /**
   * Takes views already resolved by bind; because the constructor is private, instances come only
   * from bind.
   */
  private FragmentActiveFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeFilterClickableContainer,
      @NonNull LinearLayout activeFilterOuterContainer,
      @NonNull LinearLayout activeFiltersContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSaveAsNew,
      @NonNull LinearLayout buttonsContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivChevron, @NonNull LinearLayout root, @NonNull RecyclerView rvAllFilters,
      @NonNull AutoSuggestSearchView searchView, @NonNull TextView tvActiveFilter,
      @NonNull TextView tvActiveFilterCount, @NonNull TextView tvClear, @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.activeFilterClickableContainer = activeFilterClickableContainer;
    this.activeFilterOuterContainer = activeFilterOuterContainer;
    this.activeFiltersContainer = activeFiltersContainer;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.btnSaveAsNew = btnSaveAsNew;
    this.buttonsContainer = buttonsContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.ivChevron = ivChevron;
    this.root = root;
    this.rvAllFilters = rvAllFilters;
    this.searchView = searchView;
    this.tvActiveFilter = tvActiveFilter;
    this.tvActiveFilterCount = tvActiveFilterCount;
    this.tvClear = tvClear;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes produce no layout params; use the
    // three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind requires. When
    // attachToParent is true the root is added to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_active_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id before the lookup, so breaking out on null leaves id naming the
    // missing view. Checks stop at the first gap: a layout lacking btn_save is reported as
    // btn_save even if later views are missing too.
    missingId: {
      id = R.id.active_filter_clickable_container;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. A view of another type causes a ClassCastException on assignment.
      LinearLayout activeFilterClickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterClickableContainer == null) {
        break missingId;
      }

      id = R.id.active_filter_outer_container;
      LinearLayout activeFilterOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterOuterContainer == null) {
        break missingId;
      }

      id = R.id.active_filters_container;
      LinearLayout activeFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_as_new;
      MaterialButton btnSaveAsNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAsNew == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      // root needs no lookup and cannot be missing, so id is left unchanged here.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups resume after root with rv_all_filters; the order here decides which missing id is
      // reported first.
      id = R.id.rv_all_filters;
      RecyclerView rvAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvAllFilters == null) {
        break missingId;
      }

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentActiveFilterBinding((LinearLayout) rootView,
          activeFilterClickableContainer, activeFilterOuterContainer, activeFiltersContainer,
          appBarLayout, btnSave, btnSaveAsNew, buttonsContainer, collapsingToolbar, ivChevron,
          root, rvAllFilters, searchView, tvActiveFilter, tvActiveFilterCount, tvClear, tvUndo);
    }
    // Only reached through a break; the message carries the full resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
