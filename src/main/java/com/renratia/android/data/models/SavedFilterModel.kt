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

/**
 * Saved Filter data model
 */
data class SavedFilterModel(
        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("is_shared")
        var isPublic: Boolean = false,

        @SerializedName("is_default")
        var isDefault: Boolean = false,

        @SerializedName("is_system_filter")
        var isSystemFilter: Boolean = false,

        @SerializedName("entity_type")
        var entityType: EntityType = EntityType.SAVED_SEARCH,

        @SerializedName("search_entity_type")
        var searchEntityType: EntityType? = null,

        @SerializedName("criteria")
        var params: SavedSearchParamsSerializer? = null

) : BaseDataModel(), IHasId, IHasDisplayName, Comparable<SavedFilterModel> {

    /**
     * Marks saved filter as currently selected
     */
    @Transient
    var isSelected: Boolean = false

    /**
     * Marks saved filter as editable
     */
    @Transient
    var isEditiable = true

    /**
     * Returns the name; a value set here is stored but not read.
     */
    @Transient
    override var displayName: String? = null
        get() = name

    /**
     * Starts with an empty params object rather than null, so addSortParams and
     * getDynamicParameters act on it from the first use.
     */
    constructor(name: String) : this() {
        this.name = name
        this.params = SavedSearchParamsSerializer()
    }

    /**
     * Validates if Saved Search has any filters applied
     * @return true if has any active filters selected
     */
    val hasActiveFilters: Boolean
        get() = !getDynamicParameters().map.isNullOrEmpty()

    /**
     * Gets dynamic parameters that are applied to current filter
     * @return dynamic parameters applied to current filter
     */
    fun getDynamicParameters(): DynamicParameters {
        // Builds a new DynamicParameters on each call. With null params the map stays empty, so
        // hasActiveFilters is false.
        return DynamicParameters().apply {
            params?.let {
                this.map.putAll(it)

                // Schema and sort keys are dropped so that sorting alone never counts as an active
                // filter.
                this.map.remove("filter_schema_v2")
                this.map.remove("sort_dir")
                this.map.remove("sort_name")
            }
        }
    }

    /**
     * Applies default sort parameters for a given entity type to the params of current Filter
     * @param entityType: entity type of the model to define default sort params
     */
    fun addSortParams(entityType: EntityType) {
        // Does nothing to the params when they are null; the defaults are still looked up.
        val sortParams = SortFieldsUtil.getDefaultSortParams(entityType)
        this.params?.let { params ->
            params["sort_name"] = sortParams.sortName
        }
        this.params?.let { params ->
            params["sort_dir"] = sortParams.sortDir
        }
    }

    /**
     * Compares two filters
     * @return: comparison of ids if both filters have one; otherwise the reversed comparison of names
     * if both have a name and the same search entity type; -1 in all other cases
     */
    override fun compareTo(other: SavedFilterModel): Int {

        // Id ordering wins whenever both ids exist, even if the names differ.
        if (this.id != null && other.id != null) {
            return this.id!!.compareTo(other.id!!)
        }

        if (this.name != null && other.name != null && other.searchEntityType == this.searchEntityType) {
            // Operands are reversed, so names sort descending: with this "A" and other "B",
            // "B".compareTo("A") is positive and "A" sorts after "B".
            return other.name!!.compareTo(this.name!!)
        }

        return -1
    }

    /**
     * Compares [SavedSearchParamsSerializer] with the params of a given filter
     * @param other: filter to compare the params with
     * @return true if the params serialize to the same JSON, false - otherwise
     */
    fun isEqual(other: SavedFilterModel): Boolean {
        // Both null gives true; exactly one null gives false.
        val params1 = this.params?.toJson()
        val params2 = other.params?.toJson()

        return params1 == params2
    }

    /**
     * Clones the whole model to avoid changes in the original one
     * @return cloned model
     */

    fun clone(): SavedFilterModel {

        val filter = SavedFilterModel()

        filter.id = this.id
        filter.name = this.name
        filter.isPublic = this.isPublic
        filter.isDefault = this.isDefault
        filter.isSystemFilter = this.isSystemFilter
        filter.entityType = this.entityType
        // Copies the params map, so entries put into the clone's params leave the original's alone.
        filter.params = this.params?.let { SavedSearchParamsSerializer().apply { putAll(it) } }
        filter.searchEntityType = this.searchEntityType

        return filter
    }

    /**
     * Compares the serialized fields only; isSelected, isEditiable and displayName are left out.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SavedFilterModel) return false

        if (this.id != other.id) return false

        if (this.name != other.name) return false

        if (this.isPublic != other.isPublic) return false

        if (this.isDefault != other.isDefault) return false

        if (this.isSystemFilter != other.isSystemFilter) return false

        if (this.entityType != other.entityType) return false

        if (this.searchEntityType != other.searchEntityType) return false

        if (this.params != other.params) return false

        return true
    }

    /**
     * Must combine the same fields as equals so that equal filters hash equally.
     */
    override fun hashCode(): Int {

        var result = id?.hashCode() ?: 0

        result = 31 * result + (name?.hashCode() ?: 0)

        result = 31 * result + isPublic.hashCode()

        result = 31 * result + isDefault.hashCode()

        result = 31 * result + isSystemFilter.hashCode()

        result = 31 * result + entityType.hashCode()

        result = 31 * result + (searchEntityType?.hashCode() ?: 0)

        result = 31 * result + (params?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "SavedFilterModel(id=$id, name=$name, isPublic=$isPublic, isDefault=$isDefault, " +
                "isSystemFilter=$isSystemFilter, entityType=$entityType, searchEntityType=$searchEntityType, " +
                "params=$params)"
    }

    /**
     * Field order here must match the constructor argument order read in Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(id)
        out.writeString(name)
        // Booleans go out as 1 or 0 and are read back as "not 0".
        out.writeInt(if (isPublic) 1 else 0)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (isSystemFilter) 1 else 0)
        // Written by enum name and read back with valueOf, which throws if the name is not a
        // constant.
        out.writeString(entityType.name)

        // A presence flag precedes the optional type so that null can be told apart on read.
        if (searchEntityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(searchEntityType?.name)
        }

        // Params travel as a Serializable, so SavedSearchParamsSerializer must be serializable.
        out.writeSerializable(params)
    }

    class Creator : Parcelable.Creator<SavedFilterModel> {
        override fun createFromParcel(parcel: Parcel): SavedFilterModel {
            return SavedFilterModel(
                    parcel.readSerializable() as BigInteger?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    EntityType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else EntityType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as SavedSearchParamsSerializer?
            )
        }

        override fun newArray(size: Int): Array<SavedFilterModel?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedFilterModel> = Creator()
    }
}
