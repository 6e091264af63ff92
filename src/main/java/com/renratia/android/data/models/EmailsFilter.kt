/*
 * Defines the email activity filter: a fixed type id, email icon and a resource-based display
 * label.
 */
package com.renratia.android.data.models

import android.content.Context
import com.renratia.android.R

class EmailsFilter : ActivityTypeFilter("6", R.drawable.ic_email) {

    override fun getDisplayName(context: Context): String = context.getString(
        R.string.filter_type_emails)

}
