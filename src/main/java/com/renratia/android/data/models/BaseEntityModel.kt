package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasCreatedDate
import com.renratia.android.data.models.interfaces.IHasDisplayDescription
import com.renratia.android.data.models.interfaces.IHasEntityType
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.Date
import java.util.Objects

/**
 * Represented of core base entiity type models for core api response objects
 */
open class BaseEntityModel : BaseDataModel, IHasId, IHasEntityType, IHasCreatedDate, IListItemContract, IHasDisplayDescription, Comparable<BaseEntityModel> {

    /**
     * Transient, so the id is never sent by toJson nor filled by Gson; idStr sets it.
     */
    @Transient
    override var id: BigInteger?  = null

    @SerializedName("entity_type")
    override var entityType: EntityType   = EntityType.UNDEFINED

    @SerializedName("created_timestamp")
    var createdTimestamp: Long?  = null

    @SerializedName("created_date")
    var createdDate: String?  = null

    @SerializedName("updated_timestamp")
    var updatedTimestamp: Long?  = null

    @SerializedName("updated_date")
    var updatedDate: String?  = null

    @Transient
    var isSelected: Boolean  = false

    /**
     * Related to to add new or edit existing  [EntityType]
     */
    @Transient
    var parent: BaseEntityModel?  = null

    @Transient
    override var displayName: String?  = ""

    @Transient
    override var displayDescription: String?  = ""

    @Transient
    private var dbFlowJson: String?  = null

    /**
     * True while the model has no id.
     */
    val isNew  get() = id == null

    constructor()

    constructor(entityType: EntityType) : this() {
        this.entityType = entityType
    }

    /**
     * Determines if the model is of a type that uses the entity association flow.
     */
    open fun supportsEntityAssociation()  = false

    /**
     * Sets a new object of the associated entity type with the given id as the parent.
     * @param associatedEntityType   the type of associated entity
     * @param associatedEntityId     the id
     */
    fun setAssociation(associatedEntityType: EntityType?, associatedEntityId: BigInteger?)  {
        // Parent becomes null when the type yields no object; otherwise it is a fresh object
        // carrying only the id.
        this.parent = EntityType.createNewObjectFromType(associatedEntityType)?.apply { id = associatedEntityId }
    }


    /**
     * With a case-insensitive name match, orders by id, a model with an id before one without.
     * Otherwise names compare ignoring case; a null name sorts before a non-null name.
     */
    override fun compareTo(other: BaseEntityModel): Int { return when {
        id != null && displayName.equals(other.displayName, true) -> id!!.compareTo(other.id ?: return -1)
        other.id != null && displayName.equals(other.displayName, true) -> 1
        displayName != null && other.displayName != null -> displayName!!.compareTo(other.displayName!!, true)
        displayName == other.displayName -> 0
        displayName == null -> -1
        else -> 1
    } }

    /**
     * With an id, only ids are compared; without, names are compared ignoring case. Other must be
     * a BaseEntityModel.
     */
    override fun equals(other: Any?)  = when {
        other == null -> false
        id != null -> id == (other as BaseEntityModel).id
        else -> displayName.equals((other as BaseEntityModel).displayName, true)
    }

    override fun hashCode()  = Objects.hash(id)

    /*
    Transient properties signal local state/ui bound variables that shouldn't be serialized back to api
     */

    @Transient
    override var idStr: String?  = null
        get() =  id?.toString()
        set(value)  {
            // The getter ignores this field and reads id, so a null id reads as null.
            field = value
            if (value != null) {
                // Must be a decimal integer string, or BigInteger throws NumberFormatException.
                id = BigInteger(value)
            }
        }


    @Transient
    override var icon: Int  = 0

    /**
     * Provides the initial color set
     */
    @Transient
    var initialColor: Int  = -1

    /**
     * Provides the initial background color set
     */
    @Transient
    var initialBackgroundColor: Int  = -1

    /**
     * Provides an indicator if the item should be able to be editable by an end user.
     */
    @Transient
    open val isEditable  = true

    /**
     * A stored timestamp wins; otherwise createdDate is parsed with the display format, an empty
     * string standing in for no date.
     */
    override fun getCreatedTimestampInSeconds()= createdTimestamp ?: DateUtil.convertStringToUnixTimestampInSeconds(createdDate ?: "", DateUtil.displayDateFormat)

    override fun setCreatedTimestampInSeconds(value: Long)  {
        createdTimestamp = value
        // Value is in seconds, scaled to milliseconds for Date, so 1,000 becomes 1,000,000. Zero
        // clears the date.
        createdDate = if(value == 0L) "" else DateUtil.getDateFormat("MM/dd/yyyy").format(Date(value * 1000))
    }

}
