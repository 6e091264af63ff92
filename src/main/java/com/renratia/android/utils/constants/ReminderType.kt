/*
 * Lists the reminder choices for a task. Each choice has a resource label, and each preset also
 * has a policy string of amount and unit, such as 30 minutes. NONE and CUSTOM have no policy.
 */
package com.renratia.android.utils.constants

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IItemSelectable

/**
 * An enum class that represents the different reminder types of task.
 */
enum class ReminderType(override var label: String? = null,
                        val reminderPolicy: String? = null) : IItemSelectable {

    NONE(PWApp.get().getString(R.string.no_reminder_option), null),
    HALF_HOUR(PWApp.get().getString(R.string.half_hour_before_option), "30:minute"),
    HOUR(PWApp.get().getString(R.string.hour_before_option), "1:hour"),
    DAY(PWApp.get().getString(R.string.day_before_option), "1:day"),
    WEEK(PWApp.get().getString(R.string.week_before_option), "1:week"),
    CUSTOM(PWApp.get().getString(R.string.custom_reminder_option), null);

    /**
     * value is always null for every reminder, unlike RecurrenceType.
     */
    override val value: String? = null

    override fun isPresetOption(): Boolean {
        return this != CUSTOM
    }

    // region Static Companion
    companion object {
        /**
         * Holds the names of the four constants that have a policy, leaving out NONE and CUSTOM.
         */
        val PRESET_REMINDERS: List<String> = listOf(HALF_HOUR.name, HOUR.name, DAY.name, WEEK.name)
    }
    // endregion
}
