/*
 * Binds one custom multi-line text field of an entity to an editable row. The constructor derives
 * the field's CustomFieldModel from the entity and the definition's custom field id. A text
 * watcher then copies every edit into that model and sets it back on the entity before reporting
 * the change. The text is returned unformatted in every view state.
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

public class EntityFieldCustomTextAreaViewModel extends EntityFieldTextViewModel {
    private static final int MAX_LINE_COUNT = 100;

    private IHasCustomFields mEntityModel;
    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomTextAreaViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, IHasCustomFields model) {
        super(companyUserModel, entityFieldModel, viewState);
        mEntityModel = model;
        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE.createCustomFieldModel(model, PWEntityFieldsUtil.INSTANCE.getCustomFieldId(entityFieldModel));

        // Called after mCustomFieldModel exists, since getText dereferences it.
        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The model is updated before setCustomField so the entity receives the edited
                // value, and both happen before onValueChanged so listeners see the new text.
                mCustomFieldModel.setTextValue(s.toString());
                PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        // No VIEW-state formatting here, unlike the percentage field; the stored string is shown
        // as is.
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getIcon() { return R.drawable.ic_subject_white_24dp; }

    @Override
    public int getInputType() {
        // Multi-line flags let the field wrap and let the keyboard's action key insert new lines
        // instead of submitting.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }
}
