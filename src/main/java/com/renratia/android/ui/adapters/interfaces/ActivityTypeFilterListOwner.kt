/*
 * Lets an owner receive a list of activity type filters, possibly null.
 */
package com.renratia.android.ui.adapters.interfaces

import com.renratia.android.data.models.ActivityTypeFilter

interface ActivityTypeFilterListOwner {

    fun setActivityTypeFilterList(filters: List<ActivityTypeFilter>?)

}
