/*
 * Wraps the row_entity_field_recurrence layout, binding only its FrameLayout root and no child
 * views. inflate creates the view and passes it to bind, which checks for null and casts the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class RowEntityFieldRecurrenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RowEntityFieldRecurrenceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityFieldRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_entity_field_recurrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up no children, so the only failures are a null view or a root that is not a
   * FrameLayout.
   */
  @NonNull
  public static RowEntityFieldRecurrenceBinding bind(@NonNull View rootView) {
    // Rejects a null argument at runtime with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new RowEntityFieldRecurrenceBinding((FrameLayout) rootView);
  }
}
