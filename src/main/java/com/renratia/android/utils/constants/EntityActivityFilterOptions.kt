/*
 * Supplies the sealed base with its filter list, computed once during construction. The list
 * reflects whatever ActivityLogUtil.enabledCustomActivityTypes holds at that moment, so an
 * existing instance does not pick up later changes to those types.
 */
package com.renratia.android.utils.constants

import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.CalendarEvent
import com.renratia.android.data.models.CustomActivityTypeFilter
import com.renratia.android.data.models.EmailFilter
import com.renratia.android.data.models.NoteFilter
import com.renratia.android.data.models.SystemUpdatesFilter
import com.renratia.android.utils.ActivityLogUtil

/**
 * Fixed filters followed by one filter per enabled custom activity type.
 */
class EntityActivityFilterOptions : ActivityTypeFilterCategory(buildAvailableFilters()) {

    companion object {
        /**
         * Lives in the companion because a superclass constructor argument cannot use instance
         * members.
         */
        private fun buildAvailableFilters(): List<ActivityTypeFilter> {
            // The four fixed filters always come first, in this order. With no enabled custom
            // types, the list holds just these four.
            val filters = listOf(
                SystemUpdatesFilter(),
                NoteFilter(false),
                EmailFilter(),
                CalendarEvent()
            ) + ActivityLogUtil.enabledCustomActivityTypes.map {
                CustomActivityTypeFilter(it)
            }

            return filters
        }
    }

}
