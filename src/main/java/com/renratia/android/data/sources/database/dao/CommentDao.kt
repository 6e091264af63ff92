/*
 * Room data access for comments: reads one parent's comments along with the author's name and
 * image, counts them, upserts one or many, and deletes by id or all rows.
 */
package com.renratia.android.data.sources.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renratia.android.data.sources.database.entities.CommentEntity
import com.renratia.android.data.sources.database.entities.CommentWithUser

@Dao
interface CommentDao {

    /**
     * Comments with no matching CompanyUser row still come back, with null author fields. The
     * aliases must match the column names in CommentWithUser. Since updatedAt is a String, the
     * newest-first order is a text comparison.
     */
    @Query("SELECT Comment.*, CompanyUser.name AS company_user_name, CompanyUser.imageUrl AS company_user_image_url FROM Comment " +
        "LEFT JOIN CompanyUser ON Comment.companyUserId = CompanyUser.id " +
        "WHERE parentId = :parentId AND parentType = :parentType ORDER BY updatedAt DESC")
    suspend fun getAll(parentId: String, parentType: Int): List<CommentWithUser>

    /**
     * Counts the same rows that getAll filters on, without the join.
     */
    @Query("SELECT COUNT(id) FROM Comment WHERE parentId = :parentId AND parentType = :parentType")
    suspend fun count(parentId: String, parentType: Int): Int

    /**
     * REPLACE overwrites any row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(comment: CommentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(comments: List<CommentEntity>)

    @Query("DELETE from Comment where id = :commentId")
    suspend fun delete(commentId: String)

    @Query("DELETE from Comment")
    suspend fun deleteAll()
}
