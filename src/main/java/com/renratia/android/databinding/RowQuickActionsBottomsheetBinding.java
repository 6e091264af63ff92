/*
 * Binds the quick actions bottom sheet row, a ConstraintLayout root holding two TextViews, one for
 * a category and one for a value. The inflate methods inflate the layout and pass its root to
 * bind. bind finds both TextViews among the root's descendants or throws a NullPointerException
 * naming the ID it could not find. The binding keeps final references, so it describes exactly the
 * view tree it was built from.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowQuickActionsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView quickActionsBottomsheetRowCategory;

  @NonNull
  public final TextView quickActionsBottomsheetRowValue;

  /**
   * Private; only bind creates instances, and only after both views are found.
   */
  private RowQuickActionsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quickActionsBottomsheetRowCategory,
      @NonNull TextView quickActionsBottomsheetRowValue) {
    this.rootView = rootView;
    this.quickActionsBottomsheetRowCategory = quickActionsBottomsheetRowCategory;
    this.quickActionsBottomsheetRowValue = quickActionsBottomsheetRowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuickActionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuickActionsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only on request, so a null parent
    // together with attachToParent set to true cannot be used.
    View root = inflater.inflate(R.layout.row_quick_actions_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuickActionsBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The category view is checked first, so a layout missing both views reports the category
      // ID.
      id = R.id.quick_actions_bottomsheet_row_category;
      TextView quickActionsBottomsheetRowCategory = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsBottomsheetRowCategory == null) {
        break missingId;
      }

      // Reached only after the category view was found, so a failure here always names the value
      // view.
      id = R.id.quick_actions_bottomsheet_row_value;
      TextView quickActionsBottomsheetRowValue = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsBottomsheetRowValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowQuickActionsBottomsheetBinding((ConstraintLayout) rootView,
          quickActionsBottomsheetRowCategory, quickActionsBottomsheetRowValue);
    }
    // id still holds the ID of the failed lookup when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
