/*
 * Turns a stored filter id string into an ActivityTypeFilter. A fixed set of id strings maps to
 * built-in filter classes. Any other id is looked up among the custom activity types given to the
 * constructor, and an id that matches nothing falls back to the all-types filter.
 */
package com.renratia.android.data.sources.database.adapters

import com.renratia.android.data.models.ActivityType
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.AllActivityTypesFilter
import com.renratia.android.data.models.CalendarEvent
import com.renratia.android.data.models.CustomActivityTypeFilter
import com.renratia.android.data.models.EmailFilter
import com.renratia.android.data.models.NoteFilter
import com.renratia.android.data.models.SystemUpdatesFilter
import com.renratia.android.data.models.TaskFilter

class ActivityTypeFilterDataAdapter(private val customActivityTypeFilters: List<ActivityType>) {

    fun fromId(id: String?): ActivityTypeFilter {
        // A null id matches no fixed branch and no custom type, so it yields
        // AllActivityTypesFilter. Two of the fixed ids both give NoteFilter and differ only in its
        // flag.
        return when (id) {
            "-1" -> AllActivityTypesFilter()
            "-4" -> TaskFilter()
            "10" -> NoteFilter(false)
            "6" -> EmailFilter()
            "35" -> CalendarEvent()
            "-2" -> SystemUpdatesFilter()
            "-3" -> NoteFilter(true)
            else -> customActivityTypeFromId(id) ?: AllActivityTypesFilter()
        }
    }

    private fun customActivityTypeFromId(id: String?): CustomActivityTypeFilter? {
        // The first custom type with an equal id wins, so duplicate ids resolve to the earliest
        // entry in the list.
        return customActivityTypeFilters.firstOrNull { it.id == id }
            ?.let { CustomActivityTypeFilter(it) }
    }

}
