/*
 * Room access to company users: looks up one user by id, or upserts one user or a list, replacing
 * rows that have the same id.
 */
package com.renratia.android.data.sources.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renratia.android.data.sources.database.entities.CompanyUserEntity

@Dao
interface CompanyUserDao {

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * from CompanyUser where id = :id")
    suspend fun get(id: String): CompanyUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(companyUser: CompanyUserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(companyUsers: List<CompanyUserEntity>)
}
