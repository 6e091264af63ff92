package com.renratia.android.utils.constants

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.LogUtil
import net.fortuna.ical4j.model.Recur

/**
 * An enum representing the possible interval units of a task recurrence.
 */
enum class RecurrenceIntervalUnit(private val pluralResource: Int,
                                  private val rangeMax: Int,
                                  val frequency: String) {

    /**
     * Each cap spans about a year: 365 days, 52 weeks or 12 months.
     */
    DAY(R.plurals.cal_days, 365, Recur.DAILY),
    WEEK(R.plurals.cal_weeks, 52, Recur.WEEKLY),
    MONTH(R.plurals.cal_months, 12, Recur.MONTHLY);

    fun getAllowedIntervalValues(): List<String> {
        // The range starts at 1, so zero is never offered; DAY yields "1" to "365", 365 entries.
        return (1..rangeMax).map { it.toString() }
    }

    fun getQuantityString(interval: Int): String {
        // The interval is passed twice: once to pick the plural form and once to fill the number
        // placeholder.
        return PWApp.getContext().resources.getQuantityString(pluralResource, interval, interval)
    }

    // region Static Companion
    companion object {

        /**
         * Gets a list of [RecurrenceIntervalUnit] strings in singular or plural according to the given [interval].
         * @param interval The value to determine if dealing with plural or not.
         * @return A list of recurrence interval unit strings.
         */
        @JvmStatic
        fun getUnitStringsList(interval: Int): List<String> {
            // No format argument is given, so the raw pattern keeps its placeholder; removing "%d
            // " leaves only the unit word. Entries follow declaration order: DAY, WEEK, MONTH.
            return values().map {
                PWApp.getContext().resources
                        .getQuantityString(it.pluralResource, interval)
                        .replace("%d ", "")
            }
        }

        /**
         * Gets the [RecurrenceIntervalUnit] from the corresponding [freq], null if not found.
         * @param freq The case sensitive frequency pattern associated with a [RecurrenceIntervalUnit].
         * @return the corresponding [RecurrenceIntervalUnit] or null if not found.
         */
        @JvmStatic
        fun fromFrequency(freq: String?): RecurrenceIntervalUnit? {
            if (freq == null) return null
            // A null input returns null without logging; only a non-null unknown value is logged.
            return values().firstOrNull { freq == it.frequency }
                    ?: run {
                        LogUtil.log(LogUtil.LogLevel.Error, "Unknown frequency - $freq")
                        null
                    }
        }
    }
    // endregion
}
