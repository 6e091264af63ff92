/*
 * Binds spinner_row_item_custom_activity_type_picker, whose layout is one TextView used as both
 * root and text1. inflate creates that view and bind wraps it without any id lookup, so the only
 * failures are a null root or a root of another class.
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

public final class SpinnerRowItemCustomActivityTypePickerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerRowItemCustomActivityTypePickerBinding(@NonNull TextView rootView,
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
  public static SpinnerRowItemCustomActivityTypePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowItemCustomActivityTypePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; the addView below then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.spinner_row_item_custom_activity_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowItemCustomActivityTypePickerBinding bind(@NonNull View rootView) {
    // Explicit because @NonNull has no run-time effect and a null cast would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is not a TextView; rootView and text1 end up identical.
    TextView text1 = (TextView) rootView;

    return new SpinnerRowItemCustomActivityTypePickerBinding((TextView) rootView, text1);
  }
}
