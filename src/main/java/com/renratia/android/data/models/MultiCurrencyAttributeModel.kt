/*
 * Holds a currency's name, symbol and format as Gson fills them from the "name", "symbol" and
 * "format" keys, and lets Android pass the object through a Parcel by writing and reading these
 * three fields in one fixed order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MultiCurrencyAttributeModel(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("symbol")
    var symbol: String? = null,

    @SerializedName("format")
    var currencyFormat: CurrencySettingsFormatModel? = null,
): BaseDataModel(), Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing the order on either
     * side would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MultiCurrencyAttributeModel::class.java.classLoader),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeParcelable(currencyFormat, flags)
    }

    companion object CREATOR : Parcelable.Creator<MultiCurrencyAttributeModel> {
        override fun createFromParcel(parcel: Parcel): MultiCurrencyAttributeModel =
            MultiCurrencyAttributeModel(parcel)

        override fun newArray(size: Int): Array<MultiCurrencyAttributeModel?> =
            arrayOfNulls(size)
    }
}
