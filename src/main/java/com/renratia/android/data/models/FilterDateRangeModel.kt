/*
 * Holds one relative date bound as a unit name and an integer offset, used as the from or to bound
 * of FilterDateModel. Equality and hashing use only unit and offset. The bound can be turned into
 * a Gson JsonObject, and it is parcelled in a fixed field order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger
import java.util.Objects

data class FilterDateRangeModel(
        @SerializedName("id") override var id: BigInteger? = null,
        @SerializedName("unit") var unit: String? = null,
        @SerializedName("offset") var offset: Int = 0) : BaseDataModel(), IHasId, Parcelable {

    /**
     * Reads id, unit and offset in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigInteger?,
        parcel.readString(),
        parcel.readInt())

    /**
     * id is ignored, so a saved bound and an unsaved one with the same unit and offset compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FilterDateRangeModel
        return offset == that.offset &&
                unit == that.unit
    }

    override fun hashCode(): Int {
        return Objects.hash(unit, offset)
    }

    /**
     * id is left out of the JSON. A null unit becomes a JSON null, and offset is always written as
     * a number, so the default yields "offset":0.
     */
    fun toJsonObject(): JsonObject {
        return JsonObject().also {
            it.addProperty("unit", unit)
            it.add("offset", JsonPrimitive(offset))
        }
    }

    override fun toString(): String {
        return "FilterDateRangeModel(id=$id, unit=$unit, offset=$offset)"
    }

    /**
     * The field order here must stay in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(unit)
        parcel.writeInt(offset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDateRangeModel> {
            override fun createFromParcel(parcel: Parcel): FilterDateRangeModel {
                return FilterDateRangeModel(parcel)
            }

            override fun newArray(size: Int): Array<FilterDateRangeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
