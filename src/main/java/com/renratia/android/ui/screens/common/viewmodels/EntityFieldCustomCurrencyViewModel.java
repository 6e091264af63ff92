/*
 * Text field bound to a custom currency field of an entity. Each edit stores the raw typed string
 * in the CustomFieldModel and writes it back to the entity before calling onValueChanged. In view
 * mode getText formats the stored text with the currency of the field's definition, looked up from
 * the session. Edit modes, and a definition that cannot be found, show the raw text.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomFieldDefinitionModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.session.Session;
import com.renratia.android.utils.EntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.formatters.FieldViewCurrencyFormatter;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldCustomCurrencyViewModel extends EntityFieldTextViewModel {

    private CustomFieldModel mCustomFieldModel;
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomCurrencyViewModel(EntityFieldDefinitionModel definition,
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
                // Stored as the unparsed string; no numeric check happens here, and input is
                // limited only by getInputType.
                mCustomFieldModel.setValue(editable.toString());
                // The write-back into the entity happens on every text change.
                EntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        });
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_monetization_on_white_24dp;
    }

    @Override
    public String getText() {
        if(getViewState() == EntityFieldsViewState.VIEW) {
            CustomFieldDefinitionModel def = Session.Companion.getCustomFieldDefinitionModel(mCustomFieldModel.getDefinitionId());
            if(def != null) {
                // Formatting applies only to what is shown; the stored value stays the raw string.
                return new FieldViewCurrencyFormatter(def.getCurrency()).format(mCustomFieldModel.getTextValue());
            }
        }

        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getInputType() {
        // A decimal number keyboard without the signed flag, so negative values are not requested
        // from the keyboard.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

}
