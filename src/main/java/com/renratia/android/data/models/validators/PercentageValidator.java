/*
 * Checks that an optional whole-number percentage lies within 0 to 100 inclusive. The constructor
 * parses text, and setValue replaces it with an already-parsed Integer.
 */
package com.renratia.android.data.models.validators;

import com.renratia.android.PWApp;
import com.renratia.android.R;

/**
 * Implements none of the typed validator interfaces, so callers update it through its own
 * setValue(Integer).
 */
public class PercentageValidator extends BaseValidator {

    private static final int MIN_PERCENT = 0;
    private static final int MAX_PERCENT = 100;

    private Integer percent;

    public PercentageValidator(String percent) {
        Integer number = null;
        try {
            // Integer.valueOf throws NumberFormatException for null, decimals such as "50.5" and
            // out-of-range text. Each of these leaves percent null, so no error is reported.
            number = Integer.valueOf(percent);
        } catch (NumberFormatException e) {
            // -- NOOP --
        }
        this.percent = number;
    }

    public void setValue(Integer number) {
        percent = number;
    }

    @Override
    public boolean isError() {
        // Both bounds are inclusive: 0 and 100 pass, while -1 and 150 are errors.
        return percent != null && (percent < MIN_PERCENT || percent > MAX_PERCENT);
    }

    @Override
    public String getValidationFailedMessage() {
        // Both bounds fill the message placeholders so the text matches the checked range.
        return PWApp.get().getString(R.string.validation_entity_entry_percent,
                MIN_PERCENT, MAX_PERCENT);
    }

    @Override
    public String getType() {
        return ValidatorType.NUMERIC.toString();
    }
}
