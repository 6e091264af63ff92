/*
 * Drives a dropdown over the EntityStatus names for an entity with an integer status. The initial
 * position is the ordinal of the status that the stored integer maps to. A selection stores the
 * chosen position directly as the new status value.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasStatus;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityStatus;

public class EntityFieldProjectStatusViewModel extends EntityFieldDropdownViewModel {

    private IHasStatus mModel;

    public EntityFieldProjectStatusViewModel(EntityFieldDefinitionModel model, EntityFieldsViewState viewState, IHasStatus entityModel) {

        super(model, viewState);

        mModel = entityModel;

        // Options come from EntityStatus itself, so positions line up with enum ordinals.
        setDropdownOptions(EntityStatus.getNameStrings());
        setSelectedItemPosition(getSelectedStatusIndex());

        onValueInitialized();

        setOnItemSelectedListener((index) -> {
            // The dropdown position itself becomes the status value; for example, choosing the
            // second option stores 1.
            mModel.setStatus(index);
            onValueChanged();
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_label_white_24dp;
    }

    public int getSelectedStatusIndex() {

        // A null status, or one that EntityStatus.from does not recognise, falls through to
        // position 0.
        final Integer status = mModel.getStatus();
        if (status != null) {
            EntityStatus entityStatus = EntityStatus.from(status);
            if (entityStatus != null) {
                return entityStatus.ordinal();
            }
        }

        return 0;
    }

}
