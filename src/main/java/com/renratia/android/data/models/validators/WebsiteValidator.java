/*
 * Flags non-blank text that is not a well-formed web URL, using the platform's URL pattern, for
 * website fields. Blank input passes, and setText replaces the checked value.
 */
package com.renratia.android.data.models.validators;

import android.util.Patterns;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;

/**
 * Validator for Website field input
 */
public class WebsiteValidator extends BaseValidator implements IStringValidator {

    private String mWebsite;

    public WebsiteValidator(String website) {
        mWebsite = website;
    }

    @Override
    public void setText(String text) {
        mWebsite = text;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_website_address);
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }

    @Override
    public boolean isError() {
        // matches() needs the entire string to fit the pattern and nothing is trimmed, so
        // "example.com" can pass while "example.com " with a trailing space is an error.
        return !StringUtil.INSTANCE.isBlank(mWebsite)
                && !Patterns.WEB_URL.matcher(mWebsite).matches();
    }
}
