/*
 * Binds one custom single-line text field of an entity to an editable row. The constructor builds
 * the field's CustomFieldModel from the entity and the definition's custom field id. A text
 * watcher copies each edit into that model, writes it back to the entity, then calls
 * onValueChanged. getText returns the stored string unchanged.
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

public class EntityFieldCustomTextFieldViewModel extends EntityFieldTextViewModel {
    private IHasCustomFields mEntityModel;
    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomTextFieldViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, IHasCustomFields model) {
        super(companyUserModel, entityFieldModel, viewState);
        mEntityModel = model;
        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE.createCustomFieldModel(model, PWEntityFieldsUtil.INSTANCE.getCustomFieldId(entityFieldModel));

        // Placed after mCustomFieldModel is assigned because getText reads from it.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Model update and setCustomField run before onValueChanged, so anything reacting
                // to the change reads the new text from the entity.
                mCustomFieldModel.setTextValue(s.toString());
                PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getIcon() { return R.drawable.ic_short_text_white_24dp; }

    @Override
    public int getInputType() {
        // Single-line text with sentence capitalisation and autocomplete; no multi-line flag,
        // unlike the text area variant.
        return InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT;
    }

}
