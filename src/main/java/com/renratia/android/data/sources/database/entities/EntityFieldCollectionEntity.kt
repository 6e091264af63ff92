/*
 * Room table of field collections. Every column is nullable and defaults to null, even the primary
 * key id, and entityType holds an EntityType value.
 */
package com.renratia.android.data.sources.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renratia.android.utils.constants.EntityType

@Entity(tableName = "EntityFieldCollection")
data class EntityFieldCollectionEntity(
    @PrimaryKey val id: String? = null,
    val lastSyncTimestamp: Long? = null,
    val entityType: EntityType? = null,
    val purpose: String? = null,
    val pipelineId: String? = null
)
