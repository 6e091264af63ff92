package com.renratia.android.utils

import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.ui.screens.base.activities.BaseActivity

/**
 * Builds the intent that shows the device calendar at the start of this event.
 */
fun CalendarEventModel.buildViewCalendarActivity(): IntentRouter.Builder =
    IntentRouter.buildViewCalendarActivity(this)

/**
 * Opens the device calendar on a new event named after [sourceEntityName], with
 * [attendeeEmails] as its guests.
 */
fun BaseActivity<*>.launchCreateCalendarActivity(sourceEntityName: String?, attendeeEmails: List<String>) {
    IntentRouter.launchCreateCalendarActivity(this, sourceEntityName.orEmpty(), attendeeEmails)
}
