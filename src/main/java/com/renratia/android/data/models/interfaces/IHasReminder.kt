package com.renratia.android.data.models.interfaces

import java.util.Date

interface IHasReminder {

    /**
     * Reminder state spans this flag, a nullable date and time, and a non-null millisecond
     * timestamp.
     */
    fun getHasReminder(): Boolean

    fun setHasReminder(reminderStatus: Boolean)

    fun getReminderDate(): Date?

    fun setReminderDate(newReminderDate: Date)

    fun getReminderTime(): Date?

    fun setReminderTime(newReminderTime: Date)

    fun getReminderTimestampInMillis(): Long

    fun setReminderTimestampInMillis(newReminderTimestampInMillis: Long)

}
