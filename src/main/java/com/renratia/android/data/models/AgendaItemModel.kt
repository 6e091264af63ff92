/*
 * Agenda entry built from a task or a calendar event, holding a name, an optional description, a
 * timestamp in seconds and the source entity. Items are ordered by timestamp alone through
 * compareTo, while equals and hashCode compare all four fields. Two entries in the same second
 * therefore sort as equal yet remain distinct.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class AgendaItemModel(
        @SerializedName("name") var eventName: String? = null,
        @SerializedName("description") var eventDescription: String? = null,
        @SerializedName("timestamp") var eventTimestamp: Long = 0,
        @SerializedName("entity") var eventEntity: BaseEntityModel? = null
) : BaseDataModel(), Comparable<AgendaItemModel> {

    constructor(taskModel: TaskModel) : this() {
        eventEntity = taskModel
        eventName = taskModel.displayName
        // Dividing by 1000 stores whole seconds and drops the remainder, so 1700000000500 ms
        // becomes 1700000000.
        eventTimestamp = taskModel.dueDateInMillis / 1000
    }

    constructor(eventModel: CalendarEventModel) : this() {
        eventEntity = eventModel
        eventName = eventModel.displayName
        // The event location fills the description slot.
        eventDescription = eventModel.location
        eventTimestamp = eventModel.getStartTimestampInMS() / 1000
    }

    /**
     * Uses comparisons rather than subtraction, so large timestamps cannot overflow an Int result.
     */
    override fun compareTo(other: AgendaItemModel): Int {
        return when {
            eventTimestamp > other.eventTimestamp -> 1
            eventTimestamp < other.eventTimestamp -> -1
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || javaClass != other.javaClass) return false

        other as AgendaItemModel

        if (eventTimestamp != other.eventTimestamp) return false
        if (eventName != other.eventName) return false
        if (eventDescription != null) {
            if (eventDescription != other.eventDescription) return false
        } else if (other.eventDescription != null) return false
        if (eventEntity != other.eventEntity) return false

        return true
    }

    /**
     * Hashes the same fields that equals checks, with the usual multiplier of 31 and 0 for null,
     * so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = eventName?.hashCode() ?: 0
        result = 31 * result + (eventDescription?.hashCode() ?: 0)
        result = 31 * result + eventTimestamp.hashCode()
        result = 31 * result + (eventEntity?.hashCode() ?: 0)
        return result
    }
}
