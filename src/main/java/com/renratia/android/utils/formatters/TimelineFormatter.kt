package com.renratia.android.utils.formatters

import android.content.Context
import com.renratia.android.R
import com.renratia.android.utils.extensions.isLastMonth
import com.renratia.android.utils.extensions.isLastWeek
import com.renratia.android.utils.extensions.isThisMonth
import com.renratia.android.utils.extensions.isThisWeek
import com.renratia.android.utils.extensions.isThisYear
import com.renratia.android.utils.extensions.isToday
import com.renratia.android.utils.extensions.isTomorrow
import com.renratia.android.utils.extensions.isYesterday
import java.util.Calendar

class TimelineFormatter {
    fun format(context: Context, timestampInMillis: Long, today: Calendar): String {
        val timestampCalender = Calendar.getInstance()
        timestampCalender.timeInMillis = timestampInMillis

        // The first matching branch wins, so the order runs from narrow to wide. A timestamp that
        // is both today and this week gets the today label. Reordering would let a wider period
        // hide a narrower one.
        return when {
            isTomorrow(timestampCalender, today) -> context.getString(R.string
                .subheader_tomorrow)
            isToday(timestampCalender, today) -> context.getString(R.string.subheader_today)
            isYesterday(timestampCalender, today) -> context.getString(R.string
                .subheader_yesterday)
            isThisWeek(timestampCalender, today) -> context.getString(R.string
                .subheader_this_week)
            isLastWeek(timestampCalender, today) -> context.getString(R.string
                .subheader_last_week)
            isThisMonth(timestampCalender, today) -> context.getString(R.string
                .subheader_this_month)
            isLastMonth(timestampCalender, today) -> context.getString(R.string
                .subheader_last_month)
            // Timestamps matching no earlier period, such as those from previous years, fall
            // through to the earlier label.
            isThisYear(timestampCalender, today) -> context.getString(R.string
                .subheader_this_year)
            else -> context.getString(R.string.subheader_earlier)
        }
    }
}
