/*
 * Binds the chip_activity_type_filter layout. Its root is a single Chip, held both by getRoot and
 * as chipActivityFilter.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.renratia.android.R;

public final class ChipActivityTypeFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * The same Chip as rootView, because bind casts the root once and passes it twice.
   */
  @NonNull
  public final Chip chipActivityFilter;

  private ChipActivityTypeFilterBinding(@NonNull Chip rootView,
      @NonNull Chip chipActivityFilter) {
    this.rootView = rootView;
    this.chipActivityFilter = chipActivityFilter;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipActivityTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipActivityTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the Chip the return value. parent only lends layout params, and
    // attaching is left to addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.chip_activity_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipActivityTypeFilterBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a Chip
    // throws ClassCastException at the cast. There are no child lookups, so no missing-id error
    // can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chipActivityFilter = (Chip) rootView;

    return new ChipActivityTypeFilterBinding((Chip) rootView, chipActivityFilter);
  }
}
