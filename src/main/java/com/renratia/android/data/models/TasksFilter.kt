/*
 * Defines the tasks activity filter with a fixed type id, check-circle icon and a label read from
 * resources.
 */
package com.renratia.android.data.models

import android.content.Context
import com.renratia.android.R

class TasksFilter : ActivityTypeFilter("-4", R.drawable.ic_check_circle_white) {

    override fun getDisplayName(context: Context): String  = context.getString(
        R.string.filter_type_tasks)

}
