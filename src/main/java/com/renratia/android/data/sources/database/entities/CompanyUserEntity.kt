/*
 * Room table of company users keyed by id; CommentDao joins its name and imageUrl onto comments.
 */
package com.renratia.android.data.sources.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CompanyUser")
data class CompanyUserEntity(
    @PrimaryKey val id: String,
    val name: String,
    val imageUrl: String
)
