/*
 * Defines the notes filter, whose type id passed to ActivityTypeFilter depends on whether it
 * serves the activity stream or another list.
 */
package com.renratia.android.data.models

import android.content.Context
import com.renratia.android.R

class NotesFilter(isActivityStream: Boolean) : ActivityTypeFilter(if (isActivityStream) "-3" else "10", R.drawable.ic_message_white_24dp) {

    override fun getDisplayName(context: Context): String  = context.getString(
            R.string.common_notes)

}
