/*
 * Keeps the user's chosen activity type filters as a single colon-joined id string in
 * SharedPreferences, with the preference key chosen by filter category. The ids are held in memory
 * after a save or after the first load that finds them. Loading turns each id back into a filter,
 * preferring a custom activity type from the session over a lookup through the data adapter.
 */
package com.renratia.android.data.sources.cache

import android.content.SharedPreferences
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.CustomActivityTypeFilter
import com.renratia.android.data.sources.database.adapters.ActivityTypeFilterDataAdapter
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.ActivityTypeFilterCategory
import com.renratia.android.utils.constants.EntityActivityFilterOptions
import com.renratia.android.utils.constants.FeedActivityFilterOptions

class ActivityTypeFilterCache(filterCategory: ActivityTypeFilterCategory, private val prefs: SharedPreferences, private val dataAdapter: ActivityTypeFilterDataAdapter) {

    /**
     * Feed and entity filter categories use separate keys, so saving one never overwrites the
     * other.
     */
    private val  cacheKey: String = when(filterCategory) {
        is FeedActivityFilterOptions -> DASHBOARD_ACTIVITY_FILTERS_KEY
        is EntityActivityFilterOptions -> ACTIVITY_FILTERS_KEY
    }

    companion object {
        const val DASHBOARD_ACTIVITY_FILTERS_KEY = "dashboardActivityTypeFilters"
        const val ACTIVITY_FILTERS_KEY = "activityTypeFilters"
        /**
         * Ids must not contain this separator, because load splits the stored string on it.
         */
        const val SEPARATOR = ":"
    }

    /**
     * When this list is empty, load reads the ids again from preferences.
     */
    private var filterTypeIds = listOf<String>()

    fun save(filters: List<ActivityTypeFilter>) {
        val editor = prefs.edit()
        // Filters without an id are dropped.
        filterTypeIds = filters.mapNotNull { it.id }
        val savedFilterIds = filterTypeIds.joinToString(SEPARATOR)
        editor.putString(cacheKey, savedFilterIds)
        // The write is asynchronous, but the in-memory list is already updated, so load on this
        // instance sees the new ids at once.
        editor.apply()
    }

    private fun transform(filterIds: List<String>): List<ActivityTypeFilter> {
        return filterIds.map { id ->
            val pwFilter = Session.getCustomActivityType(id)
            pwFilter?.let {
                CustomActivityTypeFilter(it)
            } ?: run {
                // Reached only when the session has no custom type for this id.
                dataAdapter.fromId(id)
            }
        }
    }

    fun load(): List<ActivityTypeFilter> {
        if (filterTypeIds.isEmpty()) {
            filterTypeIds = fetchCachedIds(cacheKey)
        }
        return transform(filterTypeIds)
    }

    private fun fetchCachedIds(cacheKey: String): List<String> {
        val savedFilterIds = prefs.getString(cacheKey, "")

        return if (!savedFilterIds.isNullOrBlank())
            // For example, "a:b" gives ["a", "b"]; a missing or blank string gives an empty list
            // rather than [""].
            savedFilterIds.split(SEPARATOR)
        else emptyList()
    }

}
