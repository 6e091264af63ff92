/*
 * Turns one email-open impression's seconds timestamp into a display string that gets coarser as
 * the impression gets older. getDate scales the stored value to milliseconds and hands it to
 * ImpressionTimeFormatter, the only TimeFormatter implementation shown, which picks a pattern by
 * how recent the date is.
 */
package com.renratia.android.ui.views.emailopencount.viewmodels

import android.content.Context
import com.renratia.android.R
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.extensions.isLastWeek
import com.renratia.android.utils.extensions.isThisWeek
import com.renratia.android.utils.extensions.isThisYear
import com.renratia.android.utils.extensions.isToday
import com.renratia.android.utils.extensions.isYesterday
import java.util.Calendar

/**
 * View Model that displays information about an individual email open count impression
 */

class EmailTrackerImpressionViewModel(val impressionModel: EmailTrackerImpressionModel)
: BaseItemViewModel() {

    override val viewType: Int get() {
        return ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_VIEW
    }

    /**
     * Multiplying by the Long literal 1000L gives a Long product, so 1,700,000,000 seconds becomes
     * 1,700,000,000,000 ms, a value beyond the Int range.
     */
    fun getDate(context: Context): String {
        val timestampInMillis = impressionModel.timestampInSeconds * 1000L
        return ImpressionTimeFormatter().format(context, timestampInMillis)
    }

    class ImpressionTimeFormatter: TimeFormatter {

        /**
         * Branches run top to bottom and the first true one wins, so a date matching both
         * yesterday and this week gets the yesterday wording. Only the final branch shows the
         * year.
         */
        override fun format(context: Context, timestamp: Long): String {
            val date = Calendar.getInstance().apply { timeInMillis = timestamp }

            return when {
                date.isToday() -> DateUtil.getDateFormat("h:mm a").format(date.time)
                date.isYesterday() -> context.getString(R.string.date_yesterday_at_time, DateUtil.getDateFormat("h:mm a").format(date.time))
                date.isThisWeek() -> DateUtil.getDateFormat("EEEE h:mm a").format(date.time)
                date.isLastWeek() -> context.getString(R.string.date_last_week_at_time, DateUtil.getDateFormat("EEEE h:mm a").format(date.time))
                date.isThisYear() -> DateUtil.getDateFormat("MMM d h:mm a").format(date.time)
                else -> DateUtil.getDateFormat("MMM d, yyyy h:mm a").format(date.time)
            }
        }

    }

    /**
     * Implementations receive milliseconds, as ImpressionTimeFormatter does.
     */
    interface TimeFormatter {
        fun format(context: Context, timestamp: Long): String
    }

}
