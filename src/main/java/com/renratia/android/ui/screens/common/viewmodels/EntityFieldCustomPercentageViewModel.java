/*
 * Binds one numeric custom field of an entity to a text field, in edit and view states. The
 * constructor builds a custom-field model from the entity and the definition's custom-field id. It
 * then registers an integer validator seeded with the stored text, and hooks a text watcher. Each
 * edit goes into the custom-field model and is written back onto the entity, then re-checked and
 * reported. In VIEW state the stored value is shown through a percent formatter, otherwise raw.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.text.Editable;
import android.text.InputType;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.data.models.validators.IntegerValidator;
import com.renratia.android.utils.EntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.formatters.FieldViewPercentFormatter;
import com.renratia.android.utils.watcher.SimpleTextWatcher;

public class EntityFieldCustomPercentageViewModel extends EntityFieldTextViewModel {

    /**
     * Key under which the integer validator is registered with the base class.
     */
    private static final String WHOLE_NUMBER_VALIDATOR_KEY = "integer_validator";
    private IHasCustomFields mEntityModel;
    private CustomFieldModel mCustomFieldModel;

    public EntityFieldCustomPercentageViewModel(EntityFieldDefinitionModel aModel, EntityFieldsViewState aViewState, IHasCustomFields aEntityModel) {

        super(aModel, aViewState);

        mEntityModel = aEntityModel;
        // Holds a snapshot built from the entity; edits reach the entity only through
        // setCustomField in the watcher below.
        mCustomFieldModel = EntityFieldsUtil.INSTANCE.createCustomFieldModel(aEntityModel, EntityFieldsUtil.INSTANCE.getCustomFieldId(aModel));

        onValueInitialized();

        // The validator starts from the raw stored text, so a field loaded with a non-integer
        // value can fail validation before any edit.
        final IntegerValidator wholeNumberValidator = new IntegerValidator(mCustomFieldModel.getTextValue(), getLabel());
        addValidator(WHOLE_NUMBER_VALIDATOR_KEY, wholeNumberValidator);

        setTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // Order matters: the model is updated first so that getText(), read two lines
                // below, already returns the new value.
                mCustomFieldModel.setValue(s.toString());
                EntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
                // The validator gets getText(), which is the raw text outside VIEW state and the
                // formatted text in VIEW state.
                wholeNumberValidator.setValue(getText());
                onValueChanged();
            }
        });

    }

    @Override
    public int getIcon() {
        return R.drawable.ic_pie_chart_white_24dp;
    }

    @Override
    public String getText() {
        // Only VIEW state formats, so the editor always shows and edits the unformatted number.
        if (getViewState() == EntityFieldsViewState.VIEW) {
            FieldViewPercentFormatter formatter = new FieldViewPercentFormatter();
            return formatter.format(mCustomFieldModel.getTextValue());
        }
        return mCustomFieldModel.getTextValue();
    }

    @Override
    public int getInputType() {
        // The signed flag lets the keyboard offer a minus sign; without the decimal flag no
        // decimal point is offered.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }
}
