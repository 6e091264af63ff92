package com.renratia.android.ui.views;

import android.app.TimePickerDialog;
import android.content.Context;

import com.renratia.android.R;

import java.util.Calendar;

public class IntervalTimePickerDialog extends TimePickerDialog {

	private static int getDefaultTimePickerInterval() {
		return 1;
	}

	public IntervalTimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute, boolean is24Hour, int timePickerInterval) {
		// The minute is divided by timePickerInterval before it reaches the picker. Minute 30 with
		// an interval of 15 passes 2, and the default interval of 1 leaves it unchanged.
		super(context, R.style.TimePickerDialogTheme, listener, hour, minute / timePickerInterval, is24Hour);
	}

	/**
	 * setTime must be called before build, because build reads the hour and minute from the
	 * calendar. is24Hour and the interval keep their defaults.
	 */
	public static class Builder{
		private OnTimeSetListener onTimeSetListener;
		private Calendar calendar;
		private String title;
		private boolean cancelable;
		private boolean is24Hour = false;
		private int timePickerInterval = getDefaultTimePickerInterval();

		public Builder setTime(Calendar calendar) {
			this.calendar = calendar;
			return this;
		}

		public Builder setOnTimeSetListener (OnTimeSetListener onTimeSetListener) {
			this.onTimeSetListener = onTimeSetListener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public Builder setCancelable(boolean yesOrNo) {
			this.cancelable = yesOrNo;
			return this;
		}

		public IntervalTimePickerDialog build(Context context) {
			// HOUR_OF_DAY gives the 0–23 hour, which is what TimePickerDialog expects.
			IntervalTimePickerDialog dialog = new IntervalTimePickerDialog(context, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour, timePickerInterval);
			dialog.setTitle(title);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}
}
