/*
 * Maps task recurrence rules onto a fixed set of selectable options whose labels are read from
 * string resources when the enum is first initialized, so the app instance must already be
 * reachable then. fromRecur turns a parsed iCalendar rule into one of these options, and
 * isPresetOption separates the presets from CUSTOM.
 */
package com.renratia.android.utils.constants

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IItemSelectable
import net.fortuna.ical4j.model.Recur
import java.util.Locale

/**
 * This enum class represents possible task recurrence types.
 */
enum class RecurrenceType(override var label: String? = null) : IItemSelectable {

    NONE(PWApp.get().getString(R.string.does_not_repeat_recurrence_option)),
    DAILY(PWApp.get().getString(R.string.daily_recurrence_option)),
    WEEKLY(PWApp.get().getString(R.string.weekly_recurrence_option)),
    MONTHLY(PWApp.get().getString(R.string.monthly_recurrence_option)),
    YEARLY(PWApp.get().getString(R.string.yearly_recurrence_option)),
    CUSTOM(PWApp.get().getString(R.string.custom_recurrence_option, EntityType.TASK.displayName));

    override val value: String?
        get() = label?.uppercase(Locale.ROOT)

    override fun isPresetOption(): Boolean {
        return this != CUSTOM
    }

    // region Static Companion
    companion object {
        private val PRESET_RECURRENCES = listOf(DAILY.name, WEEKLY.name, MONTHLY.name, YEARLY.name)

        /**
         * Parses the given nullable [Recur] and returns the corresponding case matching [RecurrenceType][RecurrenceType]
         * or null otherwise.
         */
        fun fromRecur(recur: Recur?): RecurrenceType? {
            return when {
                recur == null -> NONE
                // Only a preset frequency with an interval below 1 maps to the constant of the
                // same name. For example, WEEKLY with interval 2 gives CUSTOM, and a frequency
                // outside the list, such as HOURLY, gives null.
                recur.frequency in PRESET_RECURRENCES -> recur.interval.takeIf { it < 1 }
                        ?.run { valueOf(recur.frequency) } ?: CUSTOM
                else -> null
            }
        }
    }
    // endregion
}
