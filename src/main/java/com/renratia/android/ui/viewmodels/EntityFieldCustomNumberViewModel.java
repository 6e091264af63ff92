/*
 * Editable numeric field bound to one custom field of an IHasCustomFields model. A
 * CustomFieldModel for the field's custom id is created from the entity and holds the value. A
 * text watcher copies each edit into that model, writes it back onto the entity with
 * setCustomField and calls onValueChanged. getText returns the stored string unformatted in every
 * state.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

import org.jetbrains.annotations.NotNull;

public class EntityFieldCustomNumberViewModel extends EntityFieldTextViewModel {
    private CustomFieldModel mCustomFieldModel;
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomNumberViewModel(
            final CompanyUserModel companyUserModel,
            final EntityFieldDefinitionModel entityFieldDefinitionModel,
            final EntityFieldsViewState viewState,
            @NotNull
            final IHasCustomFields model) {

        super(companyUserModel, entityFieldDefinitionModel, viewState);

        mEntityModel = model;
        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE
                .createCustomFieldModel(
                    model,
                    PWEntityFieldsUtil.INSTANCE.getCustomFieldId(entityFieldDefinitionModel));
        // This runs after mCustomFieldModel is assigned; getText dereferences that field.
        onValueInitialized();

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The text is not parsed and is stored exactly as typed, for example "12.5", or ""
                // once the field is cleared.
                mCustomFieldModel.setTextValue(s.toString());
                PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        };

        setTextChangedListener(textWatcher);
    }

    @Override
    public String getText() {
        // Unlike the currency field, there is no VIEW-state formatting; the same raw string is
        // shown in all states.
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_looks_one_white_24dp;
    }

    @Override
    public int getInputType() {
        // Digits and a decimal point are allowed; without TYPE_NUMBER_FLAG_SIGNED the keyboard
        // offers no minus sign.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
