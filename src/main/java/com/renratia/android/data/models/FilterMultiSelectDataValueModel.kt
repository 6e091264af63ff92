/*
 * Operator and selected values of a multi-select filter, serialized by Gson as "option" and
 * "value" and carried through Parcels.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.enums.FilterOperatorType

data class FilterMultiSelectDataValueModel(
	@SerializedName("option")
	var filterOperatorType: FilterOperatorType? = null,

	@SerializedName("value")
	var filterValues: List<String> = mutableListOf()
) : BaseDataModel(), Parcelable {

	override fun writeToParcel(
		out: Parcel,
		flags: Int
	) {
		// A 0 or 1 marker comes before the operator name so a null operator survives the round
		// trip. createFromParcel reads the marker before deciding whether to read a name.
		if (filterOperatorType == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeString(filterOperatorType?.name)
		}
		out.writeStringList(filterValues)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FilterMultiSelectDataValueModel> =
			object : Parcelable.Creator<FilterMultiSelectDataValueModel> {
				override fun createFromParcel(source: Parcel): FilterMultiSelectDataValueModel =
					FilterMultiSelectDataValueModel(
						if (source.readInt() == 0) null else FilterOperatorType.valueOf(source.readString()!!),
						source.createStringArrayList()!!
					)

				override fun newArray(size: Int): Array<FilterMultiSelectDataValueModel?> =
					arrayOfNulls(size)
			}
	}
}
