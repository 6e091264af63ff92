package com.renratia.android.ui.views.widgets;

import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * TimePickerDialog that takes a minute interval; the initial minute is divided by that interval
 */
public class IntervalTimePickerDialog extends TimePickerDialog {

    /**
     * The picker's initial minute is the given minute divided by the interval, e.g. minute 45 with
     * interval 15 starts at 3. An interval of 0 throws ArithmeticException.
     */
    public IntervalTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
                                    boolean is24HourView, int timePickerInterval) {
        super(context, callBack, hourOfDay, minute/timePickerInterval, is24HourView);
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
