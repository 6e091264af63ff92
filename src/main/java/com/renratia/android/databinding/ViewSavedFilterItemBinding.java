/*
 * Wraps one saved-filter row whose root is a LinearLayout and keeps its clickable area, two icons,
 * a radio button and a title text. inflate builds the row from its layout resource and passes the
 * root to bind. bind looks up the five children in turn and either returns a binding holding all
 * of them or throws a NullPointerException naming the first id it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewSavedFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final ImageView ivDefaultFilter;

  @NonNull
  public final ImageView ivFilterMenu;

  @NonNull
  public final RadioButton rbtnSavedFilter;

  @NonNull
  public final TextView tvSavedFilterTitle;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ViewSavedFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull ImageView ivDefaultFilter,
      @NonNull ImageView ivFilterMenu, @NonNull RadioButton rbtnSavedFilter,
      @NonNull TextView tvSavedFilterTitle) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.ivDefaultFilter = ivDefaultFilter;
    this.ivFilterMenu = ivFilterMenu;
    this.rbtnSavedFilter = rbtnSavedFilter;
    this.tvSavedFilterTitle = tvSavedFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSavedFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the row root itself; a given parent only shapes
    // its layout params, and addView does the attach, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_saved_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavedFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clickable_view, iv_default_filter, iv_filter_menu, rbtn_saved_filter, then
    // tv_saved_filter_title; a break at any null leaves id on that view, so with both icons
    // missing the error names iv_default_filter.
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.iv_default_filter;
      ImageView ivDefaultFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter_menu;
      ImageView ivFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterMenu == null) {
        break missingId;
      }

      id = R.id.rbtn_saved_filter;
      RadioButton rbtnSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbtnSavedFilter == null) {
        break missingId;
      }

      id = R.id.tv_saved_filter_title;
      TextView tvSavedFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedFilterTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a layout whose root has
      // another type throws ClassCastException rather than the missing-view error.
      return new ViewSavedFilterItemBinding((LinearLayout) rootView, clickableView, ivDefaultFilter,
          ivFilterMenu, rbtnSavedFilter, tvSavedFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
