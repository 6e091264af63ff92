/*
 * Models a related-link custom field, whose attributes tie a source entity to a target entity
 * under one custom field definition, mapped from JSON by Gson. Callers build it either from
 * separate target values or from a target entity model, and both constructors write only into the
 * nested attributes. List display reads the name from those attributes and the id from the link
 * itself. Sorting orders links by target name, then by id.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class RelatedLinkModel(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("type")
    var type: String = FIELD_TYPE,

    @SerializedName("attributes")
    var attributesModel: AttributesModel = AttributesModel()

) : BaseDataModel(), Comparable<RelatedLinkModel>, IListItemContract {

    /**
     * Takes the link id directly and copies the target values as given; the source id and type
     * stay null when no source model is passed.
     */
    constructor(
        id: String,
        definitionId: BigInteger?,
        sourceEntityModel: CoreEntityModel?,
        targetEntityId: BigInteger?,
        targetName: String?,
        targetEntityType: EntityType?
    ): this(id) {
        attributesModel.customFieldDefinitionId = definitionId
        attributesModel.sourceEntityId = sourceEntityModel?.id
        attributesModel.sourceEntityType = sourceEntityModel?.entityType
        attributesModel.targetEntityId = targetEntityId
        attributesModel.targetName = targetName
        attributesModel.targetEntityType = targetEntityType
    }

    /**
     * Uses the target entity's idStr as the link id, so a target without one gives a link with a
     * null id.
     */
    constructor(
        definitionId: BigInteger?,
        sourceEntityModel: CoreEntityModel?,
        targetEntityModel: BaseEntityModel
    ): this(targetEntityModel.idStr) {
        attributesModel.customFieldDefinitionId = definitionId
        attributesModel.sourceEntityId = sourceEntityModel?.id
        attributesModel.sourceEntityType = sourceEntityModel?.entityType
        attributesModel.targetEntityId = targetEntityModel.id
        attributesModel.targetName = targetEntityModel.displayName
        attributesModel.targetEntityType = targetEntityModel.entityType
    }

    companion object {
        const val FIELD_TYPE = "field/related-link"
    }

    /**
     * Ids are Strings, so ties compare them as text: for "Acme" against "acme" with ids "10" and
     * "9", "10" sorts first.
     */
    override fun compareTo(other: RelatedLinkModel): Int {
        if (displayName.equals(other.displayName, true)) {
            // Names that match ignoring case fall back to comparing ids; a link with an id sorts
            // before one without, and two without are equal.
            return other.id?.let { id?.compareTo(it) ?: 1 } ?: if (id == null) 0 else -1
        } else {
            // Ordering is by display name ignoring case; a null name sorts before a non-null name.
            return other.displayName?.let { displayName?.compareTo(it, true) ?: -1 } ?: 1
        }
    }

    /**
     * Starts at 0 and nothing in this class assigns it.
     */
    @Transient
    override var icon = 0

    /**
     * The getter ignores the backing field, so reads always return the attributes' target name
     * whatever was assigned.
     */
    @Transient
    override var displayName: String? = null
        get() = attributesModel.targetName

    /**
     * Same pattern: reads always return the link's own id, not the attributes' id.
     */
    @Transient
    override var idStr: String? = null
        get() = id

    /**
     * Matches the JSON "attributes" object; its own id is separate from the link's id, and neither
     * constructor sets it.
     */
    data class AttributesModel(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("custom_field_definition_id")
        var customFieldDefinitionId: BigInteger? = null,

        @SerializedName("source_id")
        var sourceEntityId: BigInteger? = null,

        @SerializedName("source_type")
        var sourceEntityType: EntityType? = null,

        @SerializedName("target_id")
        var targetEntityId: BigInteger? = null,

        @SerializedName("target_name")
        var targetName: String? = null,

        @SerializedName("target_type")
        var targetEntityType: EntityType? = null

    ) : BaseDataModel()
}
