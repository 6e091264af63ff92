/*
 * Wraps one attendee entity for an attendee list. The constructor stores the entity and flags,
 * then picks a child row view model by entity type, and getViewType maps that same type to a list
 * view type. The external flag only selects which header string is shown, while the enabled flag
 * is handed on to the child row model.
 */
package com.renratia.android.ui.screens.agendaattendees.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.MeetingAttendeeModel;
import com.renratia.android.data.models.SuggestedContactModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel;
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewModel;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.ViewTypeConstants;

public class AttendeeItemViewModel extends BaseItemViewModel
{
    //region Properties
    private BaseEntityModel mChildEntityModel;
    private BaseItemViewModel mChildRowViewModel;
    private boolean mIsEnabled;
    private boolean mIsExternalAttendee;
    //endregion

    /**
     * Constructor
     */
    public AttendeeItemViewModel(BaseEntityModel childEntityModel, boolean isEnabled, boolean isExternalAttendee)
    {
        mChildEntityModel = childEntityModel;
        mIsEnabled = isEnabled;
        mIsExternalAttendee = isExternalAttendee;

        // This must run after the fields are assigned, because each child row model copies
        // mIsEnabled when it is constructed.
        configureRowViewModel();
    }

    //region Data Methods
    public EntityType getChildEntityType()
    {
        return mChildEntityModel.getEntityType();
    }

    @Override
    public int getViewType()
    {
        // Any type not listed, for example MEETING_ATTENDEE, falls to the default and gets
        // EXTERNAL_EVENT_ATTENDEE_ITEM.
        switch (mChildEntityModel.getEntityType())
        {
            case LEAD:
            case CONTACT:
            case COMPANY_USER:
                return ViewTypeConstants.ENTITY_VIEW;
            case CONTACT_SUGGESTION:
                return ViewTypeConstants.SUGGESTED_CONTACT_ITEM;
            default:
                return ViewTypeConstants.EXTERNAL_EVENT_ATTENDEE_ITEM;
        }
    }
    //endregion

    public BaseEntityModel getChildEntity()
    {
        return mChildEntityModel;
    }

    public BaseItemViewModel getChildRowViewModel()
    {
        return mChildRowViewModel;
    }

    public boolean isEnabled()
    {
        return mIsEnabled;
    }

    public String getHeaderString()
    {
        return mIsExternalAttendee ? PWApp.get().getString(R.string.attendee_external_header_title) : PWApp.get().getString(R.string.attendee_internal_header_title);
    }

    public void configureRowViewModel()
    {
        EntityType childEntityType = getChildEntityType();

        // With a null entity type no branch runs, so mChildRowViewModel stays null and
        // getChildRowViewModel returns null.
        if (childEntityType != null)
        {
            switch (childEntityType)
            {
                case MEETING_ATTENDEE:
                    // The casts in this switch depend on the entity type matching the model's
                    // class; a mismatch throws ClassCastException.
                    mChildRowViewModel = new ExternalAttendeeItemViewModel((MeetingAttendeeModel)mChildEntityModel, mIsEnabled);
                    break;
                case CONTACT_SUGGESTION:
                    SuggestedContactItemViewModel suggestedContactItemViewModel = new SuggestedContactItemViewModel((SuggestedContactModel)mChildEntityModel, mIsEnabled);
                    // Suggested contacts shown as attendees are marked as not dismissible.
                    suggestedContactItemViewModel.setCanBeDismissed(false);
                    mChildRowViewModel = suggestedContactItemViewModel;
                    break;
                default:
                    // Leads, contacts, company users and any other non-null type are shown as a
                    // generic entity row.
                    mChildRowViewModel = new EntityItemViewModel(mChildEntityModel, mIsEnabled);
                    break;
            }
        }
    }
}
