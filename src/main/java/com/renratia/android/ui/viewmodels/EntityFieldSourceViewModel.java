/*
 * Binds a model's customer source id to a dropdown whose options and id lookup both come from the
 * session's custom settings. The selected position is derived from the stored id at construction.
 * Every selection maps the position back to an id and writes that id to the model. Validation
 * gives the required-field validator empty text when the first position is selected.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomerSource;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldSourceViewModel extends EntityFieldDropdownViewModel {

    /**
     * performValidation treats this position as an empty value.
     */
    private static final int NO_SOURCE_POSITION = 0;

    private IHasCustomerSource mModel;

    public EntityFieldSourceViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasCustomerSource model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState);
        mModel = model;

        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();
        // Set before the options and before onValueInitialized, so the initial value reflects the
        // stored id.
        setSelectedItemPosition(
                customSettingsModel.indexOfCustomerSourceWithId(mModel.getCustomerSourceId())
        );

        setDropdownOptions(customSettingsModel.getCustomerSourceOptions());

        onValueInitialized();

        // The lambda keeps the settings object read at construction. The index lookup above and
        // the id lookup here go through that same object, so positions and ids stay aligned.
        setOnItemSelectedListener(itemPosition -> {
            BigInteger customerSourceId =
                    customSettingsModel.getCustomerSourceIdAtIndex(itemPosition);
            mModel.setCustomerSourceId(customerSourceId);

            onValueChanged();
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_adjust_white_24dp;
    }

    @Override
    public void performValidation() {
        PresenceValidator presenceValidator =
                (PresenceValidator) getValidator("required_field");
        // Only acts when a required_field validator exists. Example: position 0 sets "" so the
        // presence check fails, while position 2 passes that option's text.
        if (presenceValidator != null) {
            if (getSelectedItemPosition() == NO_SOURCE_POSITION) {
                // clear text if dropdown value is empty
                presenceValidator.setText("");
            } else {
                presenceValidator.setText(getText());
            }
        }
    }
}
