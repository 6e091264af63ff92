/*
 * Resolves the signed-in user's default currency and number format, converts amounts between
 * currencies through USD, and formats or parses them. The currency code comes from the session
 * user's settings, falling back to the multi_currency feature setting. Formats come from that
 * feature setting, then the cached currency list, then the user's own setting. Conversions divide
 * by the source unit's usdRate and multiply by the target's, using rate maps from the
 * multi-currency repository. Missing data gives "", 0.0 or null rather than an exception, except
 * where a string must parse as a number.
 */
package com.renratia.android.utils;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.BaseCurrencyFormatModel;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.CompanyUserSettingsModel;
import com.renratia.android.data.models.CurrencySettingsFormatModel;
import com.renratia.android.data.models.FeatureAttributeSettingsModel;
import com.renratia.android.data.models.MultiCurrencyAttributeModel;
import com.renratia.android.data.models.MultiCurrencyExchangeAttributeModel;
import com.renratia.android.data.models.interfaces.IHasMonetaryValue;
import com.renratia.android.session.Session;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PWCurrencyUtil {
    public static final String MULTI_CURRENCY_ATTRIBUTE_NAME = "multi_currency";
    private static final String CURRENCY_UNIT_USD = "USD";

    /**
     * Null when the feature-settings cache has not been filled or has no entry under the name.
     */
    public static FeatureAttributeSettingsModel getFeatureAttributeSettings(final String settingsAttributeName) {
        HashMap<String, FeatureAttributeSettingsModel> cachedFeatureAttributeSettingsMap =
                PWApp.get().getFeatureSettingsRepository().getCachedFeatureAttributeSettings();

        return cachedFeatureAttributeSettingsMap != null ?
                cachedFeatureAttributeSettingsMap.get(settingsAttributeName) : null;
    }

    /**
     * Returns "" when there is no session user or the user has no settings; a blank user setting
     * falls back to the company base currency, which may itself be "".
     */
    public static String getUserDefaultCurrencyCode() {
        String defaultCurrency = "";
        CompanyUserModel companyUser = Session.Companion.getCompanyUser();
        if (companyUser != null) {
            CompanyUserSettingsModel companyUserSettings = companyUser.getCompanyUserSettingsModel();
            if (companyUserSettings != null) {
                defaultCurrency = companyUserSettings.getDefaultCurrency();
                if (StringUtil.INSTANCE.isBlank(defaultCurrency)) {
                    defaultCurrency = getCompanyBaseCurrency();
                }
            }
        }
        return defaultCurrency;
    }

    /**
     * Resolves the currency exactly as getUserDefaultCurrencyCode does, then finds its format;
     * null with no session user or no user settings.
     */
    public static BaseCurrencyFormatModel getUserDefaultCurrencyFormat() {
        BaseCurrencyFormatModel userNumberFormat = null;

        CompanyUserModel companyUser = Session.Companion.getCompanyUser();
        if (companyUser != null) {
            CompanyUserSettingsModel companyUserSettings = companyUser.getCompanyUserSettingsModel();
            if (companyUserSettings != null) {
                String userDefaultCurrency = companyUserSettings.getDefaultCurrency();
                if (StringUtil.INSTANCE.isBlank(userDefaultCurrency)) {
                    userDefaultCurrency = getCompanyBaseCurrency();
                }

                // preferred format is from feature settings
                userNumberFormat = getCurrencyFormatFromSettings(userDefaultCurrency);
                // The user's own number format is used only when neither the multi_currency format
                // list nor the cached currency list has this code.
                if (userNumberFormat == null) {
                    userNumberFormat = companyUserSettings.getNumberFormat();
                }
            }
        }

        return userNumberFormat;
    }

    /**
     * Codes are matched exactly, case included; the first matching entry in the multi_currency
     * format list wins, then the cached currency map is tried, and null means neither has the
     * code.
     */
    public static CurrencySettingsFormatModel getCurrencyFormatFromSettings(final String lookupCurrencyCode) {
        final FeatureAttributeSettingsModel defaultSettings = getFeatureAttributeSettings(MULTI_CURRENCY_ATTRIBUTE_NAME);
        if (defaultSettings != null && defaultSettings.getCurrencyFormats() != null) {
            for (CurrencySettingsFormatModel format : defaultSettings.getCurrencyFormats()) {
                if (format.getCurrencyCode().equals(lookupCurrencyCode)) {
                    return format;
                }
            }
        }

        final HashMap<String, MultiCurrencyAttributeModel> cachedCurrencies = PWApp.get().getMultiCurrencyRepository()
                                                                                   .getCachedCurrencies();
        if (cachedCurrencies != null && cachedCurrencies.containsKey(lookupCurrencyCode)) {
            return cachedCurrencies.get(lookupCurrencyCode).getCurrencyFormat();
        }

        return null;
    }

    public static String getCompanyBaseCurrency() {
        final FeatureAttributeSettingsModel defaultSettings = getFeatureAttributeSettings(MULTI_CURRENCY_ATTRIBUTE_NAME);
        // Missing settings and a blank setting both give "".
        final String defaultCurrency = defaultSettings != null ? defaultSettings.getDefaultCurrency() : "";
        return !StringUtil.INSTANCE.isBlank(defaultCurrency) ? defaultCurrency : "";
    }

    /**
     * Divides by the unit's usdRate, which is therefore units per one USD: "150" with usdRate 1.5
     * gives 100.0. Returns 0.0 when either string is blank or no rate is mapped for the unit; a
     * non-numeric value throws NumberFormatException.
     */
    public static Double convertToUSD(final String fromCurrencyUnit, final String fromCurrencyValue, HashMap<String, MultiCurrencyExchangeAttributeModel> exchangeRateToAttributeMap) {
        Double returnVal = 0.0;
        if (!StringUtil.INSTANCE.isBlank(fromCurrencyUnit) && !StringUtil.INSTANCE.isBlank(fromCurrencyValue)) {
            final Double fromValue = Double.parseDouble(fromCurrencyValue);
            if (exchangeRateToAttributeMap != null && exchangeRateToAttributeMap.containsKey(fromCurrencyUnit)) {
                MultiCurrencyExchangeAttributeModel multiCurrencyExchangeAttributeModel =
                        exchangeRateToAttributeMap.get(fromCurrencyUnit);
                if (multiCurrencyExchangeAttributeModel != null) {
                    final Double usdRate = multiCurrencyExchangeAttributeModel.getUsdRate();
                    returnVal = fromValue /usdRate;
                }
            }
        }

        return returnVal;
    }

    /**
     * Multiplies by the target's usdRate: 100.0 USD with usdRate 0.8 gives 80.0. Zero or negative
     * amounts, a blank unit, or a missing rate all give 0.0.
     */
    public static Double convertFromUSDToCurrency(final Double fromAmount, final String toCurrencyUnit,
                                                  final HashMap<String, MultiCurrencyExchangeAttributeModel> exchangeRateToAttributeMap) {

        Double returnVal = 0.0;
        if (!StringUtil.INSTANCE.isBlank(toCurrencyUnit) && !(fromAmount <= 0)) {

            if (exchangeRateToAttributeMap != null && exchangeRateToAttributeMap.containsKey(toCurrencyUnit)) {
                MultiCurrencyExchangeAttributeModel multiCurrencyExchangeAttributeModel =
                        exchangeRateToAttributeMap.get(toCurrencyUnit);
                if (multiCurrencyExchangeAttributeModel != null) {
                    final Double usdRate = multiCurrencyExchangeAttributeModel.getUsdRate();
                    returnVal = fromAmount * usdRate;
                }
            }
        }

        return returnVal;


    }

    /**
     * Formats fromCurrencyValue in the user's default currency and format, or returns "" when the
     * input is blank or the conversion does not come out positive.
     */
    public static String convertToDefaultCurrency(final String fromCurrencyUnit, final String fromCurrencyValue,
                                                  HashMap<String, MultiCurrencyExchangeAttributeModel> exchangeRateToAttributeMap) {
        Double convertedValue = 0.0;
        String formattedReturnString = "";

        final String defaultCurrencyUnit = getUserDefaultCurrencyCode();
        final BaseCurrencyFormatModel userDefaultCurrencyFormat = getUserDefaultCurrencyFormat();
        if (!StringUtil.INSTANCE.isBlank(fromCurrencyUnit) && !StringUtil.INSTANCE.isBlank(fromCurrencyValue)) {
            // No default currency, or the same unit, means no conversion: the value is only
            // reformatted, under the default code even if that code is blank.
            if (StringUtil.INSTANCE.isBlank(defaultCurrencyUnit) || defaultCurrencyUnit.equals(fromCurrencyUnit)) {
                // The value must be a plain number that Double can parse; Double.toString turns
                // "100" into "100.0" before formatting.
                final Double fromValue = Double.parseDouble(fromCurrencyValue);
                formattedReturnString = PWFormatterUtil.formatAmountWithCurrencyFormat(fromValue.toString(), defaultCurrencyUnit, userDefaultCurrencyFormat);
            } else {
                // Two hops through USD: "150" EUR at usdRate 1.5 gives 100.0 USD, then GBP at
                // usdRate 0.8 gives 80.0; the second hop is skipped when the default is USD.
                convertedValue = convertToUSD(fromCurrencyUnit, fromCurrencyValue, exchangeRateToAttributeMap);
                if (!CURRENCY_UNIT_USD.equals(defaultCurrencyUnit)) {
                    convertedValue = convertFromUSDToCurrency(convertedValue, defaultCurrencyUnit, exchangeRateToAttributeMap);
                }

                // Any missing rate leaves 0.0, and negative inputs end up non-positive as well, so
                // both produce "".
                if (convertedValue > 0) {
                    formattedReturnString = PWFormatterUtil.formatAmountWithCurrencyFormat(convertedValue.toString(), defaultCurrencyUnit, userDefaultCurrencyFormat);
                }
            }
        }

        return formattedReturnString;
    }

    public static String displayValueInDefaultCurrency(final String monetaryUnit, final String monetaryValue) {
        return displayValueInDefaultCurrency(monetaryUnit, monetaryValue, "", "");
    }

    /**
     * Null monetary or converted values become "", so the four-argument overload treats them as
     * missing.
     */
    public static String displayValueInDefaultCurrency(final IHasMonetaryValue model) {
        return displayValueInDefaultCurrency(model.getMonetaryUnit(), model.getMonetaryValue() != null ? model.getMonetaryValue().toString() : "",
                model.getConvertedUnit(), model.getConvertedValue() != null ? model.getConvertedValue().toString() : "");
    }

    /**
     * Prefers a stored converted unit and value; otherwise converts with the repository's cached
     * exchange rates.
     */
    public static String displayValueInDefaultCurrency(final String monetaryUnit, final String monetaryValue,
                                                       final String convertedUnit, final String convertedValue) {
        String value;

        // If there is a converted value use that
        if (!StringUtil.INSTANCE.isBlank(convertedUnit) && !StringUtil.INSTANCE.isBlank(convertedValue)) {
            // convertedValue must parse as a number whenever both converted fields are non-blank,
            // or NumberFormatException is thrown.
            final Double numericConvertedValue = Double.parseDouble(convertedValue);
            // A zero or negative stored value gives "" without trying manual conversion; a
            // positive one is formatted in convertedUnit with the user's default format rather
            // than that unit's own format.
            if (numericConvertedValue > 0) {
                BaseCurrencyFormatModel defaultFormatModel = getUserDefaultCurrencyFormat();
                value = PWFormatterUtil.formatAmountWithCurrencyFormat(numericConvertedValue.toString(), convertedUnit, defaultFormatModel);
            } else {
                value = "";
            }
        } else {
            // convert manually
            value = convertToDefaultCurrency(monetaryUnit, monetaryValue, PWApp.get().getMultiCurrencyRepository().getCachedExchangeRates());
        }

        // Normalizes any blank result to "".
        return !StringUtil.INSTANCE.isBlank(value) ? value : "";
    }

    /**
     * The format may be null when neither the settings nor the cache has this unit; it is passed
     * on to the formatter as is.
     */
    public static String displayValueInOriginalCurrency(final String fromCurrencyUnit, final String fromCurrencyValue) {
        return PWFormatterUtil.formatAmountWithCurrencyFormat(fromCurrencyValue, fromCurrencyUnit,
                                getCurrencyFormatFromSettings(fromCurrencyUnit));
    }

    /**
     * Never returns null: units absent from the cached currency list are left out, and a null or
     * empty list, or a missing cache, gives an empty map.
     */
    public static HashMap<String, String> getCurrencyUnitToNameMap(List<String> currencyUnits) {
        HashMap<String, String> returnVal = new HashMap<>();

        if (currencyUnits != null && !currencyUnits.isEmpty()) {
            final HashMap<String, MultiCurrencyAttributeModel> cachedCurrencies = PWApp.get().getMultiCurrencyRepository()
                    .getCachedCurrencies();

            if (cachedCurrencies != null) {
                for (String currencyUnit : currencyUnits) {
                    if (cachedCurrencies.containsKey(currencyUnit)) {
                        returnVal.put(currencyUnit, cachedCurrencies.get(currencyUnit).getName());
                    }
                }
            }
        }

        return returnVal;
    }

    /**
     * Parses with the device locale's NumberFormat, swapping in this currency's decimal and
     * grouping separators from settings; returns null when parsing fails.
     */
    public static Double parseUsingCurrencyFormat(final String parseString, final String currencyCode) {
        Double returnVal = null;

        final Locale deviceLocale = PWLocaleUtils.INSTANCE.getLocale(PWApp.getContext());
        final NumberFormat decimalFormat = NumberFormat.getInstance(deviceLocale);
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        decimalFormat.setCurrency(Currency.getInstance(currencyCode));
        final CurrencySettingsFormatModel currencyFormat = getCurrencyFormatFromSettings(currencyCode);
        if (decimalFormat instanceof DecimalFormat) {
            // currencyFormat is dereferenced here, so a settings format must exist for the code.
            // With decimal ',' and thousand '.', "1.234,5" parses to 1234.5; all other symbols
            // come from the JVM default locale, not the device locale.
            final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator(currencyFormat.getDecimal());
            decimalFormatSymbols.setGroupingSeparator(currencyFormat.getThousand());

            ((DecimalFormat)decimalFormat).setDecimalFormatSymbols(decimalFormatSymbols);

        }

        try {
            // NumberFormat.parse reads the longest leading number, so "12abc" gives 12.0; text
            // with no leading number throws ParseException, which is logged, and null is returned.
            returnVal = decimalFormat.parse(parseString).doubleValue();
        } catch (ParseException e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Error parsing value " + parseString + "in locale " + deviceLocale.getDisplayName());
        }

        return returnVal;
    }
}
