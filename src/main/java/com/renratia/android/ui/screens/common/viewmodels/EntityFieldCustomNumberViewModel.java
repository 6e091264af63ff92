/*
 * Text field bound to a custom numeric field of an entity: getText shows the stored text value,
 * and each edit stores the typed string, writes the field back into the entity and calls
 * onValueChanged. Unlike the currency field, the value is shown the same way in every view state.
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

public class EntityFieldCustomNumberViewModel extends EntityFieldTextViewModel {

    private CustomFieldModel mCustomFieldModel;
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomNumberViewModel(EntityFieldDefinitionModel definition,
                                            EntityFieldsViewState viewState,
                                            IHasCustomFields model) {
        super(definition, viewState);

        mEntityModel = model;
        mCustomFieldModel = EntityFieldsUtil.INSTANCE.createCustomFieldModel(mEntityModel,
                                                                             EntityFieldsUtil.INSTANCE.getCustomFieldId(definition));

        onValueInitialized();

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Stored as typed, with no parsing; an emptied field stores an empty string.
                mCustomFieldModel.setValue(editable.toString());
                // Every text change writes back to the entity, not only the final one.
                EntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_looks_one_white_24dp;
    }

    @Override
    public String getText() {
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getInputType() {
        // A decimal keyboard without the signed flag, so negative numbers are not requested from
        // the keyboard.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

}
