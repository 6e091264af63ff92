/*
 * Pairs a field collection with its field definitions: Room loads every EntityFieldDefinition row
 * whose collectionId equals the collection's id, each with its options.
 */
package com.renratia.android.data.sources.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class EntityFieldCollectionWithFieldDefinitions(
    @Embedded val fieldCollection: EntityFieldCollectionEntity,
    @Relation(
        entity = EntityFieldDefinitionEntity::class,
        parentColumn = "id",
        entityColumn = "collectionId"
    )
    val fieldDefinitions: List<EntityFieldDefinitionWithFieldOptions>
)
