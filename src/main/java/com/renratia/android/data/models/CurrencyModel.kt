package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * A currency: a JSON:API item of the currencies list (id is the currency code), or the currency of
 * a custom field definition, which carries its text format with an amount token.
 */
class CurrencyModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("attributes")
    var attributes: MultiCurrencyAttributeModel? = null,
    @SerializedName("format")
    var format: String? = null
) : BaseDataModel()
