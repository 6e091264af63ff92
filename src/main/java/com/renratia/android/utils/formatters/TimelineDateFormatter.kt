package com.renratia.android.utils.formatters

import com.renratia.android.utils.constants.DateFormats
import com.renratia.android.utils.isThisYear
import com.renratia.android.utils.isToday
import com.renratia.android.utils.isYesterday
import java.util.Calendar

/**
 * Formats a date to display only the time if the timestamp is today or yesterday, the month and
 * day if it falls within this year, and the full date with year otherwise.
 */
class TimelineDateFormatter {
    fun formatTimeString(today: Calendar, timestamp: Long): String {
        val timestampCalendar = Calendar.getInstance()
        timestampCalendar.timeInMillis = timestamp

        // Today and yesterday are checked before this year, so both show only the time, e.g. "3:07
        // PM", with nothing telling the two days apart.
        return when {
            timestampCalendar.isToday(today) || timestampCalendar.isYesterday(today) -> DateFormats.DISPLAY_TIME_FORMAT.format(timestampCalendar.time)
            // Other dates this year drop the year; earlier ones get "Mar 5, 2019 3:07 PM".
            timestampCalendar.isThisYear(today) -> DateFormats.DISPLAY_SHORT_MONTH_DATE_AND_TIME_STRING_WITHOUT_COMMA.format(timestampCalendar.time)
            else -> DateFormats.DISPLAY_SHORT_MONTH_FULL_YEAR_DATE_AND_TIME_STRING_WITHOUT_COMMA.format(timestampCalendar.time)
        }
    }
}
