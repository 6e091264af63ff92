/*
 * Holds shared SimpleDateFormat instances for showing times and dates, each built once in the
 * companion object from a fixed pattern with Locale.ENGLISH, so that month names, weekday names
 * and the AM/PM marker stay in English whatever the device locale is.
 */
package com.renratia.android.utils.constants

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormats {
    companion object {
        private const val DISPLAY_TIME_STRING = "h:mm a"
        /**
         * EEEE prints the full weekday name, h prints a 12-hour clock hour without a leading zero,
         * and a adds the AM/PM marker.
         */
        private const val DAY_OF_WEEK_STRING = "EEEE h:mm a"
        private const val SHORT_MONTH_DATE_AND_TIME_STRING_WITHOUT_COMMA = "MMM d h:mm a"
        private const val SHORT_MONTH_FULL_YEAR_DATE_AND_TIME_STRING_WITHOUT_COMMA = "MMM d, yyyy h:mm a"

        val DISPLAY_TIME_FORMAT = SimpleDateFormat(DISPLAY_TIME_STRING, Locale.ENGLISH)
        val DISPLAY_DAY_OF_WEEK_FORMAT = SimpleDateFormat(DAY_OF_WEEK_STRING, Locale.ENGLISH)
        val DISPLAY_SHORT_MONTH_DATE_AND_TIME_STRING_WITHOUT_COMMA = SimpleDateFormat(
            SHORT_MONTH_DATE_AND_TIME_STRING_WITHOUT_COMMA, Locale.ENGLISH)
        val DISPLAY_SHORT_MONTH_FULL_YEAR_DATE_AND_TIME_STRING_WITHOUT_COMMA = SimpleDateFormat(
            SHORT_MONTH_FULL_YEAR_DATE_AND_TIME_STRING_WITHOUT_COMMA, Locale.ENGLISH)
    }
}
