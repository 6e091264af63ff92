/*
 * Checks that a field holds non-blank text, but only when the field is marked required. An
 * optional field never fails. The property name can be changed after construction and is used only
 * in the message. The message picks between two templates based on the required flag.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;

/**
 * Validate text presence (whether text is blank), or isn't based on constructor input.
 */
public class PresenceValidator extends BaseValidator implements IStringValidator {

    private String value;
    private String propertyName;
    /**
     * Fixed at construction; decides both whether blank text is an error and which message
     * template is used.
     */
    private boolean isRequired;

    public PresenceValidator(String value, String propertyName, boolean isRequired) {
        this.value = value;
        this.propertyName = propertyName;
        this.isRequired = isRequired;
    }

    /**
     * Defaults to not required, so isError stays false for any text.
     */
    public PresenceValidator(String value, String propertyName) {
        this(value, propertyName, false);
    }

    @Override
    public void setText(String text) {
        this.value = text;
    }

    public void setPropertyName(String string) {
        this.propertyName = string;
    }

    @Override
    public boolean isError() {
        // Blank text is an error only when required.
        return (isRequired && StringUtil.INSTANCE.isBlank(value));
    }

    @Override
    public String getValidationFailedMessage() {
        // The not-required branch returns the blank-field template, even though isError never
        // fails in that mode.
        if (isRequired) {
            return PWApp.get().getString(R.string.entity_entry_required_field_validation,
                    propertyName);
        } else {
            return PWApp.get().getString(R.string.entity_entry_blank_field_validation,
                    propertyName);
        }
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }

    /**
     * Returns the raw text last set, untrimmed.
     */
    public String getValue() {
        return value;
    }
}
