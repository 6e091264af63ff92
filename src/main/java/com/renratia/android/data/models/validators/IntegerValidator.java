/*
 * Flags non-blank text that cannot be parsed as a 32-bit int. The setValue overloads turn Long and
 * BigInteger input into text, so every check goes through the same string parse. The property name
 * is only used in the failure message.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.INumericValidator;
import com.renratia.android.utils.StringUtil;

import java.math.BigInteger;

/**
 * Validates whether a text value can be parsed to integer.
 */
public class IntegerValidator extends BaseValidator implements INumericValidator {

    private String value;
    private String propertyName;

    public IntegerValidator(String value, String propertyName) {
        this.value = value;
        this.propertyName = propertyName;
    }

    /**
     * Expects a non-null value. The Long is stored as text and still tested against int range, so
     * 3000000000L gives "3000000000" and is reported as an error.
     */
    @Override
    public void setValue(Long value) {
        this.value = Long.toString(value);
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Expects a non-null value; large values fail the same way as in the Long overload.
     */
    @Override
    public void setValue(BigInteger value) {
        this.value = value.toString();
    }

    @Override
    public boolean isError() {
        // Blank input is never an error, so a missing value is left to a separate presence check.
        return !StringUtil.INSTANCE.isBlank(value) && !isInteger(value);
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_integer,
                propertyName);
    }

    @Override
    public String getType() {
        return ValidatorType.NUMERIC.toString();
    }

    /**
     * Integer.parseInt accepts an optional sign such as "-12" or "+5". It rejects decimals like
     * "1.5", surrounding spaces, values outside int range and null, all by throwing
     * NumberFormatException, which becomes false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
        } catch(NumberFormatException e) {
            return false;
        }

        return true;
    }
}
