/*
 * Wraps the row layout used in the lead conversion list, whose root is itself a TextView. The same
 * view object therefore fills both the root and text1.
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

public final class DialogConvertLeadListRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private DialogConvertLeadListRowBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertLeadListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertLeadListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent manually, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_convert_lead_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertLeadListRowBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail on a null root, and a cast lets null through. Without
    // this check, null would produce a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same object, so text1 == getRoot(). A root that is not a TextView
    // throws ClassCastException.
    return new DialogConvertLeadListRowBinding((TextView) rootView, (TextView) rootView);
  }
}
