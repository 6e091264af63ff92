/*
 * Flags a non-blank value that does not resolve to a known country by name or abbreviation. Blank
 * input is not an error, so an empty optional field passes. setText swaps the checked value for
 * reuse, and the failure text comes from app string resources.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.Country;

/**
 * Validator to check for country name or abbreviation, so as to make sure it's valid.
 */
public class CountryValidator extends BaseValidator implements IStringValidator {

    private String value;

    public CountryValidator(String value) {
        this.value = value;
    }

    @Override
    public void setText(String text) {
        this.value = text;
    }

    @Override
    public boolean isError() {
        // The blank check runs on the raw value, but the lookup uses the trimmed value, so
        // surrounding spaces do not cause a mismatch.
        return !StringUtil.INSTANCE.isBlank(value)
                && Country.countryWithNameOrAbbreviation(value.trim()) == null;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_country);
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }
}
