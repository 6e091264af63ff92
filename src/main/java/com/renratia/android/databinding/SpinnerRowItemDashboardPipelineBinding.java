/*
 * Binds spinner_row_item_dashboard_pipeline, a layout whose single TextView is both the root and
 * text1. Both inflate overloads reach bind, which rejects null and casts the root, with no child
 * lookups.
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

public final class SpinnerRowItemDashboardPipelineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerRowItemDashboardPipelineBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowItemDashboardPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowItemDashboardPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachToParent true then calls addView on it, so it must
    // not be null.
    View root = inflater.inflate(R.layout.spinner_row_item_dashboard_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowItemDashboardPipelineBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would accept null and produce a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException; the same view is stored as both
    // rootView and text1.
    TextView text1 = (TextView) rootView;

    return new SpinnerRowItemDashboardPipelineBinding((TextView) rootView, text1);
  }
}
