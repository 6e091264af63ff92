/*
 * Binds one percentage-type custom field of an entity to an editable number row. The constructor
 * builds the field's CustomFieldModel from the entity and the custom field id in the definition,
 * then registers a whole-number validator. It then installs a text watcher that writes each edit
 * into that model, stores the model back on the entity, refreshes the validator and reports the
 * change. In VIEW state the text shown is the stored value passed through a percent formatter.
 */
package com.renratia.android.ui.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.data.models.validators.IntegerValidator;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.formatters.FieldViewPercentFormatter;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldCustomPercentageViewModel extends EntityFieldTextViewModel {
    /**
     * Key under which the whole-number validator is registered through addValidator.
     */
    private static final String WHOLE_NUMBER_VALIDATOR_KEY = "integer_validator";

    private IHasCustomFields mEntityModel;
    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomPercentageViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, IHasCustomFields model) {
        super(companyUserModel, entityFieldModel, viewState);
        mEntityModel = model;
        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE.createCustomFieldModel(model, PWEntityFieldsUtil.INSTANCE.getCustomFieldId(entityFieldModel));

        // Runs only after mCustomFieldModel is assigned, because getText reads that model.
        onValueInitialized();

        // Seeded with the value present at construction; the watcher below keeps it current.
        IntegerValidator wholeNumberValidator = new IntegerValidator(mCustomFieldModel.getTextValue(), getLabel());
        addValidator(WHOLE_NUMBER_VALIDATOR_KEY, wholeNumberValidator);

        setTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Order matters: the model takes the new string first, so the getText call two
                // lines down hands the validator the value just typed.
                mCustomFieldModel.setTextValue(s.toString());
                PWEntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                wholeNumberValidator.setValue(getText());
                onValueChanged();
            }
        });
    }

    @Override
    public String getText() {
        // Only VIEW formats the value; UPDATE and CREATE get the raw stored string so the user
        // edits the plain number.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return new FieldViewPercentFormatter().format(mCustomFieldModel.getTextValue());
        }
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getIcon() { return R.drawable.ic_pie_chart_white_24dp; }

    @Override
    public int getInputType() { return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED; }
}
