/*
 * Sealed base for activity-stream filters, each carrying a mutable id and icon plus a display name
 * that every subclass must supply.
 */
package com.renratia.android.data.models

/**
 * isSystemFilter defaults to true, so a subclass must pass false explicitly to be treated
 * otherwise.
 */
sealed class ActivityTypeFilter(var id: String, var icon: Int, val isSystemFilter: Boolean = true) {

    companion object {
        const val ALL_ACTIVITY_ID = "-1"
        const val SYSTEM_ACTIVITY_ID = "-2"
        const val NOTES_ACTIVITY_STREAM_ID = "-3"
        const val TASKS_ACTIVITY_ID = "-4"
        const val FORM_ACTIVITY_ID = "-7"

        const val EMAIL_ACTIVITY_ID = "6"
        const val CALENDAR_EVENT_ACTIVITY_ID = "35"
        const val NOTES_ACTIVITY_ID = "10"
    }

    abstract val displayName: String?
}
