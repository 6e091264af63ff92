/*
 * Shows an activity log timestamp, kept in seconds, in a TextView and lets the user replace it
 * through a date picker followed by a time picker. A tap builds a date picker seeded with the
 * timestamp, and picking a date opens a time picker for that date at once. The time picker's
 * result goes to IOnTimestampUpdatedCallback. handleError offers the same picker chain from a
 * snackbar action. The delegate keeps no fields, so every call passes in the timestamp, view and
 * callback it needs.
 */
package com.renratia.android.ui.fragments.delegates;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenDatePickerClickListener;
import com.renratia.android.ui.viewmodels.clicklisteners.OpenTimePickerClickListener;
import com.renratia.android.ui.views.widgets.IntervalTimePickerDialog;
import com.renratia.android.utils.ActivityLogUtil;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.PWDatePickerUtil;

import java.util.Calendar;

public class ActivityLogTimestampDelegate {

    public interface IOnTimestampUpdatedCallback {

        /**
         * Callback for when the timestamp is successfully updated (both user selected date/time,
         * valid time)
         *
         * @param timestamp timestamp in seconds
         */
        void onTimestampUpdated(long timestamp);
    }

    public void initialize(
        final long timestamp,
        final TextView activityLoggedTimestamp,
        final Activity activity,
        final IOnTimestampUpdatedCallback iOnTimestampUpdatedCallback
    ) {
        // The click listener captures this timestamp, so later taps start the pickers from it even
        // after updateText shows a newer value, unless initialize is called again.
        updateText(timestamp, activityLoggedTimestamp);

        // A new picker builder and dialog are created on every tap rather than once here.
        activityLoggedTimestamp.setOnClickListener(
            view ->
                getDatePickerClickListener(timestamp, activity, iOnTimestampUpdatedCallback)
                    .onClick(view)
        );
    }

    public void updateText(final long timestamp, final TextView activityLoggedTimestamp) {
        // Only the locale comes from DateUtil, so the calendar uses the device's default time
        // zone.
        Calendar calendar = Calendar.getInstance(DateUtil.INSTANCE.getDATE_LOCALE());
        // Converts seconds to milliseconds, for example 1,700,000,000 becomes 1,700,000,000,000.
        calendar.setTimeInMillis(timestamp * 1000L);

        final String formattedDate = DateUtil.INSTANCE
            .getEditActivityLogFormattedDate(calendar.getTime());

        activityLoggedTimestamp.setText(formattedDate);
    }

    private OpenDatePickerClickListener getDatePickerClickListener(
        final long timestamp,
        final Context context,
        final IOnTimestampUpdatedCallback iOnTimestampUpdatedCallback
    ) {
        // The chosen date is handed straight to a time picker that performClick opens right away,
        // so the user moves from date to time without another tap.
        final PWDatePickerUtil.Builder builder = ActivityLogUtil.INSTANCE
            .getDatePickerBuilder(
                timestamp,
                date ->
                    getTimePickerClickListener(date, iOnTimestampUpdatedCallback)
                        .performClick(context)
            );

        return new OpenDatePickerClickListener(builder.build(context));
    }

    private OpenTimePickerClickListener getTimePickerClickListener(
        final long date,
        final IOnTimestampUpdatedCallback iOnTimestampUpdatedCallback
    ) {
        // The method reference forwards the time picker's result unchanged as the final timestamp.
        final IntervalTimePickerDialog.Builder builder = ActivityLogUtil.INSTANCE
            .getTimePickerBuilder(
                date,
                iOnTimestampUpdatedCallback::onTimestampUpdated
            );

        return new OpenTimePickerClickListener(builder);
    }

    public void handleError(
        final long timestamp,
        final Activity activity,
        final IOnTimestampUpdatedCallback iOnTimestampUpdatedCallback
    ) {
        // The snackbar's Edit action reopens the date picker with the timestamp passed here, which
        // lets the user correct a rejected date and time.
        PWApp.showSnackbar(
            activity,
            activity.getString(R.string.activity_log_date_time_validation_failed),
            0,
            activity.getString(R.string.action_edit),
            getDatePickerClickListener(timestamp, activity, iOnTimestampUpdatedCallback)
        );
    }
}
