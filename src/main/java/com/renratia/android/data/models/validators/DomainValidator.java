/*
 * Flags non-blank text that is not a well-formed domain name, using the platform's domain pattern.
 * Blank input is not an error. setText replaces the checked value.
 */
package com.renratia.android.data.models.validators;

import android.util.Patterns;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;

/**
 * Validate a domain name
 */
public class DomainValidator extends BaseValidator implements IStringValidator {
    private String domain;

    public DomainValidator(String domain) {
        this.domain = domain;
    }

    @Override
    public void setText(String text) {
        domain = text;
    }

    @Override
    public boolean isError() {
        // matches() needs the whole string to fit the pattern and nothing is trimmed, so
        // "example.com" passes while "example .com" or a value with a trailing space fails.
        return !StringUtil.INSTANCE.isBlank(domain)
                && !Patterns.DOMAIN_NAME.matcher(domain).matches();
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_domain_name);
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }
}
