/*
 * Turns a millisecond timestamp into a localized subheader string. It loads the timestamp into a
 * Calendar and tests it against the caller's reference day with the Calendar extension checks. The
 * first check that passes picks the string resource, and anything that passes none of them gets
 * the earlier label.
 */
package com.renratia.android.utils.formatters

import android.content.Context
import com.renratia.android.R
import com.renratia.android.utils.isLastMonth
import com.renratia.android.utils.isLastWeek
import com.renratia.android.utils.isThisMonth
import com.renratia.android.utils.isThisWeek
import com.renratia.android.utils.isThisYear
import com.renratia.android.utils.isToday
import com.renratia.android.utils.isTomorrow
import com.renratia.android.utils.isYesterday
import java.util.Calendar

class TimelineFormatter {
    fun format(context: Context, timestampInMillis: Long, today: Calendar): String {
        // Calendar.getInstance uses the default time zone, so day boundaries come from the device
        // zone and not from UTC.
        val timestampCalendar = Calendar.getInstance()
        timestampCalendar.timeInMillis = timestampInMillis

        // The tests run from narrowest to widest because the ranges can overlap; a timestamp from
        // today may also pass the week, month and year checks, so only the first true branch
        // decides the label.
        return when {
            timestampCalendar.isTomorrow(today) -> context.getString(R.string
                .subheader_tomorrow)
            timestampCalendar.isToday(today) -> context.getString(R.string.subheader_today)
            timestampCalendar.isYesterday(today) -> context.getString(R.string
                .subheader_yesterday)
            timestampCalendar.isThisWeek(today) -> context.getString(R.string
                .subheader_this_week)
            timestampCalendar.isLastWeek(today) -> context.getString(R.string
                .subheader_last_week)
            timestampCalendar.isThisMonth(today) -> context.getString(R.string
                .subheader_this_month)
            timestampCalendar.isLastMonth(today) -> context.getString(R.string
                .subheader_last_month)
            timestampCalendar.isThisYear(today) -> context.getString(R.string
                .subheader_this_year)
            else -> context.getString(R.string.subheader_earlier)
        }
    }
}
