/*
 * Builds the activity-type filter set for the feed: five built-in filters, then one
 * CustomActivityTypeFilter per entry in Session.customActivityTypes. That list is read once, when
 * the instance is constructed, so later session changes need a new instance.
 */
package com.renratia.android.utils.constants

import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.CalendarEvent
import com.renratia.android.data.models.CustomActivityTypeFilter
import com.renratia.android.data.models.EmailFilter
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.data.models.FormFilter
import com.renratia.android.data.models.NoteFilter
import com.renratia.android.data.models.TaskFilter
import com.renratia.android.session.Session

@Suppress("MagicNumber")
class FeedActivityFilterOptions : ActivityTypeFilterCategory(
        listOf<ActivityTypeFilter>(
                EmailFilter(),
                FormFilter(),
                CalendarEvent(),
                NoteFilter(true),
                TaskFilter()
        ) + Session.customActivityTypes.map { CustomActivityTypeFilter(it) }
) {
    // Converts each available filter, in order, into a FilterOptionModel. The filter id is passed
    // in both the first and third positions, alongside its display name and icon.
    fun toFilterOptionModel(): List<FilterOptionModel> {
        return this.availableFilters.map {
            FilterOptionModel(
                    it.id,
                    it.displayName,
                    it.id,
                    it.icon
            )
        }
    }
}
