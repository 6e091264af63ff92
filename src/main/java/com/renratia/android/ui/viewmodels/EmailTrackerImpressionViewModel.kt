/*
 * Builds the description line for one email-open impression row. The impression time, stored in
 * seconds, is turned into milliseconds and rendered by ImpressionTimeFormatter relative to a
 * reference day. The sentence around that time depends on whether the open happened today. The
 * today calendar is fixed when the view model is created, so the formatter and the today check
 * both compare against the same moment.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.DateFormats
import com.renratia.android.utils.isLastWeek
import com.renratia.android.utils.isThisWeek
import com.renratia.android.utils.isThisYear
import com.renratia.android.utils.isToday
import com.renratia.android.utils.isYesterday

import java.util.Calendar

class EmailTrackerImpressionViewModel(
        private val impressionModel: EmailTrackerImpressionModel,
        private val today: Calendar = Calendar.getInstance()
) : BaseItemViewModel() {

    override val viewType = R.layout.row_email_open_impression

    interface TimeFormatter {
        fun format(context: Context, timestamp: Long, today: Calendar): String
    }

    class ImpressionTimeFormatter : TimeFormatter {
        override fun format(context: Context, timestamp: Long, today: Calendar): String {
            val impressionDate = Calendar.getInstance().also { it.timeInMillis = timestamp}
            // Branches are tried from top to bottom and the first match wins, so a time from today
            // never reaches the weekday form. Older dates fall through to the short month forms,
            // and the year is shown only for dates outside the current year.
            return when {
                impressionDate.isToday(today) -> {
                    DateFormats.DISPLAY_TIME_FORMAT.format(impressionDate.time)
                }
                impressionDate.isYesterday(today) -> {
                    context.getString(R.string.date_yesterday_at_time, DateFormats.DISPLAY_TIME_FORMAT.format(impressionDate.time))
                }
                impressionDate.isThisWeek(today) -> {
                    DateFormats.DISPLAY_DAY_OF_WEEK_FORMAT.format(impressionDate.time)
                }
                impressionDate.isLastWeek(today) -> {
                    context.getString(R.string.date_last_week_at_time, DateFormats.DISPLAY_DAY_OF_WEEK_FORMAT.format(impressionDate.time))
                }
                impressionDate.isThisYear(today) -> {
                    DateFormats.DISPLAY_SHORT_MONTH_DATE_AND_TIME_STRING_WITHOUT_COMMA.format(impressionDate.time)
                }
                else -> {
                    DateFormats.DISPLAY_SHORT_MONTH_FULL_YEAR_DATE_AND_TIME_STRING_WITHOUT_COMMA.format(impressionDate.time)
                }
            }
        }
    }

    fun getDisplayDescription(context: Context): String {
        // Multiplying by 1000L keeps the result a Long: for example, 90 seconds becomes 90,000
        // milliseconds.
        val impressionDateInMillis = impressionModel.timestampInSeconds * 1000L
        val formattedTime = ImpressionTimeFormatter().format(context, impressionDateInMillis, today)
        val impressionDate = Calendar.getInstance().also { it.timeInMillis = impressionDateInMillis }
        return if (impressionDate.isToday(today)) {
            context.getString(R.string.email_open_impression_description_opened_today, impressionModel.recipientName, formattedTime)
        } else {
            context.getString(R.string.email_open_impression_description_opened_in_past, impressionModel.recipientName, formattedTime)
        }
    }
}
