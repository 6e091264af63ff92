/*
 * Models a date filter whose from and to bounds are either plain date strings or
 * FilterDateRangeModel unit/offset pairs, with mode and version alongside. Secondary constructors
 * build each form, and description turns whichever form is present into display text. Equality and
 * hashing ignore id. Parcelling writes and reads the five fields in one fixed order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.FilterDateType
import java.math.BigInteger
import java.util.Objects

data class FilterDateModel(
        @SerializedName("id") override var id: BigInteger? = null,
        @SerializedName("mode") var mode: String? = null,
        @SerializedName("version") var version: Int = 0,
        @SerializedName("from") var fromDateRange: Any? = null,
        @SerializedName("to") var toDateRange: Any? = null) : BaseDataModel(), IHasId, Parcelable {

    /**
     * Reads back in exactly the order writeToParcel writes (id, mode, version, from, to); changing
     * either side alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as BigInteger?,
            parcel.readString(),
            parcel.readInt(),
            parcel.readValue(FilterDateModel::class.java.classLoader),
            parcel.readValue(FilterDateModel::class.java.classLoader))

    constructor(version: Int, mode: String?, fromDateRange: String?, toDateRange: String?)
            : this() {
        this.mode = mode
        this.version = version
        this.fromDateRange = fromDateRange
        this.toDateRange = toDateRange
    }

    /**
     * A null filterDateType still yields two range models, each with a null unit and an offset of
     * 0, because of the safe calls and the elvis defaults.
     */
    constructor(version: Int, mode: String?, filterDateType: FilterDateType?)
            : this(version, mode, FilterDateRangeModel(null, filterDateType?.fromUnit, filterDateType?.fromOffset
            ?: 0),
            FilterDateRangeModel(null, filterDateType?.toUnit, filterDateType?.toOffset ?: 0))

    constructor(version: Int, mode: String?, fromDateRange: FilterDateRangeModel?, toDateRange: FilterDateRangeModel?)
            : this() {
        this.mode = mode
        this.version = version
        this.fromDateRange = fromDateRange
        this.toDateRange = toDateRange
    }

    /**
     * A range model in either bound wins: the title comes from the FilterDateType matched to this
     * filter. Otherwise two string bounds go to DateUtil with a flag that is true for recurring
     * mode. When neither bound is a range model or a string, the text is null.
     */
    val description: String? get() {
        return (if (this.fromDateRange is FilterDateRangeModel || this.toDateRange is FilterDateRangeModel)
            FilterDateType.getFilterDateType(this)?.getTitle() else if (this.fromDateRange is String || this.toDateRange is String)
            DateUtil.getFilterFormattedDate(
                    this.fromDateRange as String?,
                    this.toDateRange as String?,
                    this.mode == AppConstants.DateFilterMode.RECURRING.value)
        else null).let {
            // In recurring mode, non-null text is wrapped in the filter_recurring_value resource
            // string; null stays null, so callers must handle a missing description.
            return@let if (this.mode == AppConstants.DateFilterMode.RECURRING.value && it != null)
                PWApp.get().getString(R.string.filter_recurring_value, it) else it
        }
    }

    /**
     * id is left out, so two filters with the same version, mode and bounds are equal even when
     * their ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FilterDateModel
        return version == that.version &&
                mode == that.mode &&
                fromDateRange == that.fromDateRange &&
                toDateRange == that.toDateRange
    }

    /**
     * Hashes the same four fields that equals compares, so equal filters always share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(version, mode, fromDateRange, toDateRange)
    }

    override fun toString(): String {
        return "FilterDateModel(id=$id, mode=$mode, version=$version, fromDateRange=$fromDateRange, toDateRange=$toDateRange)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(mode)
        parcel.writeInt(version)
        // writeValue records the runtime type, so a bound may be a String, a Parcelable range
        // model or null; the class loader passed when reading resolves the range model.
        parcel.writeValue(fromDateRange)
        parcel.writeValue(toDateRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDateModel> {
            override fun createFromParcel(parcel: Parcel): FilterDateModel {
                return FilterDateModel(parcel)
            }

            override fun newArray(size: Int): Array<FilterDateModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
