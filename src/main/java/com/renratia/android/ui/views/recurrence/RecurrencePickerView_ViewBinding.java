/*
 * Attaches the recurrence picker's interval and unit spinners to its fields by id, and detaches
 * them on unbind, which may run only once per binding.
 */
package com.renratia.android.ui.views.recurrence;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class RecurrencePickerView_ViewBinding implements Unbinder {
  private RecurrencePickerView target;

  public RecurrencePickerView_ViewBinding(RecurrencePickerView target) {
    this(target, target);
  }

  public RecurrencePickerView_ViewBinding(RecurrencePickerView target, View source) {
    this.target = target;

    // Both spinners must exist under source and be Spinner instances, or construction stops with
    // an exception that names the missing field.
    target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.custom_recurrence_interval, "field 'mIntervalSpinner'", Spinner.class);
    target.mUnitSpinner = Utils.findRequiredViewAsType(source, R.id.custom_recurrence_unit, "field 'mUnitSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    RecurrencePickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntervalSpinner = null;
    target.mUnitSpinner = null;
  }
}
