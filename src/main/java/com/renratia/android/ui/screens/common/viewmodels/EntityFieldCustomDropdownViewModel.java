/*
 * Dropdown for a custom option field whose list has one extra first entry ahead of the
 * definition's options: position 0 means nothing selected, and position i+1 stands for option i.
 * The constructor loads the entity's CustomFieldModel, builds the option names, maps the stored
 * option id to a position, records the initial value and then attaches the selection listener. A
 * selection stores the option id (null for position 0) as both option id and value, writes the
 * field back to the entity and calls onValueChanged. The first entry switches between the select
 * and unselect texts, and performValidation gives the presence check empty text for position 0.
 */
package com.renratia.android.ui.screens.common.viewmodels;

import android.content.Context;

import com.renratia.android.R;
import com.renratia.android.data.models.CustomFieldModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.EntityFieldOptionDefinition;
import com.renratia.android.data.models.interfaces.IHasCustomFields;
import com.renratia.android.data.models.validators.PresenceValidator;
import com.renratia.android.utils.EntityFieldsUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class EntityFieldCustomDropdownViewModel extends EntityFieldDropdownViewModel {

    private static final int UNSELECTED_OPTION_POSITION = 0;
    private CustomFieldModel mCustomFieldModel; // contains value
    private IHasCustomFields mEntityModel;

    public EntityFieldCustomDropdownViewModel(Context context,
                                              EntityFieldDefinitionModel definition,
                                              EntityFieldsViewState viewState,
                                              IHasCustomFields model) {
        super(definition, viewState);

        mEntityModel = model;
        mCustomFieldModel = EntityFieldsUtil.INSTANCE.createCustomFieldModel(mEntityModel,
                                                                             EntityFieldsUtil.INSTANCE.getCustomFieldId(definition));

        // Options must exist before the selected position is set, and both before
        // onValueInitialized, so the initial value reflects the stored option.
        initializeDropdownOptions(context, definition);
        initializeSelectedDropdownOption(mCustomFieldModel.getOptionId(), definition);

        onValueInitialized();

        setOnItemSelectedListener(position -> {
            String optionId;
            // Choosing the first entry clears the field, and its text goes back to the select
            // prompt.
            if (position == UNSELECTED_OPTION_POSITION) {
                setDropdownOption(0,
                                  context.getString(R.string.custom_field_dropdown_select, definition.getAttributes().getLabel()));
                optionId = null;
            } else {
                // Example: with options A and B the list is prompt, A, B, so position 2 becomes
                // index 1 and picks B.
                --position; // Account for the unselected option
                optionId = definition.getFieldOptions().get(position).getId();
                // Once a real option is picked, the first entry becomes the unselect text,
                // offering a way to clear it.
                setDropdownOption(0,
                                  context.getString(R.string.custom_field_dropdown_unselect, definition.getAttributes().getLabel()));
            }

            BigInteger id = StringUtil.INSTANCE.getBigInteger(optionId);
            mCustomFieldModel.setOptionId(id);
            // The same id goes into the option id, which restores the selection on the next load,
            // and into the field value.
            mCustomFieldModel.setValue(id);
            EntityFieldsUtil.INSTANCE.setCustomField(mEntityModel, mCustomFieldModel);
            onValueChanged();
        });

        // Run once at construction so the required check reflects the initial selection.
        performValidation();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_arrow_drop_down_circle_white_24dp;
    }

    @Override
    public void performValidation() {
        PresenceValidator validator = (PresenceValidator)getValidator("required_field");
        if(validator != null) {
            // Position 0 is the prompt, so its text must not count as a value for the required
            // check.
            if(getSelectedItemPosition() == 0) {
                validator.setText("");
            } else {
                validator.setText(getText());
            }
        }
    }

    private void initializeSelectedDropdownOption(BigInteger optionId,
                                                  EntityFieldDefinitionModel definition) {

        List<EntityFieldOptionDefinition> options = definition.getFieldOptions();
        if (optionId != null) {
            for (int i = 0; i < options.size(); ++i) {
                // Ids are compared as strings; a stored id that matches no option falls through to
                // position 0.
                if (options.get(i).getId().equals(optionId.toString())) {
                    setSelectedItemPosition(i + 1); // Account for unselected option
                    return;
                }
            }
        }

        // couldn't load selected option, default to the unselected option
        setSelectedItemPosition(UNSELECTED_OPTION_POSITION);
    }

    private void initializeDropdownOptions(Context context, EntityFieldDefinitionModel definition) {

        List<EntityFieldOptionDefinition> options = definition.getFieldOptions();
        // Capacity is the option count plus the leading prompt entry.
        List<String> dropdownOptions = new ArrayList<>((options.size() + 1)); // add 1 to account for the unselected option

        CustomFieldModel customFieldModel = mCustomFieldModel;
        // Reads mCustomFieldModel, so it must already be set; with a stored option, the first
        // entry starts as the unselect text.
        int unselectedId = (customFieldModel != null && customFieldModel.getOptionId() != null) ? R.string.custom_field_dropdown_unselect : R.string.custom_field_dropdown_select;
        dropdownOptions.add(UNSELECTED_OPTION_POSITION, context.getString(unselectedId, definition.getAttributes().getLabel()));
        for (EntityFieldOptionDefinition option : options) {
            dropdownOptions.add(option.getName());
        }

        setDropdownOptions(dropdownOptions);
    }

}
