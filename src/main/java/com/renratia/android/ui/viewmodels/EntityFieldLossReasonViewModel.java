/*
 * Binds a deal's loss reason to a dropdown whose options and starting position come from the
 * session's custom settings. Each selection writes the matching reason id back to the deal.
 * Validation treats position 0 as no reason chosen and gives the required-field validator an empty
 * string in that case, so an unselected reason fails the presence check while any other position
 * passes the field's text.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.DealModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldLossReasonViewModel extends EntityFieldDropdownViewModel {

    /**
     * Dropdown position of the entry that means no loss reason is chosen; performValidation
     * compares the current selection against it.
     */
    private static final int NO_LOSS_REASON_POSITION = 0;
    private DealModel       mModel;

    public EntityFieldLossReasonViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            DealModel model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();
        // indexOfLossReasonId turns the deal's stored id into a dropdown position, so the row
        // opens on the reason already saved.
        setSelectedItemPosition(customSettingsModel.indexOfLossReasonId(mModel.getLossReasonId()));
        setDropdownOptions(customSettingsModel.getLossReasonsOptions());

        onValueInitialized();

        // The settings object captured above maps each chosen position back to an id, which is
        // stored on the deal before onValueChanged reports the change.
        setOnItemSelectedListener(position -> {
            BigInteger id = customSettingsModel.getLossReasonIdAtIndex(position);
            mModel.setLossReasonId(id);
            onValueChanged();
        });

        // Runs once at construction so the required-field validator already reflects the initial
        // selection before the user changes anything.
        performValidation();
    }


    @Override
    public void performValidation() {
        PresenceValidator validator = (PresenceValidator) getValidator("required_field");
        // The validator is looked up under the key "required_field"; when none is found, this
        // method does nothing.
        if (validator != null) {
            if (getSelectedItemPosition() == NO_LOSS_REASON_POSITION) {
                validator.setText("");
            } else {
                validator.setText(getText());
            }
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_announcement_white_24dp;
    }

}
