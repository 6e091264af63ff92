/*
 * Dropdown for a custom field with a fixed list of options. The shown list is a prompt entry at
 * position 0 followed by the definition's option names, so list position i + 1 is option i. The
 * constructor builds the list, selects the stored option (or the prompt) and checks the required
 * rule. Each selection stores the chosen option id as a BigInteger, or null for the prompt, on the
 * entity. It also switches the prompt between select and unselect wording and reports the change.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.EntityFieldOptionDefinition;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.utils.PWEntityFieldsUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EntityFieldCustomDropdownViewModel extends EntityFieldDropdownViewModel {
    /**
     * Position of the prompt entry; real options start at position 1.
     */
    private static final int UNSELECTED_OPTION_POSITION = 0;

    private CustomFieldModel mCustomFieldModel;
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomDropdownViewModel(Context context,
                                              final CompanyUserModel companyUserModel,
                                              final EntityFieldDefinitionModel fieldDefinitionModel,
                                              final EntityFieldsViewState viewState,
                                              final IHasCustomFields model) {

        super(companyUserModel, fieldDefinitionModel, viewState);
        mEntityModel = model;

        // This must be created before initializeDropdownOptions, which reads mCustomFieldModel to
        // choose the prompt wording.
        mCustomFieldModel = PWEntityFieldsUtil.INSTANCE
                .createCustomFieldModel(model,
                        PWEntityFieldsUtil.INSTANCE.getCustomFieldId(fieldDefinitionModel));
        initializeDropdownOptions(context, fieldDefinitionModel);
        initializeSelectedDropdownOption(mCustomFieldModel.getSelectedOption(), fieldDefinitionModel);

        onValueInitialized();

        // For example, with options [A, B] the list is [prompt, A, B], and picking position 2 maps
        // to options.get(1), which is B.
        setOnItemSelectedListener(position -> {
            String optionId = null;

            // If the user selects "Unselected"
            if (position == UNSELECTED_OPTION_POSITION) {
                optionId = null;
                // Choosing the prompt clears the value, so the prompt goes back to the select
                // wording.
                setDropdownOption(UNSELECTED_OPTION_POSITION,
                        context.getString(R.string.custom_field_dropdown_select,
                                fieldDefinitionModel.getAttributes().getLabel()));
            } else {
                // Remap optionId to actual option.
                optionId = fieldDefinitionModel.getFieldOptions().get(position - 1).getId();

                // Once a real option is chosen, the prompt at position 0 reads as the unselect
                // wording, so picking it clears the field.
                setDropdownOption(
                        UNSELECTED_OPTION_POSITION,
                        context.getString(R.string.custom_field_dropdown_unselect,
                                fieldDefinitionModel.getAttributes().getLabel()));
            }

            // Option ids are strings and are parsed here; an id that is not an integer throws
            // NumberFormatException.
            mCustomFieldModel.setSelectedOption(optionId != null ? new BigInteger(optionId) : null);
            PWEntityFieldsUtil
                    .INSTANCE
                    .setCustomField(mEntityModel, mCustomFieldModel);
            onValueChanged();
        });

        // Runs once at construction, so a required field with nothing stored is already failing
        // validation before any selection.
        performValidation();
    }

    @Override
    public void performValidation() {
        // The cast assumes the "required_field" validator is a PresenceValidator; a null result
        // means the field has none and nothing is checked.
        PresenceValidator requiredValidator = (PresenceValidator) getValidator("required_field");
        if (requiredValidator != null) {
            if (getSelectedItemPosition() == 0) {
                // Force validation error since no option selected.
                requiredValidator.setText("");
            } else {
                // For a real option, the current row text is handed to the presence check.
                requiredValidator.setText(getText());
            }
        }
    }

    private void initializeSelectedDropdownOption(
            BigInteger selectedOptionId,
            EntityFieldDefinitionModel fieldDefinitionModel) {
        List<EntityFieldOptionDefinition> options = fieldDefinitionModel.getFieldOptions();

        // A null id, or an id matching no option, falls through to the prompt. For example, stored
        // id 42 with option ids "7" and "42" selects position 2.
        if (selectedOptionId != null) {
            // Get the position of the select option
            for (int i = 0; i < options.size(); i++) {
                // Option ids are strings, so compare against the string form of the selected id.
                if (options.get(i).getId().equals(selectedOptionId.toString())) {
                    setSelectedItemPosition(i + 1);
                    return;
                }
            }
        }

        setSelectedItemPosition(UNSELECTED_OPTION_POSITION);
    }

    private void initializeDropdownOptions(Context context,
                                           EntityFieldDefinitionModel fieldDefinitionModel) {
        List<EntityFieldOptionDefinition> options = fieldDefinitionModel.getFieldOptions();
        // The capacity is one more than the option count to leave room for the prompt.
        List<String> optionValues = new ArrayList<>(options.size() + 1);

        String unselectedString;
        // With nothing stored the prompt uses the select wording, otherwise the unselect wording;
        // later selections update it in the listener.
        if (mCustomFieldModel == null || mCustomFieldModel.getOptionId() == null) {
            unselectedString =
                    context.getString(R.string.custom_field_dropdown_select,
                            fieldDefinitionModel.getAttributes().getLabel());
        } else {
            unselectedString =
                    context.getString(R.string.custom_field_dropdown_unselect,
                            fieldDefinitionModel.getAttributes().getLabel());
        }
        // Add the select/unselect prompt as the first option.
        optionValues.add(UNSELECTED_OPTION_POSITION, unselectedString);

        for (EntityFieldOptionDefinition opt : options) {
            optionValues.add(opt.getName());
        }

        setDropdownOptions(optionValues);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_arrow_drop_down_circle_white_24dp;
    }
}
