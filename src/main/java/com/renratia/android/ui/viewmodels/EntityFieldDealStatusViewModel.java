/*
 * Binds a deal's status to a dropdown. Options are the DealStatus names, and the selected position
 * is the enum ordinal of the stored status value. On selection the new status value is written to
 * the deal; the loss reason is cleared unless the status is LOST. An event carrying old and new
 * status is then posted on the activity bus before the change is reported.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.events.EntityFieldDealStatusUpdatedEvent;
import com.renratia.android.utils.constants.DealStatus;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public class EntityFieldDealStatusViewModel extends EntityFieldDropdownViewModel {
    private DealModel mModel;

    public EntityFieldDealStatusViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, DealModel model) {
        super(companyUserModel, entityFieldModel, viewState);
        mModel = model;

        // Uses the ordinal as the list position, so the order of getNameStrings must match enum
        // order, as fromIndex relies on in the listener.
        setSelectedItemPosition(DealStatus.fromValue(model.getStatus()).ordinal());
        setDropdownOptions(DealStatus.getNameStrings(PWApp.getContext()));

        onValueInitialized();

        setOnItemSelectedListener(position -> {
            // Read before setStatus below, so the event can report both the previous and the new
            // status.
            DealStatus oldStatus = DealStatus.fromValue(mModel.getStatus());
            DealStatus newStatus = DealStatus.fromIndex(position);

            Integer newValue = newStatus.getValue();
            mModel.setStatus(newValue);

            // Clear any loss reason when the status is no longer lost
            if (newStatus != DealStatus.LOST) { mModel.setLossReasonId(null); }

            // Posted after the model is updated, so receivers see the deal already holding
            // newStatus.
            PWApp.get().getActivityBus().post(new EntityFieldDealStatusUpdatedEvent(mModel, newStatus, oldStatus));

            onValueChanged();
        });
    }

    @Override
    public int getViewType() {
        // VIEW state gets a display-only layout; every other state gets the editable dropdown.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_dropdown;
        }
        return R.layout.row_entity_field_dropdown;
    }

    @Override
    public int getTextColor(Context context) { return ContextCompat.getColor(context, R.color.woodsmoke); }

    @Override
    public int getIcon() { return R.drawable.ic_label_white_24dp; }

    /**
     * Clickable in every state, including VIEW.
     */
    @Override
    public boolean isClickable() { return true; }
}
