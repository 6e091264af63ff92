/*
 * Room table of comments keyed by id. Each row points to its parent through parentId and
 * parentType, and to its author through companyUserId.
 */
package com.renratia.android.data.sources.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Comment")
data class CommentEntity(
    @PrimaryKey val id: String,
    val lastSyncTimestamp: Long,
    val type: String,
    val body: String,
    val createdAt: String,
    val updatedAt: String,
    val parentId: String,
    val parentType: Int,
    val companyUserId: String
)
