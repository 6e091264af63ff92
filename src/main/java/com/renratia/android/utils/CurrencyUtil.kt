/*
 * Works out the user's default currency and its number format from the session and the cached
 * multi-currency feature settings, converts amounts between currencies through USD exchange rates
 * held in the session, and formats or parses amounts with those formats. Format lookups try the
 * feature setting's currency formats first, then the session's currency list. Conversion divides
 * by the source currency's usdRate to reach USD, then multiplies by the target's usdRate. Display
 * methods use an already converted amount from a model when one is present, and otherwise convert
 * live.
 */
package com.renratia.android.utils

import android.content.Context

import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseCurrencyFormatModel
import com.renratia.android.data.models.CurrencySettingsFormatModel
import com.renratia.android.data.models.FeatureAttributeSettingsModel
import com.renratia.android.data.models.interfaces.IHasMonetaryValue
import com.renratia.android.session.Session

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale

object CurrencyUtil {

    private const val CURRENCY_UNIT_USD = "USD"
    /**
     * Key of the feature attribute that supplies both the company default currency and the
     * per-currency formats.
     */
    @JvmField val MULTI_CURRENCY_ATTRIBUTE_NAME = "multi_currency"

    /**
     * Empty string when there are no cached settings, no multi_currency attribute, or no default
     * currency in it.
     */
    @JvmStatic
    val companyBaseCurrency: String
        get() = getFeatureAttributeSettings(MULTI_CURRENCY_ATTRIBUTE_NAME)?.defaultCurrency ?: ""

    @JvmStatic
    val userDefaultCurrencyCode: String
        get() {
            return Session.getCompanyUser()?.let { user ->
                user.companyUserSettingsModel?.let { settings ->
                    val defaultCurrency = settings.defaultCurrency
                    // A blank user default falls through to the company base currency, which may
                    // itself be empty; no user or no user settings also yields "".
                    if (!defaultCurrency.isNullOrBlank()) {
                        defaultCurrency
                    } else {
                        companyBaseCurrency
                    }
                }
            } ?: ""
        }

    /**
     * Resolves the format for the same currency that userDefaultCurrencyCode picks; null only when
     * there is no user or no user settings.
     */
    @JvmStatic
    val userDefaultCurrencyFormat: BaseCurrencyFormatModel?
        get() {
            return Session.getCompanyUser()?.let { user ->
                user.companyUserSettingsModel?.let { settings ->
                    val formatFromSettings = if (!settings.defaultCurrency.isNullOrBlank()) {
                        getCurrencyFormatFromSettings(settings.defaultCurrency)
                    } else {
                        getCurrencyFormatFromSettings(companyBaseCurrency)
                    }
                    // When neither lookup finds a format for that code, the user's own
                    // numberFormat is used instead.
                    formatFromSettings ?: settings.numberFormat
                }
            }
        }

    /*
        Get a feature attribute from the cached settings
     */
    @JvmStatic
    fun getFeatureAttributeSettings(settingsAttributeName: String): FeatureAttributeSettingsModel? {
        // A null cached map gives null rather than an error.
        val featureAttributeSettings = PWApp.get().featureSettingsRepository.getCachedFeatureAttributeSettings()
        featureAttributeSettings?.let {
            return it[settingsAttributeName]
        }
        return null;
    }

    @JvmStatic
    fun getCurrencyFormatFromSettings(lookupCurrencyCode: String?): CurrencySettingsFormatModel? {
        val attribute  = getFeatureAttributeSettings(MULTI_CURRENCY_ATTRIBUTE_NAME)
        //lookup in the multi-currency feature settings
        attribute?.currencyFormats?.let {
            // The first format with a matching code wins; a null lookup code matches only a format
            // whose code is also null.
            for (format in it) {
                if (format.currencyCode == lookupCurrencyCode) {
                    return format
                }
            }
        }

        //lookup in the session currencies
        Session.getCurrencies().firstOrNull{ it.id == lookupCurrencyCode }?.let {
            // A matching session currency ends the search even when its format is null.
            return it.attributes?.currencyFormat
        }
        return null
    }

    //Currency Conversion methods
    //These methods help convert currency to USD, since USD is assumed to be the base rate.

    @JvmStatic
    fun convertToUSD(fromCurrencyUnit: String, fromCurrencyValue: String): Double {
        if (fromCurrencyUnit.isBlank() || fromCurrencyValue.isBlank()) {
            return 0.0;
        }
        var convertedValue = 0.0
        val allRates = Session.getCurrencyExchangeRates()
        // For example, with usdRate 0.5, a value of "10" gives 20.0 USD. A missing rate entry or a
        // null usdRate leaves 0.0. A non-numeric value throws NumberFormatException.
        val exchangeRatesModel = allRates.firstOrNull{ it.id == fromCurrencyUnit }
        exchangeRatesModel?.let { it ->
            val usdRate = it.attributes?.usdRate
            usdRate?.let { conversionRate ->
                convertedValue = fromCurrencyValue.toDouble() / conversionRate
            }
        }
        return convertedValue
    }

    @JvmStatic
    fun convertFromUSDToCurrency(fromAmount: Double, toCurrencyUnit: String): Double {
        // Zero and negative amounts are never converted and come back as 0.0.
        if (toCurrencyUnit.isBlank() || fromAmount <= 0.0) {
            return 0.0
        }
        var convertedValue = 0.0
        val allRates = Session.getCurrencyExchangeRates()
        val exchangeRatesModel = allRates.firstOrNull{ it.id == toCurrencyUnit }
        exchangeRatesModel?.let { it ->
            val usdRate = it.attributes?.usdRate
            // Continuing the example, 20.0 USD with a usdRate of 0.5 gives back 10.0.
            usdRate?.let { conversionRate ->
                convertedValue = fromAmount * conversionRate
            }
        }

        return convertedValue
    }

    //Given a value and a currency unit, gets the value in the User Default Company Currency
    @JvmStatic
    fun convertToDefaultCurrency(fromCurrencyUnit: String?, fromCurrencyValue: String? ) : String {
        val defaultCurrencyCode: String = userDefaultCurrencyCode
        val defaultCurrencyFormat = userDefaultCurrencyFormat
        //format to return
        var formattedConvertedValue = ""

        if (fromCurrencyUnit.isNullOrBlank() || fromCurrencyValue.isNullOrBlank()) {
            return ""
        }

        // When the currency is unchanged or there is no default code, the original value is
        // formatted as is; the code passed along may be empty.
        if (defaultCurrencyCode.isNullOrBlank() || defaultCurrencyCode == fromCurrencyUnit) {
            formattedConvertedValue = FormatterUtil.formatAmountWithCurrencyFormat(fromCurrencyValue.toDouble().toString(), defaultCurrencyCode, defaultCurrencyFormat)
        } else {
            var convertedValue = convertToUSD(fromCurrencyUnit, fromCurrencyValue)
            // A USD default skips the second step because convertToUSD already produced USD.
            if (CURRENCY_UNIT_USD != defaultCurrencyCode ) {
                convertedValue = convertFromUSDToCurrency(convertedValue, defaultCurrencyCode)
            }
            // 0.0 signals a missing rate or a non-positive amount, so the result stays empty
            // instead of showing zero.
            if (convertedValue > 0.0) {
                formattedConvertedValue = FormatterUtil.formatAmountWithCurrencyFormat(convertedValue.toString(), defaultCurrencyCode, defaultCurrencyFormat)
            }
        }
        return formattedConvertedValue
    }

    fun displayValueInDefaultCurrency(monetaryUnit: String?, monetaryValue: String): String {
        // Empty converted fields force the live-conversion path.
        return displayValueInDefaultCurrency(monetaryUnit, monetaryValue, "", "")
    }

    /**
     * A null model passes all nulls, which ends up as "".
     */
    fun displayValueInDefaultCurrency(model: IHasMonetaryValue?): String {
        return displayValueInDefaultCurrency(
            model?.monetaryUnit,
            model?.monetaryValue?.toString(),
            model?.convertedUnit,
            model?.convertedValue?.toString()
        )
    }

    private fun displayValueInDefaultCurrency(monetaryUnit: String?, monetaryValue: String?, convertedUnit: String?, convertedValue : String?): String {

        // The stored converted amount is used whenever either converted field is present, even if
        // the unit is blank.
        if (convertedUnit.isNullOrBlank() && convertedValue.isNullOrBlank()) {
            return convertToDefaultCurrency(monetaryUnit, monetaryValue)
        }

        val parsedConvertedValue = convertedValue?.toDouble() ?: 0.0

        // A null converted value becomes 0.0 and so yields "".
        if (parsedConvertedValue <= 0.0) {
            return ""
        }

        val defaultCurrencyFormat = userDefaultCurrencyFormat

        // The amount is formatted with the user's default format but labelled with the stored
        // converted unit.
        return FormatterUtil.formatAmountWithCurrencyFormat(parsedConvertedValue.toString(), convertedUnit, defaultCurrencyFormat)
    }

    @JvmStatic
    fun displayValueInOriginalCurrency(fromCurrencyUnit: String?, fromCurrencyValue: String?): String {
        val currencyFormat = getCurrencyFormatFromSettings(fromCurrencyUnit)
        // A null value throws NullPointerException here; an unknown unit passes a null format.
        return FormatterUtil.formatAmountWithCurrencyFormat(fromCurrencyValue!!, fromCurrencyUnit, currencyFormat)
    }

    @JvmStatic
    fun getCurrencyUnitToNameMap(currencyUnits: List<String>): HashMap<String, String> {
        val currencyToAttrsMap = HashMap<String, String>()
        // Units missing from the session currencies or without a name are left out; repeated units
        // write the same key again.
        if (!currencyUnits.isNullOrEmpty()) {
            for (unit in currencyUnits) {
                Session.getCurrencies().firstOrNull { it.id == unit }?.run {
                    attributes?.name?.let {
                        currencyToAttrsMap[unit] = it
                    }
                }
            }
        }
        return currencyToAttrsMap
    }

    //Parse a string value into a double value, based on the currency format for the specified currencyCode.
    //Returns null if parsing fails
    @JvmStatic
    fun parseUsingCurrencyFormat(value: String, currencyCode: String): Double? {
        val context: Context = PWApp.getContext()
        val locale: Locale = LocaleUtils.getLocale(context)
        val formatter: NumberFormat = NumberFormat.getInstance(locale)
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known
        // currency.
        formatter.currency = Currency.getInstance(currencyCode)

        val format = getCurrencyFormatFromSettings(currencyCode)
        // Without a configured format for the code, nothing is parsed and null is returned.
        format?.let {
            if (formatter is DecimalFormat) {
                // Only the two separators come from settings; for example, decimal ',' and
                // thousand '.' parse "1.234,5" as 1234.5.
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = it.decimal  //customize decimal
                symbols.groupingSeparator = it.thousand //customize thousands
                formatter.decimalFormatSymbols = symbols
            }
            try {
                // NumberFormat.parse reads from the start of the string and may stop before its
                // end, so trailing text can be ignored.
                return formatter.parse(value).toDouble()
            } catch (ex: ParseException) {
                // Parse failures are logged and reported as null rather than thrown.
                LogUtil.log(LogUtil.LogLevel.Assert, "Error parsing value ${value}in locale ${locale.displayName}")
                return null
            }
        }
        return null
    }
}
