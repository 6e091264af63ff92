/*
 * Activity type filter standing for all activity types, with id "-1" and a localized name.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

class AllActivityTypesFilter : ActivityTypeFilter("-1", R.drawable.ic_view_headline_white_24dp) {

    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_all_activities)
}
