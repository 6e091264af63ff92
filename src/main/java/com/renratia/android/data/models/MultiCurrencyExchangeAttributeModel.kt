/*
 * Carries a USD rate with its created and updated timestamps, filled by Gson and passed through a
 * Parcel. Because each field is nullable, writeToParcel puts an int flag before every value, 1 for
 * present and 0 for null, and the Parcel constructor reads that flag to decide whether a value
 * follows.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MultiCurrencyExchangeAttributeModel(
    @SerializedName("created_timestamp")
    var createdTimestamp: Long? = null,

    @SerializedName("updated_timestamp")
    var updatedTimestamp: Long? = null,

    @SerializedName("usd_rate")
    var usdRate: Double? = null
) : BaseDataModel(), Parcelable {
    /**
     * Example: usdRate 1.25 with both timestamps null is written as the ints 0, 0, 1 and then the
     * double 1.25, so only the third flag is followed by a value read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {parcel.readLong()},
        if (parcel.readInt() == 0) null else {parcel.readDouble()}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable access for createdTimestamp
        createdTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        // Nullable access for updatedTimestamp
        updatedTimestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        // Nullable access for usdRate
        usdRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MultiCurrencyExchangeAttributeModel> {
        override fun createFromParcel(parcel: Parcel): MultiCurrencyExchangeAttributeModel =
            MultiCurrencyExchangeAttributeModel(parcel)

        override fun newArray(size: Int): Array<MultiCurrencyExchangeAttributeModel?> =
            arrayOfNulls(size)
    }
}
