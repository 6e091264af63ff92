/*
 * Binds a FrameLayout row holding one Spinner for choosing a filter operator, either by inflating
 * R.layout.row_filter_operator_selection or by wrapping a given view. Both inflate overloads end
 * in bind, which throws NullPointerException naming the spinner id when the spinner is absent, so
 * the spinner field is never null.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowFilterOperatorSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner filterMultiSelectOperatorSpinner;

  private RowFilterOperatorSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner filterMultiSelectOperatorSpinner) {
    this.rootView = rootView;
    this.filterMultiSelectOperatorSpinner = filterMultiSelectOperatorSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterOperatorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterOperatorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent. The addView below then attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_filter_operator_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterOperatorSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.filter_multi_select_operator_spinner;
      Spinner filterMultiSelectOperatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterMultiSelectOperatorSpinner == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only once the spinner is found, and a root of another type
      // then throws ClassCastException.
      return new RowFilterOperatorSelectionBinding((FrameLayout) rootView,
          filterMultiSelectOperatorSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
