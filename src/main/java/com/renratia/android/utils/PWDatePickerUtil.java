/*
 * Builds Android date-picker dialogs that report the chosen day through an IDateSetCallback,
 * optionally followed by a time picker. showDatePickerListener and getDatePickerBuilder configure
 * a Builder once; each build call then creates a new DatePickerDialog from the Builder's stored
 * settings. When time picking is requested, the date listener opens a time picker seeded with the
 * picked day and the original calendar's hour and minute, and only the time picker's listener
 * calls the callback. A "no date" neutral button, when enabled, reports null instead of a date.
 */
package com.renratia.android.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback;
import com.renratia.android.ui.views.widgets.IntervalTimePickerDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PWDatePickerUtil {

  /**
   * The Builder is created once and shared by every click, but build reads the Calendar fields
   * each time, so changes made to the passed calendar between clicks show up in the next dialog.
   */
  public static View.OnClickListener showDatePickerListener(final Calendar calendar, final boolean showNoDateOption, final boolean showTimePickerOnDateChange, final IDateSetCallback iDateSetCallback) {
    final Builder builder = getDatePickerBuilder(calendar, showNoDateOption, showTimePickerOnDateChange, iDateSetCallback);
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        builder.build(v.getContext()).show();
      }
    };
  }

  public static Builder getDatePickerBuilder(final Calendar calendar, final boolean showNoDateOption, final boolean showTimePickerOnDateChange, final IDateSetCallback iDateSetCallback) {
    // When showNoDateOption is false this stays null and is never handed to the Builder (see the
    // check below).
    DialogUtil.DialogButtonData dialogButtonData = showNoDateOption ? new DialogUtil.DialogButtonData(DialogInterface.BUTTON_NEUTRAL, PWApp.get().getString(R.string.no_date), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // A null date is how callers learn that the user cleared the date.
        iDateSetCallback.onDateSet(null);
      }
    }) : null;
     // Future dates are allowed, so build never sets a max date on this picker.
     Builder builder = new Builder()
        .setAllowFutureDates(true)
        .setCancelable(true)
        .setDate(calendar)
        .setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's year, month and day are passed to DateUtil unchanged.
            final Date date = DateUtil.INSTANCE.getDate(year, monthOfYear, dayOfMonth);
            // The callback fires here only when no time step follows; otherwise it fires from the
            // time picker's listener.
            if (showTimePickerOnDateChange) {
              // A fresh Calendar keeps the caller's calendar unchanged while the time picker edits
              // this copy.
              Calendar newCalendar = Calendar.getInstance();
              newCalendar.setTime(date);
              // set time to already set time
              newCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
              newCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
              // show the time picker dialog
              getTimePickerBuilder(newCalendar, iDateSetCallback).build(view.getContext()).show();
            } else {
              iDateSetCallback.onDateSet(date);
            }
          }
        });
     if (showNoDateOption) {
       builder.setButtonData(Collections.singletonList(dialogButtonData));
     }
    return builder;
  }

  /**
   * The time picker is built non-cancelable. Its listener writes into the calendar passed here,
   * which is the copy made in the date listener.
   */
  private static IntervalTimePickerDialog.Builder getTimePickerBuilder(final Calendar calendar, final IDateSetCallback iDateSetCallback) {
    return new IntervalTimePickerDialog.Builder()
      .setCancelable(false)
      .setTime(calendar)
      .setOnTimeSetListener(new IntervalTimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
          // Only hour and minute are replaced; the rest of the calendar keeps the fields it was
          // given.
          calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
          calendar.set(Calendar.MINUTE, minute);
          final Date date = calendar.getTime();
          iDateSetCallback.onDateSet(date);
        }
      });
  }

  /**
   * Collects settings for a DatePickerDialog; fields start as null or false until set, so title is
   * null and the dialog is not cancelable unless the setters are called.
   */
  public static class Builder {
    DatePickerDialog.OnDateSetListener onDateSetListener;
    List<DialogUtil.DialogButtonData> buttonData;
    String title;
    boolean allowFutureDates;
    boolean cancelable;
    Calendar calendar;

    public Builder setDate(Calendar cal) {
      this.calendar = cal;
      return this;
    }

    /**
     * The given listener is wrapped rather than stored, so every date reported by the built dialog
     * passes through the isShown check first.
     */
    public Builder setOnDateSetListener(final DatePickerDialog.OnDateSetListener onDateSetListener) {
      this.onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
          // If the view has detached then the callback should not be invoked.
          if (view.isShown()) {
            onDateSetListener.onDateSet(view, year, monthOfYear, dayOfMonth);
          }
        }
      };
      return this;
    }

    public Builder setButtonData(List<DialogUtil.DialogButtonData> buttonData) {
      this.buttonData = buttonData;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setAllowFutureDates(boolean allowFutureDates) {
      this.allowFutureDates = allowFutureDates;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /**
     * setDate must be called before build because year, month and day are read directly from the
     * stored Calendar.
     */
    public DatePickerDialog build(Context context) {
      DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
      datePickerDialog.setTitle(title);
      datePickerDialog.setCancelable(cancelable);
      // With future dates disallowed, the max date is the current time when build runs, not when
      // the Builder was configured.
      if (!allowFutureDates) {
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
      }
      if (buttonData != null) {
        // Buttons are applied in list order, each with its own type, text and listener.
        for (DialogUtil.DialogButtonData button : buttonData) {
          datePickerDialog.setButton(button.getType(), button.getText(), button.getClickListener());
        }
      }
      return datePickerDialog;
    }
  }
}
