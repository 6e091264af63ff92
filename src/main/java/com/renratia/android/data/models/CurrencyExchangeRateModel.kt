package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * An exchange rate item: id is the currency code, attributes.usdRate the units per one USD.
 */
class CurrencyExchangeRateModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("attributes")
    var attributes: MultiCurrencyExchangeAttributeModel? = null
) : BaseDataModel()
