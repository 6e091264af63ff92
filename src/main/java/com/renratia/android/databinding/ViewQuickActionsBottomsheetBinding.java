/*
 * Wraps one inflated quick-actions bottom-sheet layout, a ConstraintLayout root holding a
 * RecyclerView and a title TextView, so callers reach those children through final fields instead
 * of repeated id lookups. Both inflate overloads lead into bind, which looks up each child in a
 * fixed order. It returns the holder only when both are present, and otherwise throws naming the
 * first id it could not find. The constructor is private, so every instance comes from bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewQuickActionsBottomsheetBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot hands it back so it can be placed in a parent
   * or window.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView quickActionsBottomSheetRv;

  @NonNull
  public final TextView quickActionsBottomSheetTitle;

  private ViewQuickActionsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView quickActionsBottomSheetRv,
      @NonNull TextView quickActionsBottomSheetTitle) {
    this.rootView = rootView;
    this.quickActionsBottomSheetRv = quickActionsBottomSheetRv;
    this.quickActionsBottomSheetTitle = quickActionsBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickActionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickActionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach set to false still lets the inflater build layout
    // params from parent, and the attach itself happens just below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_quick_actions_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickActionsBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the throw while id still holds
    // the failing id. For example, if the list is found but the title is not, id is
    // quick_actions_bottom_sheet_title and the message names it.
    missingId: {
      id = R.id.quick_actions_bottom_sheet_rv;
      RecyclerView quickActionsBottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsBottomSheetRv == null) {
        break missingId;
      }

      id = R.id.quick_actions_bottom_sheet_title;
      TextView quickActionsBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsBottomSheetTitle == null) {
        break missingId;
      }

      return new ViewQuickActionsBottomsheetBinding((ConstraintLayout) rootView,
          quickActionsBottomSheetRv, quickActionsBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
