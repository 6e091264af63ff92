/*
 * Maps a model's priority onto a dropdown. The option names come from EntityPriority for the
 * model's entity type, the starting position is the model's priority index, and each selection is
 * written back by index before onValueChanged is called.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasEntityType;
import com.renratia.android.data.models.interfaces.IHasPriority;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityPriority;

public class EntityFieldPriorityViewModel extends EntityFieldDropdownViewModel {

    private IHasPriority mModel;

    public EntityFieldPriorityViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasPriority model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        // Prepare dropdown data
        setDropdownOptions(
                EntityPriority.getNameStrings(PWApp.getContext(),
                        ((IHasEntityType)model).getEntityType()));
        setSelectedItemPosition(mModel.getPriorityIndex());

        onValueInitialized();

        setOnItemSelectedListener(position -> {
            mModel.setPriorityFromIndex(position);
            onValueChanged();
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_error_white_24dp;
    }

}
