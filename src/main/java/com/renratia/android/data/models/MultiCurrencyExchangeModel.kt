/*
 * Wraps the list under the "data" key of an exchange-rate response, where each entry holds an id,
 * a type and its rate attributes. The outer writeToParcel writes the entry count and then each
 * entry, and CREATOR reads that count back and rebuilds that many entries through the nested
 * creator. Each entry writes its attributes inline after a presence flag rather than through
 * writeParcelable, so reading has to call the attribute model's creator directly.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MultiCurrencyExchangeModel(
    @SerializedName("data")
    var exchangeDataModels: List<MultiCurrencyExchangeDataModel> = emptyList()
) : BaseDataModel(), Parcelable {
    data class MultiCurrencyExchangeDataModel(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("attributes")
        var attributes: MultiCurrencyExchangeAttributeModel? = null
    ) : BaseDataModel(), Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MultiCurrencyExchangeAttributeModel.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            // Nullable access for attributes type
            attributes?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }


        companion object CREATOR : Parcelable.Creator<MultiCurrencyExchangeDataModel> {
            override fun createFromParcel(parcel: Parcel): MultiCurrencyExchangeDataModel {
                return MultiCurrencyExchangeDataModel(parcel)
            }

            override fun newArray(size: Int): Array<MultiCurrencyExchangeDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MultiCurrencyExchangeModel> {
        override fun createFromParcel(parcel: Parcel): MultiCurrencyExchangeModel {
            // Example: a list of two entries was written as the int 2 followed by both entries, so
            // the loop runs twice; a count of 0 gives an empty list.
            val dataSize = parcel.readInt()
            val tempDataModels = mutableListOf<MultiCurrencyExchangeDataModel>()
            repeat(dataSize) {
                tempDataModels.add(MultiCurrencyExchangeDataModel.createFromParcel(parcel))
            }
            return MultiCurrencyExchangeModel(tempDataModels)
        }

        override fun newArray(size: Int): Array<MultiCurrencyExchangeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exchangeDataModels.size)
        exchangeDataModels.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
