/*
 * Wraps one attendee entity for a list of attendees and builds a child row view model suited to
 * its entity type. The row's layout comes from getViewType and its content from the child built in
 * configureRowViewModel. The enabled flag is passed on to that child, and the external flag picks
 * between the external and internal header strings.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.ContactSuggestionModel;
import com.renratia.android.data.models.MeetingAttendeeModel;
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;
import com.renratia.android.utils.constants.EntityType;

public class AttendeeRowViewModel extends BaseItemViewModel {
    private BaseEntityModel mChildEntityModel;
    private BaseItemViewModel mChildRowViewModel;
    private boolean mIsExternalAttendee;
    private boolean mIsEnabled = true;

    /**
     * The fields are assigned before configureRowViewModel runs, because the child row is built
     * from mChildEntityModel and mIsEnabled.
     */
    public AttendeeRowViewModel(BaseEntityModel childEntityModel, boolean isEnabled, boolean isExternalAttendee) {
        mChildEntityModel = childEntityModel;
        mIsEnabled = isEnabled;
        mIsExternalAttendee = isExternalAttendee;
        configureRowViewModel();
    }

    @Override
    public int getViewType() {
        // Leads, contacts and company users share the generic entity layout, and suggestions get
        // their own layout. Every other type, meeting attendees included, falls to the external
        // attendee layout.
        EntityType entityType = mChildEntityModel.getEntityType();
        switch (entityType) {
            default:
                return R.layout.row_external_attendee_item;
            case LEAD:
            case CONTACT:
            case COMPANY_USER:
                return R.layout.row_entity_item;
            case CONTACT_SUGGESTION:
                return R.layout.row_suggested_contact_item;
        }
    }

    public BaseEntityModel getChildEntity() {
        return mChildEntityModel;
    }

    public EntityType getChildEntityType() {
        return mChildEntityModel.getEntityType();
    }

    public BaseItemViewModel getChildRowViewModel() {
        return mChildRowViewModel;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isExternalAttendee() { return mIsExternalAttendee; }

    /**
     * The header depends only on the external flag, not on the entity type.
     */
    public String getHeaderString() {
        if (mIsExternalAttendee) {
            return PWApp.get().getString(R.string.attendee_external_header_title);
        } else {
            return PWApp.get().getString(R.string.attendee_internal_header_title);
        }
    }

    /**
     * Builds the child row once; a later call replaces it. A null entity type leaves the child row
     * unset. Meeting attendees and contact suggestions are cast to their concrete models.
     * Suggested contacts are marked as not dismissable because they are shown as attendees. Every
     * other type gets an EntityRowViewModel.
     */
    public void configureRowViewModel() {
        EntityType entityType = getChildEntityType();
        if (entityType != null) {
            switch (entityType) {
                default:
                    mChildRowViewModel = new EntityRowViewModel(mChildEntityModel, mIsEnabled);
                    break;
                case LEAD:
                case CONTACT:
                    mChildRowViewModel = new EntityRowViewModel(mChildEntityModel, mIsEnabled);
                    break;
                case CONTACT_SUGGESTION:
                    SuggestedContactRowViewModel suggestedContactRowViewModel = new SuggestedContactRowViewModel((ContactSuggestionModel) mChildEntityModel, mIsEnabled);
                    suggestedContactRowViewModel.setCanBeDismissed(false);
                    mChildRowViewModel = suggestedContactRowViewModel;
                    break;
                case COMPANY_USER:
                    mChildRowViewModel = new EntityRowViewModel(mChildEntityModel, mIsEnabled);
                    break;
                case MEETING_ATTENDEE:
                    mChildRowViewModel = new ExternalAttendeeRowViewModel((MeetingAttendeeModel) mChildEntityModel, mIsEnabled);
                    break;
            }
        }
    }
}
