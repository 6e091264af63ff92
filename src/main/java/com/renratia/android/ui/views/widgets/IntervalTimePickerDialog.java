package com.renratia.android.ui.views.widgets;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * TimePickerDialog that takes a minute interval; the minute spinner steps by that interval
 */
public class IntervalTimePickerDialog extends TimePickerDialog {

    private final int timePickerInterval;

    /**
     * The picker's initial minute is the given minute divided by the interval, e.g. minute 45 with
     * interval 15 starts at step 3, shown as 45, and the step picked is multiplied back for the
     * callback. An interval of 0 throws ArithmeticException.
     */
    public IntervalTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
                                    boolean is24HourView, int timePickerInterval) {
        super(context, callBack == null ? null : (view, hour, step) -> callBack.onTimeSet(view, hour, step * timePickerInterval),
                hourOfDay, minute/timePickerInterval, is24HourView);
        this.timePickerInterval = timePickerInterval;
    }

    /**
     * Shows the minute spinner's steps as the minutes they stand for. A picker in clock mode has
     * no minute spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NumberPicker minutePicker = findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        if (minutePicker != null) {
            String[] minutes = new String[60 / timePickerInterval];
            for (int i = 0; i < minutes.length; i++) minutes[i] = String.format(Locale.getDefault(), "%02d", i * timePickerInterval);
            minutePicker.setMaxValue(minutes.length - 1);
            minutePicker.setDisplayedValues(minutes);
        }
    }

    private static int getDefaultTimePickerInterval(){
        return 1;
    }

    /**
     * Builder never changes is24Hour or the interval, so built dialogs always use a 12-hour view
     * and an interval of 1.
     */
    public static class Builder{

        private boolean is24Hour;
        private Calendar calendar;
        private int timePickerInterval;
        private OnTimeSetListener onTimeSetListener;
        private String title;
        private boolean cancelable;

        public Builder(){
            this.is24Hour = false;
            this.timePickerInterval = IntervalTimePickerDialog.getDefaultTimePickerInterval();
        }

        public Builder setTime(Calendar cal){
            this.calendar = cal;
            return this;
        }

        public Builder setOnTimeSetListener(OnTimeSetListener listener){
            this.onTimeSetListener = listener;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        /**
         * setTime must be called first; with no calendar, reading the hour throws
         * NullPointerException.
         */
        public IntervalTimePickerDialog build(Context context){
            IntervalTimePickerDialog dialog = new IntervalTimePickerDialog(context,
                    onTimeSetListener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    is24Hour, timePickerInterval);
            dialog.setTitle(title);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

}
