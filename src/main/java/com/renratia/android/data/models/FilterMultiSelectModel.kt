/*
 * Holds a filter operator and the list of selected string values; Gson maps them to "option" and
 * "value", and Parcelable carries them between Android components. writeToParcel writes a presence
 * flag, then the operator's enum name only when it is set, then the string list. createFromParcel
 * reads these back in the same order, so the two methods must change together.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.FilterOperatorType

data class FilterMultiSelectModel (
    @SerializedName("option")
    var filterOperatorType: FilterOperatorType? = null,
    @SerializedName("value")
    var filterValues: MutableList<String> = mutableListOf()
): BaseDataModel(), Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<FilterMultiSelectModel> {
            override fun createFromParcel(parcel: Parcel): FilterMultiSelectModel {
                // A flag of 0 means no name string follows, so the next read must be the list;
                // reading a name here would misalign the parcel.
                val hasNullFilterType = parcel.readInt() == 0
                return FilterMultiSelectModel(
                    filterOperatorType = if (hasNullFilterType) null else FilterOperatorType.valueOf(parcel.readString()!!),
                    filterValues = parcel.createStringArrayList() ?: mutableListOf()
                )
            }
            override fun newArray(size: Int): Array<FilterMultiSelectModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val filterOption = filterOperatorType
        if (filterOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(filterOption.name)
        }
        parcel.writeStringList(filterValues)
    }

    override fun describeContents(): Int = 0
}
