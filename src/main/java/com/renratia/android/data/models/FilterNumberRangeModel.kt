/*
 * Models an optional numeric range with an id. Gson maps it to "id", "from" and "to". For
 * Parcelable, writeToParcel stores the three values as Serializable in a fixed order (id, from,
 * to), and createFromParcel reads them back in that order. description builds a localized label
 * from app string resources, choosing the template by which bounds are present. The string getters
 * return the raw values for editing.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat

data class FilterNumberRangeModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("from")
    var fromNumber: BigDecimal? = null,
    @SerializedName("to")
    var toNumber: BigDecimal? = null
)  : BaseDataModel(), IHasId, Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<FilterNumberRangeModel> {
            override fun createFromParcel(parcel: Parcel): FilterNumberRangeModel {
                return FilterNumberRangeModel(
                    parcel.readSerializable() as BigInteger?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?)
            }
            override fun newArray(size: Int): Array<FilterNumberRangeModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeSerializable(fromNumber)
        parcel.writeSerializable(toNumber)
    }

    override fun describeContents(): Int = 0

    val description: String get() {
        // Keeps up to five fraction digits and drops trailing zeros: 12.50 gives "12.5" and 3
        // gives "3".
        val format = DecimalFormat("0.#####")
        return when {
            fromNumber != null && toNumber != null ->
                PWApp.get().getString(R.string.filter_from_to, format.format(fromNumber), format.format(toNumber))
            // With no bounds there is no label at all, not an empty template.
            fromNumber == null && toNumber == null -> ""
            // Only one bound can be null here, so this branch means "up to toNumber" and the else
            // branch means "from fromNumber".
            fromNumber == null ->
                PWApp.get().getString(R.string.filter_to_number_only, format.format(toNumber))
            else ->
                PWApp.get().getString(R.string.filter_from_number_only, format.format(fromNumber))
        }
    }

    fun getFromNumberString(): String {
        // The value is unformatted, unlike description, and becomes empty when null.
        return fromNumber?.toString() ?: ""
    }

    fun getToNumberString(): String {
        return toNumber?.toString() ?: ""
    }
}
