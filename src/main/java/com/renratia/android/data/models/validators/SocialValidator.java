/*
 * Flags non-blank text that is not a well-formed web URL, using the platform's URL pattern, for
 * social profile fields. Blank input is not an error, and setText replaces the checked value.
 */
package com.renratia.android.data.models.validators;

import android.util.Patterns;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.IStringValidator;
import com.renratia.android.utils.StringUtil;

/**
 * Validator for social profile
 */
public class SocialValidator extends BaseValidator implements IStringValidator {

    private String mSocial;

    public SocialValidator(String social) {
        mSocial = social;
    }

    @Override
    public void setText(String text) {
        mSocial = text;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_social_profile);
    }

    @Override
    public String getType() {
        return ValidatorType.STRING.toString();
    }

    @Override
    public boolean isError() {
        // The whole string must match and nothing is trimmed, so a value with surrounding spaces
        // is reported as an error.
        return !StringUtil.INSTANCE.isBlank(mSocial)
                && !Patterns.WEB_URL.matcher(mSocial).matches();
    }
}
