/*
 * Binds a recurrence picker layout, a ConstraintLayout root with two Spinners, one for the custom
 * interval and one for its unit. inflate creates the view and delegates to bind. bind finds the
 * interval spinner first, then the unit spinner, and returns a holder only when both exist.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewRecurrencePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns; nothing here sets an adapter or selection, so both spinners start
   * as the layout defines them.
   */
  @NonNull
  public final Spinner customRecurrenceInterval;

  @NonNull
  public final Spinner customRecurrenceUnit;

  private ViewRecurrencePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner customRecurrenceInterval, @NonNull Spinner customRecurrenceUnit) {
    this.rootView = rootView;
    this.customRecurrenceInterval = customRecurrenceInterval;
    this.customRecurrenceUnit = customRecurrenceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecurrencePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecurrencePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater layout params without attaching; attachToParent true with null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_recurrence_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecurrencePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_recurrence_interval;
      Spinner customRecurrenceInterval = ViewBindings.findChildViewById(rootView, id);
      // If the interval spinner is missing, the unit spinner is never searched, so the message
      // names only custom_recurrence_interval.
      if (customRecurrenceInterval == null) {
        break missingId;
      }

      id = R.id.custom_recurrence_unit;
      Spinner customRecurrenceUnit = ViewBindings.findChildViewById(rootView, id);
      if (customRecurrenceUnit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after both spinners are found; any other root
      // type throws ClassCastException here.
      return new ViewRecurrencePickerBinding((ConstraintLayout) rootView, customRecurrenceInterval,
          customRecurrenceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
