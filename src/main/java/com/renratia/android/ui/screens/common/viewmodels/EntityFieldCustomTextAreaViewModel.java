/*
 * Binds a free-text custom field of an entity to a multi-line text area. The constructor derives a
 * custom-field model from the entity and the definition's custom-field id. A text watcher copies
 * every edit into that model, writes the model back onto the entity, then reports the change.
 * There is no validator and no formatting, so the same raw value is shown in every view state.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.utils.EntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldCustomTextAreaViewModel extends EntityFieldTextViewModel {

    private IHasCustomFields mEntityModel;
    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomTextAreaViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasCustomFields aEntityModel) {

        super(aModel, aViewState);

        mEntityModel = aEntityModel;
        // A separate model object: changes reach the entity only when setCustomField is called in
        // the watcher.
        mCustomFieldModel = EntityFieldsUtil.INSTANCE.createCustomFieldModel(aEntityModel, EntityFieldsUtil.INSTANCE.getCustomFieldId(aModel));

        onValueInitialized();

        // The listener is attached after onValueInitialized, so that call sees the stored value
        // and not a user edit.
        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // The value is stored before setCustomField, so the entity receives the updated
                // text.
                mCustomFieldModel.setValue(s.toString());
                EntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        });

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_subject_white_24dp;
    }

    @Override
    public String getText() {
        // Returned as stored, in every view state.
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getInputType() {
        // The multi-line flags allow line breaks both in the field and from the keyboard's action
        // key; sentences are auto-capitalised.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }
}
