/*
 * Presents a calendar event as an agenda row, reading attendee groups from the item's
 * CalendarEventModel. Construction first removes duplicate external attendees from the model's own
 * list, so every later read sees the filtered list. The attendee label, the related-entity list
 * and the related-entity check are all rebuilt from the model on each call. A tap on the related
 * area opens the attendee list screen through the activity bus. The duration text reports an
 * in-progress event before any countdown.
 */
package com.renratia.android.ui.screens.agenda.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class AgendaCalendarItemViewModel(agendaItemModel: AgendaItemModel,
                                  isUpcomingDurationVisible: Boolean,
                                  onAgendaCalendarItemClicked: (BaseEntityModel) -> Unit)
    : AgendaItemViewModel(agendaItemModel, isUpcomingDurationVisible, onAgendaCalendarItemClicked) {
    /**
     * Runs after the parent constructor, so entity already reads through to agendaItemModel; the
     * filter changes the event's externalAttendees list in place.
     */
    init {
        filterDuplicateExternalUsers()
    }

    override val viewType = ViewTypeConstants.AGENDA_EVENT_ITEM

    override fun getRelatedEntityName(): String {
        // Requires the item's entity to be a non-null CalendarEventModel; any other value makes
        // this cast throw, and the same holds for every cast of entity in this class.
        val calendarEventModel = entity as CalendarEventModel
        val cuAttendees = calendarEventModel.companyUserAttendees
        val contactAttendees = calendarEventModel.contactAttendees
        val leadAttendees = calendarEventModel.leadAttendees
        val suggestedContactAttendees = calendarEventModel.suggestedContactAttendees
        val externalAttendees = calendarEventModel.externalAttendees

        // Display attendees in the order: Contact, Lead, Suggested Contact, External Attendee, CU (in that order)
        val listAttendees = ArrayList<CoreEntityModel>()
        // Takes at most one name per attendee group, in this order. Example: contacts [Ann, Cy],
        // no leads, externals [x@y], CUs [Bob] gives "Ann, x, Bob" (an external attendee is named by
        // the part of its email before the "@").
        EntityUtil.addFirstItemIfNotEmpty(listAttendees, contactAttendees)
        EntityUtil.addFirstItemIfNotEmpty(listAttendees, leadAttendees)
        EntityUtil.addFirstItemIfNotEmpty(listAttendees, suggestedContactAttendees)
        EntityUtil.addFirstItemIfNotEmpty(listAttendees, externalAttendees)

        val attendeeNames = StringBuilder()
        for (i in listAttendees.indices) {
            attendeeNames.append(listAttendees[i].name)
            if (i < listAttendees.size - 1) {
                appendComma(attendeeNames)
            }
        }
        // appendComma adds a separator only when something is already written, so with no other
        // attendees the result is just the first company user's name, with no leading comma.
        if (cuAttendees.isNotEmpty()) {
            appendComma(attendeeNames)
            attendeeNames.append(cuAttendees[0].name)
        }

        return attendeeNames.toString()
    }

    /**
     * Uses the contact icon and colour for every non-empty attendee set, whatever the attendees'
     * own types; 0 means no icon.
     */
    override fun getRelatedEntityDrawableIcon() = if (hasRelatedEntity()) EntityType.CONTACT.iconResId else 0

    override fun getRelatedEntityColor() = if (hasRelatedEntity()) EntityType.CONTACT.color else 0

    /**
     * Builds a fresh list on every call, in lead, contact, company user, suggested contact,
     * external order; hasRelatedEntity depends on it, so each check rebuilds it.
     */
    override fun getRelatedEntities(): List<BaseEntityModel> {
        val calendarEventModel = entity as CalendarEventModel
        val leadAttendees = calendarEventModel.leadAttendees
        val contactAttendees = calendarEventModel.contactAttendees
        val cuAttendees = calendarEventModel.companyUserAttendees
        val suggestedContactAttendees = calendarEventModel.suggestedContactAttendees
        val externalAttendees = calendarEventModel.externalAttendees

        val relatedEntities = ArrayList<BaseEntityModel>()
        EntityUtil.addAllIfNotNull(relatedEntities, leadAttendees)
        EntityUtil.addAllIfNotNull(relatedEntities, contactAttendees)
        EntityUtil.addAllIfNotNull(relatedEntities, cuAttendees)
        EntityUtil.addAllIfNotNull(relatedEntities, suggestedContactAttendees)
        EntityUtil.addAllIfNotNull(relatedEntities, externalAttendees)

        return relatedEntities
    }

    override fun getUpcomingDurationDescription(): String {
        if (!isUpcomingDurationVisible) {
            return ""
        }

        val eventStartTimestamp = getEventStartTimestamp()
        val eventEndTimestamp = getEventEndTimestamp()
        val currentTimestamp = DateUtil.getCurrentTimestamp()
        val durationInSeconds = DateUtil.getIntervalFromThreshold(getEventStartTimestamp(), AgendaItemViewModel.MIN_THRESHOLD_UPCOMING_DURATION)

        // Half-open interval: with start 1000 and end 1600, the event counts as happening for 1000
        // <= now < 1600, so at now 1600 it falls through to the countdown branch.
        if (eventStartTimestamp <= currentTimestamp && currentTimestamp < eventEndTimestamp) {
            return PWApp.get().getString(R.string.agenda_happening_calendar_event)
        } else if (durationInSeconds != 0L) {
            val roundedDuration = DateUtil.getRoundedMinute(durationInSeconds,0)
            return if (roundedDuration == 1) {
                PWApp.get().getString(R.string.agenda_upcoming_calendar_event_duration, roundedDuration)
            } else {
                PWApp.get().getString(R.string.agenda_upcoming_calendar_event_duration_plural, roundedDuration)
            }
        }

        return ""
    }

    private fun filterDuplicateExternalUsers() {
        val calendarEventModel = entity as CalendarEventModel
        EntityUtil.removeDuplicatesFromExternalUsers(calendarEventModel.externalAttendees)
    }

    /**
     * Skips the separator when the builder is empty, so the label never starts with a comma.
     */
    private fun appendComma(attendeeNames: StringBuilder) {
        if (attendeeNames.isNotEmpty()) {
            attendeeNames.append(", ")
        }
    }

    override fun hasRelatedEntity(): Boolean {
        return getRelatedEntities().isNotEmpty()
    }

    /**
     * Opens the full attendee list for this event rather than one entity's detail screen, posted
     * as a LaunchActivityEvent on the app's activity bus.
     */
    override fun onRelatedEntityClick() {
        val launchActivityIntent = IntentRouter.buildAgendaAttendeeListActivity(entity as CalendarEventModel)
        PWApp.get().activityBus.post(LaunchActivityEvent(launchActivityIntent))
    }
}
