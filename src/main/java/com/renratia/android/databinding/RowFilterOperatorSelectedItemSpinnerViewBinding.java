/*
 * Binds a layout whose root is itself the operator text shown as a spinner's selected item, so no
 * child lookup takes place and both fields hold the same TextView.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class RowFilterOperatorSelectedItemSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterMultiSelectOperatorTv;

  private RowFilterOperatorSelectedItemSpinnerViewBinding(@NonNull TextView rootView,
      @NonNull TextView filterMultiSelectOperatorTv) {
    this.rootView = rootView;
    this.filterMultiSelectOperatorTv = filterMultiSelectOperatorTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterOperatorSelectedItemSpinnerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterOperatorSelectedItemSpinnerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter_operator_selected_item_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterOperatorSelectedItemSpinnerViewBinding bind(@NonNull View rootView) {
    // There is no child to search for, so the only checks are this null test and the casts below.
    // The null test throws NullPointerException with the message rootView, and the casts throw
    // ClassCastException when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView filterMultiSelectOperatorTv = (TextView) rootView;

    return new RowFilterOperatorSelectedItemSpinnerViewBinding((TextView) rootView,
        filterMultiSelectOperatorTv);
  }
}
