package com.renratia.android.data.models.interfaces

interface IHasDueDate {
    /**
     * In milliseconds, while created timestamps use seconds; non-null here.
     */
    fun getDueDateTimestampInMillis(): Long
    fun setDueDateTimestampInMillis(newDueTimestamp: Long)
}
