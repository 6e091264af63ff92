/*
 * Lets an owner receive a single activity type filter, which may be null.
 */
package com.renratia.android.ui.adapters.interfaces

import com.renratia.android.data.models.ActivityTypeFilter

interface ActivityTypeFilterOwner {

    fun setActivityTypeFilter(filter: ActivityTypeFilter?)

}
