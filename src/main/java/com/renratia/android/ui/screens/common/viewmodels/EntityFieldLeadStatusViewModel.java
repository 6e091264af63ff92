/*
 * Drives a dropdown that picks a lead's status from the session's custom settings. The options and
 * the initial position come from those settings. A selection is mapped back to a status id through
 * the settings' list of lead status models, so that list and the option list must be in the same
 * order.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomStatus;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldLeadStatusViewModel extends EntityFieldDropdownViewModel {

    private IHasCustomStatus mModel;

    public EntityFieldLeadStatusViewModel(EntityFieldDefinitionModel model, EntityFieldsViewState viewState, IHasCustomStatus entityModel) {

        super(model, viewState);

        mModel = entityModel;

        // Read once; the listener below keeps this same settings object even if the session's
        // settings change later.
        CustomSettingsModel customSettings = Session.Companion.getCustomSettingsModel();

        // Options are set before the selected position, so the position refers to a populated
        // list.
        setDropdownOptions(customSettings.getLeadStatusOptions());
        setSelectedItemPosition(customSettings.getLeadStatusIndex(mModel.getStatus()));

        onValueInitialized();

        setOnItemSelectedListener((index) -> {
            // The index must be valid in getLeadStatusModels(); for example, index 2 stores the id
            // of the third status model.
            BigInteger statusId = customSettings.getLeadStatusModels().get(index).getId();
            mModel.setStatus(statusId);
            onValueChanged();
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_label_white_24dp;
    }

}
