/*
 * Turns doubles and amount strings into display text, either by a fixed pattern or through
 * MultiCurrencyViewFormatter with a currency code and format.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.BaseCurrencyFormatModel
import com.renratia.android.utils.formatters.MultiCurrencyViewFormatter
import java.text.DecimalFormat

object FormatterUtil {
    /**
     * Prints at most eight fraction digits and drops trailing zeros, e.g. 3.0 gives "3" and 2.50
     * gives "2.5".
     */
    fun formatAsDecimal(value: Double): String {
        val df = DecimalFormat("0.########")
        return df.format(value)
    }

    fun formatValueWithCurrencySeparators(value: Double, code: String?): String {
        val currencyFormatModel = CurrencyUtil.getCurrencyFormatFromSettings(code)
        val viewFormatter = MultiCurrencyViewFormatter(code, currencyFormatModel)

        return viewFormatter.getFormattedValue(value)
    }

    // Replace the decimal value with integer if the decimal.00 is 00
    fun format(d: Double): String = if (d == d.toLong().toDouble()) d.toLong().toString() else d.toString()
    
    /**
     * Unlike formatValueWithCurrencySeparators, uses the caller's format model, which may be null,
     * instead of looking one up from settings.
     */
    fun formatAmountWithCurrencyFormat(amount: String, code: String?, currencyFormat: BaseCurrencyFormatModel?): String {
        return MultiCurrencyViewFormatter(code, currencyFormat).format(amount)
    }
}
