/*
 * Editable money field bound to one custom field of an IHasCustomFields model. A text watcher
 * copies every edit, as the raw string, into the held CustomFieldModel, writes it onto the entity
 * and reports the change. In VIEW state getText looks up the field's definition in Session and
 * formats the raw text with that definition's currency. In other states, or when no definition is
 * found, it returns the raw text.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldDefinitionModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.session.Session;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.formatters.FieldViewCurrencyFormatter;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

import org.jetbrains.annotations.NotNull;

public class EntityFieldCustomCurrencyViewModel extends EntityFieldTextViewModel {
    private CustomFieldModel mCustomFieldModel;
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomCurrencyViewModel(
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
                // The watcher fires after each change, so the entity holds the latest string after
                // every keystroke.
                super.afterTextChanged(s);
                mCustomFieldModel.setTextValue(s.toString());
                PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                onValueChanged();
            }
        };

        setTextChangedListener(textWatcher);
    }

    @Override
    public String getText() {
        // If in view state, we need to format the number.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            CustomFieldDefinitionModel customFieldDefinitionModel =
                    Session.Companion.getCustomFieldDefinitionModel(mCustomFieldModel.getDefinitionId());

            // Without a definition there is no currency, so the unformatted text is shown.
            if (customFieldDefinitionModel != null) {
                return new FieldViewCurrencyFormatter(customFieldDefinitionModel.getCurrency())
                        .format(mCustomFieldModel.getTextValue());
            }
        }
        // CREATE and UPDATE show the stored string unchanged, so the user edits the plain number
        // rather than the formatted amount.
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_monetization_on_white_24dp;
    }

    @Override
    public int getInputType() {
        // The flags allow digits and a decimal point; TYPE_NUMBER_FLAG_SIGNED is absent, so the
        // keyboard offers no minus sign.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
