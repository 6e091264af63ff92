/*
 * Checkbox field bound to one custom field of an entity: the constructor loads a CustomFieldModel
 * for the definition's custom field id, and each click flips its checked state, writes the field
 * back into the entity and calls onValueChanged.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.utils.EntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public class EntityFieldCustomCheckboxViewModel extends EntityFieldCheckboxViewModel {

    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomCheckboxViewModel(EntityFieldDefinitionModel definition,
                                              EntityFieldsViewState viewState,
                                              IHasCustomFields model) {
        super(definition, viewState);

        mCustomFieldModel = EntityFieldsUtil.INSTANCE.createCustomFieldModel(model,
                                                                             EntityFieldsUtil.INSTANCE.getCustomFieldId(definition));

        setOnClickListener((v) -> {
            // Reads the current state through isChecked before flipping, so two clicks restore the
            // original value.
            mCustomFieldModel.setChecked(!isChecked());
            // The change is made on the local model first and only reaches the entity through this
            // write-back.
            EntityFieldsUtil.INSTANCE.setCustomField(model, mCustomFieldModel);
            onValueChanged();
        });
    }

    @Override
    public boolean isChecked() {
        return mCustomFieldModel.isChecked();
    }

}
