package com.renratia.android.ui.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.renratia.android.R;

import java.util.Calendar;
import java.util.Locale;

public class IntervalTimePickerDialog extends TimePickerDialog {

	private static int getDefaultTimePickerInterval() {
		return 1;
	}

	private final int timePickerInterval;

	public IntervalTimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute, boolean is24Hour, int timePickerInterval) {
		// The minute is divided by timePickerInterval before it reaches the picker, whose minutes
		// are steps of the interval, and the step picked is multiplied back for the listener.
		// Minute 30 with an interval of 15 passes 2, and the default interval of 1 leaves it unchanged.
		super(context, R.style.TimePickerDialogTheme, listener == null ? null : (view, hourOfDay, step) -> listener.onTimeSet(view, hourOfDay, step * timePickerInterval), hour, minute / timePickerInterval, is24Hour);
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
