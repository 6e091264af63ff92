/*
 * Defines the calendar-events activity filter: a fixed type id and event icon, with a label read
 * from string resources.
 */
package com.renratia.android.data.models

import android.content.Context
import com.renratia.android.R

class CalendarEventsFilter : ActivityTypeFilter("35", R.drawable.ic_event_white_24dp) {

    override fun getDisplayName(context: Context): String = context.getString(
            R.string.filter_type_calendar_events)

}
