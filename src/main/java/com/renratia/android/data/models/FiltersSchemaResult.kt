/*
 * Holds the filter groups of a schema response and turns their state into DynamicParameters for a
 * request. Each group carries a pending value, marked by isUnsaved, and may hold a saved
 * tempModel. reset and clear restore defaults, and toDynamicParameters gives pending values
 * precedence over saved ones. The Parcelable form writes only a marker int, so unparcelling yields
 * an empty result without any groups.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import java.math.BigInteger

class FiltersSchemaResult : BaseDataModel(), Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<FiltersSchemaResult> = object : Parcelable.Creator<FiltersSchemaResult> {
            override fun createFromParcel(parcel: Parcel): FiltersSchemaResult {
                // Consumes the marker written by writeToParcel.
                parcel.readInt()
                return FiltersSchemaResult()
            }
            override fun newArray(size: Int): Array<FiltersSchemaResult?> = arrayOfNulls(size)
        }
    }

    @SerializedName("filters")
    var filterGroups: MutableList<FilterGroupModel> = mutableListOf()
        get() = field.filter {
            !it.isRestricted() && it.isVisible
        }.toMutableList()

    val hasUnSaved: Boolean get() {
        return filterGroups.any { it.isUnsaved }
    }

    val hasSaved: Boolean get() {
        return filterGroups.any { it.tempModel != null }
    }

    /**
     * Copies only the groups that the filtered getter returns, not hidden or restricted ones.
     */
    fun getAllFilterGroups(): ArrayList<FilterGroupModel> {
        val allFilterGroups: ArrayList<FilterGroupModel> = arrayListOf()
        filterGroups.forEach { allFilterGroups.add(it) }
        return allFilterGroups
    }

    fun reset() {
        filterGroups.forEach { it.selectDefault() }

    }

    /**
     * A group with a saved tempModel is also marked unsaved, so toDynamicParameters sends its
     * default instead of the saved value.
     */
    fun clear() {
        filterGroups.forEach {
            if (it.tempModel != null) {
                it.selectDefault()
                it.isUnsaved = true
            } else {
                it.selectDefault()
            }
        }
    }

    private fun getNonDefaultFilterGroupCount(): Int = filterGroups.fold(0) { acc, next ->
        if (next.isRestricted() || next.isDefault()) { acc }  else { acc + 1 }
    }

    fun toDynamicParameters(entityType: EntityType?, pipelineId: BigInteger? = null) : DynamicParameters {
        val dynamicParameters = DynamicParameters()

        // The flag is set once any group is neither restricted nor at its default.
        if (getNonDefaultFilterGroupCount() > 0) {
            dynamicParameters.hasCustomFilters = true
        }

        filterGroups.forEach {
            if (it.isUnsaved || it.tempModel != null) {
                val key = it.filterKey
                // A pending value takes precedence over tempModel. A null result removes the key
                // rather than sending null.
                val value = if (it.isUnsaved) it.toDynamicParameter() else it.tempModel
                if (key != null) {
                    if (value == null) {
                        dynamicParameters.remove(key)
                    } else {
                        dynamicParameters.put(key, value)
                    }
                }
            }
        }

        // pipeline_id is added only for deals with a known pipeline, after the group values.
        if (entityType === EntityType.DEAL && pipelineId != null) {
            dynamicParameters.put("pipeline_id", pipelineId)
        }

        return dynamicParameters
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0
}
