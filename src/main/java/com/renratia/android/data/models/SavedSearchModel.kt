/*
 * Holds a saved search (id, name, flags, timestamps, entity type and criteria), read from JSON by
 * the Gson field names and passed between Android components as a Parcelable. The criteria map
 * also supplies request parameters: addSortParams writes the entity type's default sort keys into
 * it, and dynamicParameters copies it out without those two keys. compareTo orders models by id,
 * falling back to name. writeToParcel and Creator must write and read fields in the same order.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.serialization.SavedSearchParamsSerializer
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import java.math.BigInteger

data class SavedSearchModel(

        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("is_default")
        var isDefault: Boolean = false,

        @SerializedName("is_system_filter")
        var isSystemFilter: Boolean = false,

        @SerializedName("created_timestamp")
        var createdTimestamp: Long = 0,

        @SerializedName("updated_timestamp")
        var updatedTimestamp: Long = 0,

        @SerializedName("search_entity_type")
        var searchEntityType: EntityType? = null,

        @SerializedName("criteria")
        var params: SavedSearchParamsSerializer? = null,

        @SerializedName("hasCustomFilters")
        var hasCustomFilters: Boolean = true

) : BaseDataModel(), IHasId, IHasDisplayName, Comparable<SavedSearchModel> {

    // The stored value is kept, but the shown name is always the model's name
    @Transient
    override var displayName: String? = null
        get() = name

    /**
     * Sets params to an empty serializer so that a later addSortParams has a map to write into.
     */
    constructor(name: String) : this() {
        this.name = name
        this.params = SavedSearchParamsSerializer()
    }

    /**
     * Builds a {@link DynamicParameters} object from this model's criteria, without the sort parameters.
     */
    val dynamicParameters: DynamicParameters
        get() {
            // A new object is built on each read, so changes to it do not reach this model's
            // params; it stays empty when params is null.
            val dynamicParameters = DynamicParameters()
            if (this.params != null) {
                dynamicParameters.map.putAll(this.params!!)
                // The sort keys are removed only from the copy, so params still holds them.
                dynamicParameters.map.remove("sort_dir")
                dynamicParameters.map.remove("sort_name")
            }
            return dynamicParameters
        }

    /**
     * Adds the default sort parameters of the entity type to the Model.
     *
     * @param entityType the entity type
     */
    fun addSortParams(entityType: EntityType) {
        val sortParams = SortFieldsUtil.getDefaultSortParams(entityType)
        // The safe calls mean nothing is added when params is null.
        params?.put("sort_name", sortParams.sortName)
        params?.put("sort_dir", sortParams.sortDir)
    }

    //region ------------------------------------------ Comparable

    override fun compareTo(other: SavedSearchModel): Int {
        // With both ids present they are compared ascending, and names are not used.
        return if (this.id != null && other.id != null)
            this.id!!.compareTo(other.id!!)
        else when {
                // Names compare in reverse: with this named "A" and other named "B",
                // "B".compareTo("A") is positive, so "A" ranks after "B". Differing entity types
                // or a missing name give -1.
                this.name != null && other.name != null && other.searchEntityType == this.searchEntityType ->
                    other.name!!.compareTo(this.name!!)
                else -> -1
            }
    }

    //endregion

    //region ------------------------------------------ Parcelable

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.id)

        out.writeString(this.name)
        out.writeInt(if (this.isDefault) 1 else 0)
        out.writeInt(if (this.isSystemFilter) 1 else 0)
        out.writeLong(this.createdTimestamp)
        out.writeLong(this.updatedTimestamp)

        // A 0/1 presence flag comes before the enum name, so createFromParcel knows whether to
        // read a string.
        if (this.searchEntityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.searchEntityType!!.name)
        }

        // params travels as a Serializable and is cast back to SavedSearchParamsSerializer when
        // read.
        out.writeSerializable(this.params)
        out.writeInt(if (this.hasCustomFilters) 1 else 0)
    }

    class Creator : Parcelable.Creator<SavedSearchModel> {
        override fun createFromParcel(parcel: Parcel): SavedSearchModel {
            // Named arguments still run in the order written, so reads follow writeToParcel's
            // order.
            return SavedSearchModel(
                    id = parcel.readSerializable() as BigInteger?,
                    name = parcel.readString(),
                    isDefault = parcel.readInt() != 0,
                    isSystemFilter = parcel.readInt() != 0,
                    createdTimestamp = parcel.readLong(),
                    updatedTimestamp = parcel.readLong(),
                    searchEntityType = if (parcel.readInt() == 0)
                        null
                    else EntityType.valueOf(parcel.readString()!!),
                    params = parcel.readSerializable() as SavedSearchParamsSerializer?,
                    hasCustomFilters = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls that the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<SavedSearchModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearchModel> = Creator()
    }

    //endregion

}
