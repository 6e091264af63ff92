/*
 * Defines the calendar-event activity filter, whose display name is read from resources when each
 * instance is created.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

class CalendarEvent : ActivityTypeFilter(
        id = "35",
        icon  = R.drawable.ic_event) {

    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_calendar_event)

}
