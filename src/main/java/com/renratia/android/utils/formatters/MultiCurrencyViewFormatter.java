/*
 * Turns a numeric string into currency display text. The constructor pairs the ISO currency name
 * with an optional format model, then builds one NumberFormat for the app locale and sets its
 * currency and, if a model exists, its precision and separators. format parses the input and hands
 * it to formatCurrencyAmount, which gets the number text from getFormattedValue. It then fills the
 * pattern's %s with the currency indicator and %v with that number text. The formatter is
 * configured once, so each instance always formats with the settings it had at construction.
 */
package com.renratia.android.utils.formatters;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.BaseCurrencyFormatModel;
import com.renratia.android.data.models.CurrencySettingsFormatModel;
import com.renratia.android.data.models.DefaultCurrencyFormatModel;
import com.renratia.android.utils.LocaleUtils;
import com.renratia.android.utils.LogUtil;
import com.renratia.android.utils.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Formats the amount based on the provided currency name and currency format.
 */
public class MultiCurrencyViewFormatter implements IFieldViewFormatter {

    public static final String CURRENCY_INDICATOR_CODE = "code";
    /**
     * When a default format's indicator equals this value, the currency symbol is shown; any other
     * value shows the ISO code.
     */
    public static final String CURRENCY_INDICATOR_SYMBOL = "symbol";

    /**
     * Built once in configureNumberFormatter and used by every format call; its currency supplies
     * the code and symbol written into the output.
     */
    private NumberFormat mNumberFormatter;
    private CurrencyFormatModel mCurrencyFormatModel;

    public MultiCurrencyViewFormatter(String currencyName, BaseCurrencyFormatModel currencyFormatModel) {
        mCurrencyFormatModel = new CurrencyFormatModel(currencyName, currencyFormatModel);
        configureNumberFormatter();
    }

    private void configureNumberFormatter() {
        // Use the app locale
        Locale deviceLocale = LocaleUtils.INSTANCE.getLocale(PWApp.getContext());
        // A plain number instance adds no currency sign, so the sign or code comes only from the
        // pattern applied later.
        mNumberFormatter = NumberFormat.getNumberInstance(deviceLocale);

        String currencyName = mCurrencyFormatModel.getCurrencyName();
        BaseCurrencyFormatModel currencyFormatModel = mCurrencyFormatModel.getCurrencyFormat();

        // With a blank name, the format model's precision and separators are not applied, because
        // that step is nested inside this branch.
        if (!StringUtil.INSTANCE.isBlank(currencyName)) {
            //currencyName is ISO code
            try {
                mNumberFormatter.setCurrency(Currency.getInstance(currencyName));
            } catch (IllegalArgumentException e) {
                //When an unsupported ISO code has been provided, fallback to default Java Locale currency value
                LogUtil.log(LogUtil.LogLevel.Warning, "Unsupported ISO code - " + currencyName + ". Switching to default locale currency - " + mNumberFormatter.getCurrency().getCurrencyCode());
            }
            if (currencyFormatModel != null) {
                //check if mNumberFormatter is instance of DecimalFormat and set its symbols
                if (mNumberFormatter instanceof DecimalFormat) {
                    DecimalFormat decimalFormat = (DecimalFormat) mNumberFormatter;
                    // Only the maximum is set; for example, precision 2 prints 3.14159 as 3.14
                    // with DecimalFormat's default half-even rounding.
                    decimalFormat.setMaximumFractionDigits(currencyFormatModel.getPrecision());
                    // A fresh symbol set takes its remaining symbols from the default format
                    // locale rather than from deviceLocale.
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    // DecimalFormat keeps its currency in its symbols, so it is copied here to
                    // survive the replacement on the next lines.
                    symbols.setCurrency(decimalFormat.getCurrency());
                    symbols.setDecimalSeparator(currencyFormatModel.getDecimal());
                    symbols.setGroupingSeparator(currencyFormatModel.getThousand());
                    decimalFormat.setDecimalFormatSymbols(symbols);
                }
            }
        }
    }

    public String format(String amount) {
        double fieldAmount;
        boolean isAmount = true;
        try {
            fieldAmount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            fieldAmount = -1;
            isAmount = false;
        }
        // Unparseable input yields an empty string, and the -1 placeholder is never formatted.
        return isAmount ? formatCurrencyAmount(fieldAmount) : "";
    }

    /**
     * Formats the bare number, then pads a single fractional digit using the formatter's real
     * decimal separator; with ',' as separator, "12,5" becomes "12,50", while a whole "12" stays
     * unpadded.
     */
    public String getFormattedValue(double fieldAmount) {
        String formattedValue = mNumberFormatter.format(fieldAmount);
        String decimalSeparator;
        if (mNumberFormatter instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) mNumberFormatter;
            decimalSeparator = String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
        } else {
            //fallback, Java uses . generally as separator
            decimalSeparator = ".";
        }

        //pad a single decimal digit with a trailing zero
        if (formattedValue.lastIndexOf(decimalSeparator) >= 0 && formattedValue.lastIndexOf(decimalSeparator) == formattedValue.length() - 2) {
            formattedValue += "0";
        }

        return formattedValue;
    }

    private String formatCurrencyAmount(double fieldAmount) {

        String formattedValue = getFormattedValue(fieldAmount);
        BaseCurrencyFormatModel currencyFormatModel = mCurrencyFormatModel.getCurrencyFormat();
        String formattedAmount = formattedValue;
        // This is the requested ISO code, or the locale's currency when that code was rejected
        // during configuration.
        String currencyCode = mNumberFormatter.getCurrency().getCurrencyCode();
        //check if the currency format is null
        if (currencyFormatModel != null) {

            String currencyPattern;
            String symbolIndicator;

            // A settings model supplies its indicator text directly and only its positive pattern
            // is read, so a negative amount's sign comes from formattedValue itself.
            if (currencyFormatModel instanceof CurrencySettingsFormatModel) {
                CurrencySettingsFormatModel currencySettingsCurrencyFormat = (CurrencySettingsFormatModel) currencyFormatModel;
                CurrencySettingsFormatModel.CurrencyFormat format = currencySettingsCurrencyFormat.getCurrencyFormat();
                symbolIndicator = currencySettingsCurrencyFormat.getSymbol();
                currencyPattern = format.getPositive();
            } else {
                // Every other model is treated as a default format model, whose indicator chooses
                // between symbol and code.
                DefaultCurrencyFormatModel defaultCurrencyFormat = (DefaultCurrencyFormatModel) currencyFormatModel;
                String indicatorCode = defaultCurrencyFormat.getIndicator();
                // A blank or unrecognised indicator falls back to the ISO code, for example "USD"
                // instead of "$".
                symbolIndicator = !StringUtil.INSTANCE.isBlank(indicatorCode) && indicatorCode.equals(CURRENCY_INDICATOR_SYMBOL) ? mNumberFormatter.getCurrency().getSymbol() : currencyCode;
                currencyPattern = defaultCurrencyFormat.getCurrencyFormat();
            }

            // The pattern becomes the output; for example, "%s %v" with "$" and "1,234.50" gives
            // "$ 1,234.50".
            formattedAmount = currencyPattern;

            if (formattedAmount.contains("%s")) {
                // A null or blank indicator is replaced by nothing, so %s simply disappears from
                // the output.
                String currencyIndicator = StringUtil.INSTANCE.isBlank(symbolIndicator) ? "" : symbolIndicator;
                formattedAmount = formattedAmount.replace("%s", currencyIndicator);
            }

            if (formattedAmount.contains("%v")) {
                formattedAmount = formattedAmount.replace("%v", formattedValue);
            }
        } else {
            //Without a currency format, show Currency code and formatted value
            formattedAmount = mNumberFormatter.getCurrency().getCurrencyCode() + " " + formattedAmount;
        }

        return formattedAmount;
    }

    /**
     * Pairs the ISO currency name with its optional format model; configureNumberFormatter and
     * formatCurrencyAmount read them, and nothing here changes them after construction.
     */
    public static class CurrencyFormatModel {
        private String mCurrencyName;
        private BaseCurrencyFormatModel mCurrencyFormat;

        public CurrencyFormatModel(String currencyName, BaseCurrencyFormatModel currencyFormatModel) {
            mCurrencyName = currencyName;
            mCurrencyFormat = currencyFormatModel;
        }

        public String getCurrencyName() {
            return mCurrencyName;
        }

        public BaseCurrencyFormatModel getCurrencyFormat() {
            return mCurrencyFormat;
        }

    }
}
