/*
 * Holds the decimal and thousand separator characters and an optional precision read from JSON;
 * both separators start as the null character.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

open class BaseCurrencyFormatModel : BaseDataModel() {

    @SerializedName("decimal")
    var decimal: Char = '\u0000'

    @SerializedName("precision")
    var precision: Int? = null

    @SerializedName("thousand")
    var thousand: Char = '\u0000'
}
