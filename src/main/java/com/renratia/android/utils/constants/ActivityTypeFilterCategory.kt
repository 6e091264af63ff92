/*
 * Sealed base whose subclasses each supply a fixed list of activity filters.
 */
package com.renratia.android.utils.constants

import com.renratia.android.data.models.ActivityTypeFilter

sealed class ActivityTypeFilterCategory(val availableFilters: List<ActivityTypeFilter>)
