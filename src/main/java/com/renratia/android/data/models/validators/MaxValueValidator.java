/*
 * Flags a decimal value greater than a fixed maximum set at construction. Input arrives as Double
 * or String and is held as a BigDecimal so the comparison is exact. Values that cannot be read are
 * stored as null, and null never counts as an error. The constructor and setValue(String) parse
 * strings differently.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.validators.interfaces.INumericDecimalValidator;
import com.renratia.android.utils.StringUtil;

import java.math.BigDecimal;

/**
 * Validates whether a value exceeds the max value (set via constructor).
 */
public class MaxValueValidator extends BaseValidator implements INumericDecimalValidator {

    /**
     * Null when no readable value is present.
     */
    private BigDecimal bigValue;
    private double maxValue;

    public MaxValueValidator(Double value, double maxValue) {
        init(value, maxValue);
    }

    public MaxValueValidator(String value, double maxValue) {
        // The String constructor parses with Double.valueOf, so "1e3" is read as 1000.0.
        // Unparseable text or null gives null.
        Double number = convertString(value);
        init(number, maxValue);
    }

    private void init(Double value, double maxValue) {
        this.maxValue = maxValue;
        // BigDecimal.valueOf uses the double's shortest string form, so 0.1 becomes exactly 0.1
        // rather than its binary expansion.
        bigValue = value != null ? BigDecimal.valueOf(value) : null;
    }

    private Double convertString(String value) {
        Double number = null;
        try {
            number = Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            // -- NOOP --
        }

        return number;
    }

    @Override
    public boolean isError() {
        // compareTo ignores scale, so with a maximum of 100, "100.00" is not an error while
        // "100.5" is.
        return bigValue != null && bigValue.compareTo(BigDecimal.valueOf(maxValue)) > 0;
    }

    @Override
    public String getValidationFailedMessage() {
        return PWApp.get().getString(R.string.validation_entity_entry_max_value_exceeded);
    }

    @Override
    public String getType() {
        return ValidatorType.DECIMAL.toString();
    }

    @Override
    public void setValue(Double value) {
        this.bigValue = value != null ? BigDecimal.valueOf(value) : null;
    }

    @Override
    public void setValue(String value) {
        // Expects a non-null string. After trimming, only text that StringUtil accepts as a number
        // is kept, parsed exactly without going through double. Anything else clears the value.
        String cleaned = value.trim();
        bigValue = StringUtil.INSTANCE.isNumber(cleaned) ? new BigDecimal(cleaned) : null;
    }

    public Double getValue() {
        // Converting back to double can round decimals with more digits than a double holds.
        return bigValue != null ? bigValue.doubleValue() : null;
    }
}
