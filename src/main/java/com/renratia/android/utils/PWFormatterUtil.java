/*
 * Turns numbers and amount strings into display text, either plainly or by passing currency
 * formatting to MultiCurrencyViewFormatter, with settings looked up for the currency code.
 */
package com.renratia.android.utils;

import com.renratia.android.data.models.BaseCurrencyFormatModel;
import com.renratia.android.data.models.CurrencySettingsFormatModel;
import com.renratia.android.utils.formatters.MultiCurrencyViewFormatter;

import java.text.DecimalFormat;

public class PWFormatterUtil {

    // format a decimal, omitting unnecessary trailing zeros
    public static String formatAsDecimal(double value) {
        // Keeps up to eight fraction digits and no forced zeros: 2.5 gives "2.5", 3.0 gives "3",
        // and 0.123456789 rounds to "0.12345679".
        DecimalFormat numberFormat = new DecimalFormat("0.########");
        return numberFormat.format(value);
    }

    public static String formatValueWithCurrencySeparators(double value, String currencyCode) {
        final CurrencySettingsFormatModel currencyFormat = PWCurrencyUtil.getCurrencyFormatFromSettings(currencyCode);
        return new MultiCurrencyViewFormatter(currencyCode, currencyFormat).getFormattedValue(value);
    }

    // regardless of whether the input is a double or int, output will have no decimals if number is whole
    public static String format(double value) {
        // The cast truncates toward zero, so the values are equal only for whole numbers: 7.0
        // gives "7", while 7.25 fails the check and gives "7.25".
        long lValue = (long) value;
        if (value == lValue) {
            return String.valueOf(lValue);
        } else {
            return String.valueOf(value);
        }
    }

    public static String formatAmountInCurrency(String amount, String currencyCode) {
        return formatAmountWithCurrencyFormat(amount, currencyCode, null);
    }

    public static String formatAmountWithCurrencyFormat(String amount, String currencyCode, BaseCurrencyFormatModel currencySettingsFormat) {
        return new MultiCurrencyViewFormatter(currencyCode, currencySettingsFormat).format(amount);
    }

}
