/*
 * Assigns the two Spinner fields of a RecurrencePickerView from views looked up by id in a source
 * view, and nulls both fields again on unbind.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class RecurrencePickerView_ViewBinding implements Unbinder {
    private RecurrencePickerView target;

    public RecurrencePickerView_ViewBinding(RecurrencePickerView target) {
        // Uses the picker itself as the source, so both spinners are searched for inside its own
        // view hierarchy.
        this(target, target);
    }

    public RecurrencePickerView_ViewBinding(RecurrencePickerView target, View source) {
        this.target = target;

        target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.custom_recurrence_interval, "field 'mIntervalSpinner'", Spinner.class);
        target.mUnitSpinner = Utils.findRequiredViewAsType(source, R.id.custom_recurrence_unit, "field 'mUnitSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        RecurrencePickerView target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntervalSpinner = null;
        target.mUnitSpinner = null;
    }
}
