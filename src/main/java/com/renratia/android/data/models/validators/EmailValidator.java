/*
 * Flags non-blank text that is not a well-formed email address, using the platform's email
 * pattern. Blank input passes. setText replaces the value, and getEmail returns whatever was last
 * set.
 */
package com.renratia.android.data.models.validators;

import android.util.Patterns;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;

/**
 * Validate an email address
 */
public class EmailValidator extends BaseValidator implements IStringValidator {

    private String email;

    public EmailValidator(String email) {
        this.email = email;
    }

    @Override
    public void setText(String text) {
        email = text;
    }

    @Override
    public boolean isError() {
        return !StringUtil.INSTANCE.isBlank(email)
                && !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_email_address);
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }

    /**
     * Returns the current value, not a normalized form.
     */
    public String getEmail() {
        return email;
    }
}
