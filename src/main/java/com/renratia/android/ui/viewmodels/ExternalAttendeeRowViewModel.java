/*
 * Wraps a meeting attendee as a row exposing its primary email and an enabled flag. A click
 * converts the attendee into a contact and posts a launch event for the entity-create screen
 * prefilled with that contact.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.MeetingAttendeeModel;
import com.renratia.android.events.LaunchActivityEvent;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.ViewTypeConstants;

public class ExternalAttendeeRowViewModel extends BaseItemViewModel {
    private MeetingAttendeeModel mMeetingAttendeeModel;
    private boolean mIsEnabled;

    public ExternalAttendeeRowViewModel(MeetingAttendeeModel meetingAttendeeModel, boolean isEnabled) {
        mMeetingAttendeeModel = meetingAttendeeModel;
        mIsEnabled = isEnabled;
    }

    public String getEmail() { return mMeetingAttendeeModel.getPrimaryEmail(); }

    public boolean isEnabled() { return mIsEnabled; }

    public MeetingAttendeeModel getMeetingAttendeeModel() { return mMeetingAttendeeModel; }

    @Override
    public void onItemClicked() {
        // The conversion runs on every click, so each launch starts from the attendee's current
        // data.
        IntentRouter.Builder builder = IntentRouter.buildEntityCreateActivityWithEntity(mMeetingAttendeeModel.convertToContact());
        PWApp.get().getActivityBus().post(new LaunchActivityEvent(builder));
    }

    @Override
    public int getViewType() {
        // Returns the no-view constant rather than a layout id.
        return ViewTypeConstants.NO_VIEW_FOUND;
    }
}
