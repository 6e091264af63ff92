/*
 * Links a source entity to a target entity and orders such links by the target's display name. The
 * secondary constructors build placeholder entities from a type and an id, so an association can
 * be made from ids alone.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Represents association of two entities
 */
data class AssociationModel(
        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("source")
        var source: BaseEntityModel? = null,

        @SerializedName("entity")
        var entity: BaseEntityModel? = null
) : BaseDataModel(), IHasId, Comparable<AssociationModel> {

        /**
         * Builds the source as a new object of the given type that holds only the id; if
         * createNewObjectFromType returns null, source stays null.
         */
        constructor(associationId: BigInteger?,
                    sourceEntityType: EntityType?,
                    sourceId: BigInteger?,
                    entity: BaseEntityModel?) : this() {

                id = associationId
                this.entity = entity

                val newEntity = EntityType.createNewObjectFromType(sourceEntityType)
                newEntity?.id = sourceId
                source = newEntity
        }

        /**
         * Delegates source setup to the constructor above with a null entity, then builds the
         * target the same way from its type and id.
         */
        constructor(associationId: BigInteger,
                    sourceEntityType: EntityType?,
                        sourceId: BigInteger?,
                        entityType: EntityType?,
                        entityId: BigInteger?) : this(associationId, sourceEntityType, sourceId, null) {

                val entity = EntityType.createNewObjectFromType(entityType)
                entity?.id = entityId
                this.entity = entity
        }

        /**
         * Compare by sorting Associations by their displayable name
         */
        override operator fun compareTo(other: AssociationModel): Int {
                // A missing name sorts after any present name; two missing names are equal.
                val otherDisplayName: String? = other.entity?.displayName // nulls to end
                val displayName: String? = entity?.displayName
                if (displayName == null) return if (otherDisplayName == null) 0 else 1
                if (otherDisplayName == null) return -1

                // When both names are present they are compared ignoring case, so "alpha" sorts
                // before "Beta".
                return displayName.compareTo(otherDisplayName, true) // ignore case
        }
}
