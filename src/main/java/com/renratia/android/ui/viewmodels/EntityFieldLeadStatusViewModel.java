/*
 * Binds an entity's lead status to a dropdown built from the session's custom settings. The
 * options are those settings' lead status labels, and the selected position is the index the
 * settings give for the entity's stored status. On selection the id of the lead status model at
 * that index is written to the entity and the change is reported.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomSettingsModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.LeadStatusModel;
import com.renratia.android.data.models.interfaces.IHasCustomStatus;
import com.renratia.android.session.Session;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;

public class EntityFieldLeadStatusViewModel extends EntityFieldDropdownViewModel {

    private IHasCustomStatus mModel;

    public EntityFieldLeadStatusViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel,
                                          EntityFieldsViewState viewState, IHasCustomStatus model) {
        super(companyUserModel, entityFieldModel, viewState);
        mModel = model;

        // Options, starting index and the id lookup in the listener all come from this one
        // settings object, so a position means the same status in each.
        CustomSettingsModel customSettingsModel = Session.Companion.getCustomSettingsModel();

        setDropdownOptions(customSettingsModel.getLeadStatusOptions());
        // Options are set before the selection so the position refers to the loaded list.
        setSelectedItemPosition(customSettingsModel.getLeadStatusIndex(mModel.getStatus()));

        onValueInitialized();

        setOnItemSelectedListener(selectedIndex -> {
            // The selected position indexes getLeadStatusModels directly, so that list must share
            // the order of getLeadStatusOptions; entries are cast to LeadStatusModel.
            BigInteger newId = ((LeadStatusModel) customSettingsModel.getLeadStatusModels().get(selectedIndex)).getId();
            mModel.setStatus(newId);
            onValueChanged();
        });
    }

    @Override
    public int getIcon() { return R.drawable.ic_label_white_24dp; }
}
