/*
 * Builds the activity type filter list for company user activity: four fixed filters first, then
 * one filter for each enabled custom activity type. The list is built once, when an instance is
 * constructed.
 */
package com.renratia.android.utils.constants

import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.AllActivityTypesFilter
import com.renratia.android.data.models.CustomActivityTypeFilter
import com.renratia.android.data.models.NotesFilter
import com.renratia.android.data.models.SystemUpdatesFilter
import com.renratia.android.data.models.TasksFilter
import com.renratia.android.utils.ActivityLogUtil

class CompanyUserActivityFilterOptions : ActivityTypeFilterCategory(
    createFilters(),
    null
) {
    companion object {
        private fun createFilters(): MutableList<ActivityTypeFilter> {
            val filters: MutableList<ActivityTypeFilter> = ArrayList<ActivityTypeFilter>()
            filters.addAll(
                mutableListOf<ActivityTypeFilter>(
                    AllActivityTypesFilter(),
                    SystemUpdatesFilter(), NotesFilter(true), TasksFilter()
                )
            )
            // The custom types are appended after the fixed filters, so two enabled custom types
            // give six filters in total.
            filters.addAll(ActivityLogUtil.getEnabledCustomActivityTypes().map(::CustomActivityTypeFilter))
            return filters
        }
    }
}
