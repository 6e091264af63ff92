/*
 * Shows an activity log timestamp in a TextView and lets the user change it through a date picker
 * followed by a time picker. Tapping opens the date picker, and its chosen time opens the time
 * picker. The time picker's result goes to the caller's IOnTimestampUpdatedCallback. The delegate
 * keeps no state and never rewrites the text after a pick, so the caller has to call updateText.
 * handleError offers the same picker chain from a snackbar action.
 */
package com.renratia.android.ui.screens.activitylog.delegates

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.clicklisteners.OpenDatePickerClickListener
import com.renratia.android.clicklisteners.OpenTimePickerClickListener
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DateUtil
import java.util.Calendar

class ActivityLogTimestampDelegate() {

    fun initialize(timestamp: Long,
                   activityLoggedTimestamp: TextView,
                   activity: Activity,
                   callback: IOnTimestampUpdatedCallback) {
        updateText(timestamp, activityLoggedTimestamp)

        // The timestamp is captured here, so every tap starts the pickers from the initialize
        // value, even after updateText has shown a newer one.
        activityLoggedTimestamp.setOnClickListener {
            getDatePickerClickListener(timestamp, activity, callback).onClick(it)
        }
    }

    fun updateText(timestamp: Long, activityLoggedTimestamp: TextView) {
        // timestamp is in seconds
        activityLoggedTimestamp.text = Calendar.getInstance(DateUtil.DATE_LOCALE).run {
            // Converts seconds to milliseconds; for example, 1,700 s becomes 1,700,000 ms.
            setTimeInMillis(timestamp * 1000)
            DateUtil.getEditActivityLogFormattedDate(time)
        }
    }

    private fun getDatePickerClickListener(timestamp: Long, context: Context, callback: IOnTimestampUpdatedCallback):
            OpenDatePickerClickListener {
        val datePickerBuilder = ActivityLogUtil.getDatePickerBuilder(timestamp, object : ActivityLogUtil.ITimePickerDialogCallback {
            override fun onTimeUpdated(time: Long) {
                // The date picker's result seeds the time picker, which opens at once, so the date
                // and the time are chosen in one sequence.
                getTimePickerClickListener(time, callback).performClick(context)
            }
        })
        return OpenDatePickerClickListener(datePickerBuilder.build(context))
    }

    private fun getTimePickerClickListener(timestamp: Long, callback: IOnTimestampUpdatedCallback): OpenTimePickerClickListener {
        val timePickerBuilder = ActivityLogUtil.getTimePickerBuilder(timestamp, object : ActivityLogUtil.ITimePickerDialogCallback {
            override fun onTimeUpdated(timestamp: Long) {
                // Only this step reaches the caller, so choosing a date without then choosing a
                // time reports nothing.
                callback.onTimestampUpdated(timestamp)
            }
        })
        return OpenTimePickerClickListener(timePickerBuilder)
    }

    fun handleError(timestamp: Long, activity: Activity, callback: IOnTimestampUpdatedCallback) {
        // The edit action reopens the date-then-time chain, starting from the timestamp passed in.
        PWApp.showSnackbar(
                activity,
                activity.getString(R.string.activity_log_date_time_validation_failed),
                0,
                activity.getString(R.string.common_edit),
                getDatePickerClickListener(timestamp, activity, callback)
        )
    }

    interface IOnTimestampUpdatedCallback {
        fun onTimestampUpdated(timestamp: Long)
    }

}
