/*
 * Presents one calendar event as an agenda row, reading its attendee lists from the
 * CalendarEventModel held by the base class. The constructor removes duplicate external attendees
 * once, before any getter reads the lists. getRelatedEntityName builds a short label from the
 * first attendee of each group, while getRelatedEntities gathers every attendee, and only that
 * full list decides whether a related entity exists. Clicking the related area opens an attendee
 * list instead of a single entity. When enabled, getUpcomingDurationDescription turns the start
 * and end timestamps into either "happening now" text or a minutes count.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AgendaItemModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.CalendarEventModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CoreEntityModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.PWEntityUtil;
import com.renratia.android.utils.constants.EntityType;

import java.util.ArrayList;
import java.util.List;

public class AgendaCalendarItemViewModel extends AgendaItemViewModel {

    public AgendaCalendarItemViewModel(AgendaItemModel agendaItemModel) {
        this(agendaItemModel, false);
    }

    @SuppressWarnings("ConstantConditions")
    public AgendaCalendarItemViewModel(
            AgendaItemModel agendaItemModel,
            boolean isUpcomingDurationVisible) {
        super(agendaItemModel, isUpcomingDurationVisible);

        // prevent duplicate Email attendees
        filterDuplicateExternalUsers();
    }

    private void filterDuplicateExternalUsers() {
        // The cast assumes the wrapped entity is a CalendarEventModel; any other entity type
        // throws a ClassCastException here and in every method below that casts the same way.
        final CalendarEventModel calendarEventModel = (CalendarEventModel) getEntity();
        final List externalUserAttendeesRef = calendarEventModel.getExternalAttendees();

        // The return value is ignored; the utility receives the model's own external attendee
        // list.
        PWEntityUtil.removeDuplicatesFromExternalUsers(externalUserAttendeesRef);
    }

    @Override
    public String getRelatedEntityName() {
        final CalendarEventModel calendarEventModel = (CalendarEventModel) getEntity();
        final List<CompanyUserModel> companyUserAttendees = calendarEventModel.getCompanyUserAttendees();
        final List contactAttendees = calendarEventModel.getContactAttendees();
        final List leadAttendees = calendarEventModel.getLeadAttendees();
        final List contactSuggestionAttendees = calendarEventModel.getContactSuggestionAttendees();
        final List externalUserAttendees = calendarEventModel.getExternalAttendees();

        // Raw list, because it mixes attendee model types; each element is later cast to
        // CoreEntityModel only to read its name.
        List entityAttendees = new ArrayList<>();

        //
        // take the first attendee of each non-empty attendee list
        //

        PWEntityUtil.addFirstItemIfNotEmpty(entityAttendees, contactAttendees);
        // The order of these calls sets the order of names: contact, lead, contact suggestion,
        // then external, with at most one name from each group.
        PWEntityUtil.addFirstItemIfNotEmpty(entityAttendees, leadAttendees);
        PWEntityUtil.addFirstItemIfNotEmpty(entityAttendees, contactSuggestionAttendees);
        PWEntityUtil.addFirstItemIfNotEmpty(entityAttendees, externalUserAttendees);

        StringBuilder relatedAttendeeStringBuilder = new StringBuilder();

        //
        // first, build a CSV string from non-CUM entity attendees
        //

        for (int i = 0; i < entityAttendees.size(); i++) {
            // For example, contact "Ann" and external "Bo" produce "Ann, Bo", with no lead or
            // suggestion name because those lists are empty.
            relatedAttendeeStringBuilder.append(((CoreEntityModel) entityAttendees.get(i)).getName());

            //
            // no comma after the last name
            //
            if (i < entityAttendees.size() - 1) {
                appendComma(relatedAttendeeStringBuilder);
            }
        }

        //
        // if CompanyUserAttendees non-null and non-empty, the first one
        // is appended as the last item
        //

        final boolean isCompanyUserAttendeesNonNullAndNonEmpty = companyUserAttendees != null && !companyUserAttendees.isEmpty();
        if (isCompanyUserAttendeesNonNullAndNonEmpty) {
            // appendComma adds nothing to an empty builder, so an event whose only attendee is
            // company user "Cy" yields "Cy", while "Ann, Bo" becomes "Ann, Bo, Cy".
            appendComma(relatedAttendeeStringBuilder);
            final CompanyUserModel firstAttendee = companyUserAttendees.get(0);
            relatedAttendeeStringBuilder.append(firstAttendee.getName());
        }

        // An event with no attendees in any list yields an empty string.
        return relatedAttendeeStringBuilder.toString();
    }

    private void appendComma(StringBuilder attendeeNames) {
        // The length check makes this a no-op for the first name, which prevents a leading
        // separator.
        if (attendeeNames != null && attendeeNames.length() > 0) {
            attendeeNames.append(", ");
        }
    }

    @Override
    public boolean hasRelatedEntity() {
        // getRelatedEntities here always returns a new list and never null, so the base class null
        // check is not needed.
        return getRelatedEntities().size() > 0;
    }

    @Override
    public int getRelatedEntityDrawableIcon() {
        // Every attendee type shares the contact icon and colour; 0 means no icon when there are
        // no attendees.
        return (hasRelatedEntity() ? EntityType.CONTACT.getDrawableIcon() : 0);
    }

    @Override
    public int getRelatedEntityColor() {
        return (hasRelatedEntity() ? EntityType.CONTACT.getColor() : 0);
    }

    @Override
    protected List<BaseEntityModel> getRelatedEntities() {
        final CalendarEventModel calendarEventModel = (CalendarEventModel) getEntity();
        final List leadAttendees = calendarEventModel.getLeadAttendees();
        final List contactAttendees = calendarEventModel.getContactAttendees();
        final List companyUserAttendees = calendarEventModel.getCompanyUserAttendees();
        final List contactSuggestionAttendees = calendarEventModel.getContactSuggestionAttendees();
        final List externalUserAttendees = calendarEventModel.getExternalAttendees();

        List entityAttendees = new ArrayList<>();
        // Unlike the name label, this includes company users and every member of each list, in the
        // order lead, contact, company user, suggestion, external; null lists are skipped.
        PWEntityUtil.addAllIfNotNull(entityAttendees, leadAttendees);
        PWEntityUtil.addAllIfNotNull(entityAttendees, contactAttendees);
        PWEntityUtil.addAllIfNotNull(entityAttendees, companyUserAttendees);
        PWEntityUtil.addAllIfNotNull(entityAttendees, contactSuggestionAttendees);
        PWEntityUtil.addAllIfNotNull(entityAttendees, externalUserAttendees);

        return entityAttendees;
    }

    @Override
    public void onRelatedEntityClick() {
        final CalendarEventModel calendarEventModel = (CalendarEventModel) getEntity();

        // This opens the attendee list for the whole event, rather than the entity detail screen
        // of the first related entity that the base class opens.
        IntentRouter.Builder builder = IntentRouter.buildAgendaAttendeeListActivity(calendarEventModel, true);
        PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
    }

    @Override
    public String getUpcomingDurationDescription() {
        // The flag comes from the constructor; rows built with the one-argument constructor always
        // get an empty description.
        if (!mIsUpcomingDurationVisible) {
            return "";
        }
        long eventStartTimeStampInS = getEventStartTimestamp();
        long eventEndTimestampInS = getEventEndTimestamp();
        long currentTimestampInS = DateUtil.INSTANCE.getCurrentTimestamp();

        long timeStampIntervalFromThresholdLimit = DateUtil.INSTANCE.getIntervalFromThreshold(getEventStartTimestamp(), MIN_THRESHOLD_UPCOMING_DURATION);

        // Start is inclusive and end is exclusive; with start 1000 and end 1600, now = 1000 counts
        // as happening and now = 1600 does not.
        if (currentTimestampInS >= eventStartTimeStampInS && currentTimestampInS < eventEndTimestampInS) {
            return PWApp.get().getString(R.string.agenda_happening_calendar_event);
        }

        // This check runs only after the in-progress case, and a zero interval produces no text.
        if (timeStampIntervalFromThresholdLimit != 0) {
            final int minutesDifference = DateUtil.INSTANCE.getRoundedMinute(timeStampIntervalFromThresholdLimit, 0);
            // Only exactly one minute uses the singular string; every other value, including 0,
            // uses the plural string.
            if (minutesDifference == 1) {
                return PWApp.get().getString(R.string.agenda_upcoming_calendar_event_duration, minutesDifference);
            }
            return PWApp.get().getString(R.string.agenda_upcoming_calendar_event_duration_plural, minutesDifference);
        }

        return "";
    }

    @Override
    public int getViewType() {
        return R.layout.row_agenda_item;
    }
}
