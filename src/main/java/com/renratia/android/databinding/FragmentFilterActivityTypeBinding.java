/*
 * Binds the views of the fragment_filter_activity_type layout to typed final fields, so callers
 * need no lookups of their own. Either inflate overload creates the view tree and passes it to
 * bind. bind finds each required child by id, wraps the header child in a nested
 * ViewBottomSheetHeaderBinding and builds the instance. A missing child ends binding with a
 * NullPointerException, so a returned binding has every field set.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentFilterActivityTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityFilterMultiSelectRecyclerView;

  @NonNull
  public final AutoSuggestSearchView activityTypeFilterSearchView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Holds a nested binding rather than a raw View: bind wraps the header only after it is found,
   * and the header's inner views are then reached through ViewBottomSheetHeaderBinding.
   */
  @NonNull
  public final ViewBottomSheetHeaderBinding headerLayout;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by a child
   * lookup, so this field and getRoot() return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootListSortBottomSheetCl;

  private FragmentFilterActivityTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityFilterMultiSelectRecyclerView,
      @NonNull AutoSuggestSearchView activityTypeFilterSearchView,
      @NonNull MaterialButton applyButton, @NonNull ViewBottomSheetHeaderBinding headerLayout,
      @NonNull ConstraintLayout rootListSortBottomSheetCl) {
    this.rootView = rootView;
    this.activityFilterMultiSelectRecyclerView = activityFilterMultiSelectRecyclerView;
    this.activityTypeFilterSearchView = activityTypeFilterSearchView;
    this.applyButton = applyButton;
    this.headerLayout = headerLayout;
    this.rootListSortBottomSheetCl = rootListSortBottomSheetCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterActivityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterActivityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not parent, which
    // bind needs; passing parent still lets the root take layout params from it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_filter_activity_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterActivityTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first failure leaves id on that view. For example, if
    // both apply_button and header_layout are missing, the error names apply_button.
    missingId: {
      id = R.id.activity_filter_multi_select_recycler_view;
      RecyclerView activityFilterMultiSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityFilterMultiSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_type_filter_search_view;
      AutoSuggestSearchView activityTypeFilterSearchView = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeFilterSearchView == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      ViewBottomSheetHeaderBinding binding_headerLayout = ViewBottomSheetHeaderBinding.bind(headerLayout);

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      ConstraintLayout rootListSortBottomSheetCl = (ConstraintLayout) rootView;

      return new FragmentFilterActivityTypeBinding((ConstraintLayout) rootView,
          activityFilterMultiSelectRecyclerView, activityTypeFilterSearchView, applyButton,
          binding_headerLayout, rootListSortBottomSheetCl);
    }
    // Reached only through a break. The message gives the full resource name, e.g.
    // "com.renratia.android:id/apply_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
