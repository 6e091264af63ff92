/*
 * Activity type filter for system updates, keyed "-2" with an update icon; its display name is
 * read from app string resources when the instance is built.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

/**
 * Activity type filter for system updates
 */
class SystemUpdatesFilter : ActivityTypeFilter("-2", R.drawable.ic_update_white_24dp) {

    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_system_update)
}
