/*
 * Parses an amount string, groups it in US style with at least two decimals when any are shown,
 * and splices it into the currency's display format at the amount token. Unparseable input yields
 * an empty string.
 */
package com.renratia.android.utils.formatters;

import com.renratia.android.data.models.CurrencyModel;
import com.renratia.android.utils.StringUtil;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A Formatter to format money types with US three digit grouping and the currency's format.
 *
 */
@Deprecated
public class FieldViewCurrencyFormatter implements IFieldViewFormatter {

    /**
     * Placeholder inside the currency's format string that marks where the number goes.
     */
    public static final String AMOUNT_TOKEN = "{{amount}}";

    private CurrencyModel currency;

    public FieldViewCurrencyFormatter(CurrencyModel currency) {
        this.currency = currency;
    }

    @Override
    public String format(String amount) {
        double fieldAmount;
        boolean isAmount = true;
        try {
            fieldAmount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            fieldAmount = -1;
            isAmount = false;
        }

        // Stays empty when parsing failed, so the -1 placeholder is never printed.
        String formattedAmount = "";
        if (isAmount) {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
            // The US locale fixes comma grouping and a dot decimal separator whatever the device
            // locale is.
            formattedAmount = formatter.format(fieldAmount);

            //pad a single decimal digit with a trailing zero
            if (formattedAmount.lastIndexOf(".") >= 0 && formattedAmount.lastIndexOf(".") == formattedAmount.length() - 2) {
                // For example, "1,234.5" becomes "1,234.50", while "1,234" is left as it is.
                formattedAmount += "0";
            }

            formattedAmount = formatAmount(formattedAmount);
        }
        return formattedAmount;
    }

    public String formatAmount(String formattedAmount) {
        if (currency != null && currency.getFormat() != null) {
            //just replace the amount whatever the currency format is
            String textFormat = StringUtil.INSTANCE.replaceUnicodeWithSymbols(currency.getFormat());
            // The index is taken before the token is removed, so it splits the rest into prefix
            // and suffix; "${{amount}} USD" with "1.50" gives "$1.50 USD".
            int amountIndex = textFormat.indexOf(AMOUNT_TOKEN);
            textFormat = textFormat.replace(AMOUNT_TOKEN, "");
            formattedAmount = textFormat.substring(0, amountIndex) + formattedAmount + textFormat.substring(amountIndex);
        }
        return formattedAmount;
    }
}
