/*
 * Checkbox bound to one custom field of an IHasCustomFields model. A CustomFieldModel for the
 * field's custom id is created from the entity. Each click flips that model's checked flag, writes
 * it back onto the entity with setCustomField and reports the change. isChecked reads the held
 * CustomFieldModel, so it reflects the latest toggle.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

public class EntityFieldCustomCheckboxViewModel extends EntityFieldCheckboxViewModel {

    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomCheckboxViewModel(final CompanyUserModel companyUserModel,
                                              final EntityFieldDefinitionModel fieldDefinitionModel,
                                              final EntityFieldsViewState viewState,
                                              final IHasCustomFields model) {

        super(companyUserModel, fieldDefinitionModel, viewState);

        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE
                .createCustomFieldModel(model,
                        PWEntityFieldsUtil.INSTANCE.getCustomFieldId(fieldDefinitionModel));

        // The new value is the inverse of isChecked, and it is written back after every flip so
        // the entity never lags behind mCustomFieldModel.
        setOnClickListener(view -> {
            mCustomFieldModel.setChecked(!isChecked());
            PWEntityFieldsUtil.INSTANCE.setCustomField(model, mCustomFieldModel);
            onValueChanged();
        });
    }

    @Override
    public boolean isChecked() {
        return mCustomFieldModel.isChecked();
    }
}
