/*
 * Drives a dropdown that picks a customer source from the session's custom settings. The initial
 * position comes from the index of the stored source id, and a selection maps back to a source id
 * by index. Validation treats position 0 as "no source": the presence validator then gets empty
 * text.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomerSource;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldSourceViewModel extends EntityFieldDropdownViewModel {

    /**
     * Position reserved for the "no source" choice; performValidation treats it as empty.
     */
    private static final int NO_SOURCE_POSITION = 0;

    private IHasCustomerSource mModel;

    public EntityFieldSourceViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasCustomerSource aModelObj) {

        super(aModel, aViewState);

        mModel = aModelObj;

        CustomSettingsModel customSettings = Session.Companion.getCustomSettingsModel();

        // The position is set before the options here, unlike the lead status dropdown.
        setSelectedItemPosition(customSettings.indexOfCustomerSourceWithId(mModel.getCustomerSourceId()));
        setDropdownOptions(customSettings.getCustomerSourceOptions());

        onValueInitialized();

        setOnItemSelectedListener((index) -> {
            // Index-to-id mapping is done by the settings, so it matches the options they
            // produced.
            BigInteger customerSourceId = customSettings.getCustomerSourceIdAtIndex(index);
            mModel.setCustomerSourceId(customerSourceId);
            onValueChanged();
        });

    }

    @Override
    public void performValidation() {

        // Looked up by key; nothing is checked if no validator is registered under
        // "required_field".
        PresenceValidator validator = (PresenceValidator)getValidator("required_field");
        if (validator != null) {
            // Position 0 gives the validator "" even if getText() returns a label; for example,
            // position 3 passes the third option's text instead.
            if (getSelectedItemPosition() == NO_SOURCE_POSITION) {
                validator.setText("");
            } else {
                validator.setText(getText());
            }
        }

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_adjust_white_24dp;
    }

}
