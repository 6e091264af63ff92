/*
 * Flags a negative decimal value. Zero and positive values pass. String input goes through the
 * same lenient Double conversion in both the constructor and setValue(String), so unreadable text
 * becomes null and never produces an error. The property name only fills the failure message.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.INumericDecimalValidator;

/**
 * (NOT abstract) Validates whether a passed value is not negative.
 */
public class PositiveNumberValidator extends BaseValidator implements INumericDecimalValidator {

    private Double value;
    private String propertyName;

    public PositiveNumberValidator(Double value, String propertyName) {
        init(value, propertyName);
    }

    public PositiveNumberValidator(String value, String propertyName) {
        Double number = convertString(value);
        init(number, propertyName);
    }

    private void init(Double value, String propertyName) {
        this.value = value;
        this.propertyName = propertyName;
    }

    /**
     * Double.valueOf trims surrounding whitespace and accepts forms like "1e3". Both
     * NumberFormatException and NullPointerException are swallowed, so null, "" and "abc" all
     * yield null.
     */
    private Double convertString(String value) {
        Double convertedValue = null;
        try {
            convertedValue = Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            // -- NOOP --
        }
        return convertedValue;
    }

    @Override
    public boolean isError() {
        // A strict less-than means 0 and -0.0 pass, and NaN also passes because every comparison
        // with NaN is false. Only values such as -0.5 are errors.
        return value != null && value < 0;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_invalid_positive_number, propertyName);
    }

    @Override
    public String getType() {
        return ValidatorType.DECIMAL.toString();
    }

    @Override
    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public void setValue(String value) {
        // Uses the same conversion as the String constructor, so unreadable text clears the value
        // rather than keeping the old one.
        this.value = convertString(value);
    }

    public Double getValue() {
        return value;
    }
}
