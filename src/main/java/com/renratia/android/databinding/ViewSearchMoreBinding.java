/*
 * Wraps a layout whose root is a single TextView; there are no child lookups, so bind only checks
 * for null and casts the root.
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

public final class ViewSearchMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSearchMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the TextView root itself; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchMoreBinding bind(@NonNull View rootView) {
    // There is no lookup here that would fail on a null root, and casting null does not throw, so
    // without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    return new ViewSearchMoreBinding((TextView) rootView);
  }
}
