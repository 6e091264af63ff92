/*
 * Maps a model's status onto a dropdown of EntityStatus names. The starting position is the
 * ordinal of the stored status, with 0 used when the status is null or unknown, and each selection
 * saves its position as the new status.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasStatus;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityStatus;

public class EntityFieldProjectStatusViewModel extends EntityFieldDropdownViewModel {

    private IHasStatus mModel;

    public EntityFieldProjectStatusViewModel(
            CompanyUserModel companyUser,
            EntityFieldDefinitionModel fieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasStatus model) {

        super(companyUser, fieldDefinitionModel, viewState);

        mModel = model;

        setDropdownOptions(EntityStatus.getNameStrings());

        setSelectedItemPosition(getSelectedStatusIndex());

        onValueInitialized();

        setOnItemSelectedListener(position -> {
            // The position itself is saved as the status, so the dropdown positions must line up
            // with the values that EntityStatus.from accepts.
            mModel.setStatus(position);
            onValueChanged();
        });
    }

    public int getSelectedStatusIndex() {
        Integer statusValue = mModel.getStatus();
        if (statusValue != null) {
            EntityStatus status = EntityStatus.from(statusValue);
            if (status != null) {
                return status.ordinal();
            }
        }

        // A null or unrecognized status falls back to the first option.
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_label_white_24dp;
    }

}
