/*
 * Binds a one-view layout whose root is a CheckedTextView, so the single view field and getRoot
 * refer to the same widget. bind does no id lookup; it only rejects a null root and casts the one
 * it is given.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class PwSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private PwSimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PwSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, and the addView below does any attaching. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pw_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, because there is no child lookup whose failure would
    // otherwise report it. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException for any other root type. text1 and rootView end up as
    // the same object.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new PwSimpleSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
