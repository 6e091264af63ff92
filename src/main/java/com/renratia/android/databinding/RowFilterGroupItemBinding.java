/*
 * Binds the filter group row, a name text and a value text under a LinearLayout root, either by
 * inflating R.layout.row_filter_group_item or by wrapping a view that is already inflated. Both
 * inflate overloads end in bind, which returns a binding only after both children are found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowFilterGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvFilterValue;

  private RowFilterGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFilterName, @NonNull TextView tvFilterValue) {
    this.rootView = rootView;
    this.tvFilterName = tvFilterName;
    this.tvFilterValue = tvFilterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterGroupItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its id.
    int id;
    // Lookups run name first, then value. If neither view exists, the exception names
    // tv_filter_name, because the first failed lookup breaks out before id is reassigned.
    missingId: {
      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_filter_value;
      TextView tvFilterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children are found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new RowFilterGroupItemBinding((LinearLayout) rootView, tvFilterName, tvFilterValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
