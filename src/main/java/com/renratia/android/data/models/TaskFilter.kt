/*
 * Task activity filter keyed "-4" with a check icon, its name resolved from string resources at
 * construction.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

/**
 * Activity type filter for tasks
 */
class TaskFilter : ActivityTypeFilter("-4", R.drawable.ic_check_circle) {

    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_task)
}
