/*
 * Row view model for an attendee held as a MeetingAttendeeModel. It exposes the attendee's primary
 * email and enabled flag. On click it converts the attendee to a ContactModel and posts it on the
 * app's activity bus as a SuggestedContactEntryEvent, for a subscriber to handle.
 */
package com.renratia.android.ui.screens.agendaattendees.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.ContactModel;
import com.renratia.android.data.models.MeetingAttendeeModel;
import com.renratia.android.events.SuggestedContactEntryEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.constants.ViewTypeConstants;

public class ExternalAttendeeItemViewModel extends BaseItemViewModel
{
    //region Properties
    private MeetingAttendeeModel mMeetingAttendeeModel;
    private boolean mIsEnabled;
    //endregion

    /**
     * Constructor
     */
    public ExternalAttendeeItemViewModel(MeetingAttendeeModel meetingAttendeeModel, boolean isEnabled)
    {
        mMeetingAttendeeModel = meetingAttendeeModel;
        mIsEnabled = isEnabled;
    }

    //region Getters and Setters
    public String getEmail()
    {
        return mMeetingAttendeeModel.getPrimaryEmail();
    }

    public boolean isEnabled()
    {
        return mIsEnabled;
    }

    public MeetingAttendeeModel getMeetingAttendeeModel()
    {
        return mMeetingAttendeeModel;
    }
    //endregion

    //region Event Handlers
    @Override
    public void onItemClicked()
    {
        ContactModel contactModel = mMeetingAttendeeModel.convertToContact();

        PWApp.get().getActivityBus().post(new SuggestedContactEntryEvent(contactModel));
    }
    //endregion

    @Override
    public int getViewType()
    {
        // This returns NO_VIEW_FOUND; for these rows the list view type comes from
        // AttendeeItemViewModel, which maps MEETING_ATTENDEE to EXTERNAL_EVENT_ATTENDEE_ITEM.
        return ViewTypeConstants.NO_VIEW_FOUND;
    }
}
