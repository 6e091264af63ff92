/*
 * Models a list of currency entries that Gson fills from a "data" array and that can be written to
 * and rebuilt from an Android Parcel. The outer model writes the list size and then each entry.
 * Each entry writes its id, its type and a 0/1 flag, and writes its attributes only when the flag
 * is 1. Reading must take the same fields in the same order, so each writeToParcel and its CREATOR
 * have to change together.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MultiCurrencyModel(
    @SerializedName("data") var currencyDataModels: List<MultiCurrencyDataModel> = emptyList()
) : BaseDataModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read. For example,
        // two entries give 2 followed by two entry records, and an empty list writes only 0.
        dest.writeInt(currencyDataModels.size)
        for (dataModel in currencyDataModels)
            dataModel.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MultiCurrencyModel> {
        override fun createFromParcel(source: Parcel): MultiCurrencyModel {
            // Reads the count written by writeToParcel; with 0 the loop is skipped and an empty
            // model is returned.
            val multiCurrencyDataSize = source.readInt()
            val multiCurrencyDataModels = ArrayList<MultiCurrencyDataModel>(multiCurrencyDataSize)
            for (index in 0 until multiCurrencyDataSize)
                multiCurrencyDataModels.add(MultiCurrencyDataModel.CREATOR.createFromParcel(source))
            return MultiCurrencyModel(multiCurrencyDataModels)
        }

        override fun newArray(size: Int): Array<MultiCurrencyModel?> = arrayOfNulls(size)
    }

    data class MultiCurrencyDataModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("attributes") var attributes: MultiCurrencyAttributeModel? = null
    ) : BaseDataModel(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type)
            // A leading flag tells whether the attributes follow
            val attributes = attributes
            if (attributes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                attributes.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<MultiCurrencyDataModel> {
            override fun createFromParcel(source: Parcel): MultiCurrencyDataModel {
                val id = source.readString()
                val type = source.readString()
                // Mirrors the flag from writeToParcel: 0 means nothing was written for the
                // attributes, so nothing more is read.
                val multiCurrencyAttributeModel =
                    if (source.readInt() == 0) null
                    else MultiCurrencyAttributeModel.CREATOR.createFromParcel(source)
                return MultiCurrencyDataModel(id, type, multiCurrencyAttributeModel)
            }

            override fun newArray(size: Int): Array<MultiCurrencyDataModel?> = arrayOfNulls(size)
        }
    }
}
