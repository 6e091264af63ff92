/*
 * Gson fills indicator and currencyFormat from the JSON keys indicator and format, and both
 * default to null.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class DefaultCurrencyFormatModel(
    @SerializedName("indicator") var indicator: String? = null,
    @SerializedName("format") var currencyFormat: String? = null
) : BaseCurrencyFormatModel()
