/*
 * Defines the app's Room database over comment, company-user and entity-field-collection tables,
 * with DBTypeConverter handling column types. It hands out one shared instance, which getDatabase
 * builds lazily on first call. The DAO properties give access to the tables.
 */
package com.renratia.android.data.sources.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renratia.android.data.sources.database.dao.CommentDao
import com.renratia.android.data.sources.database.dao.CompanyUserDao
import com.renratia.android.data.sources.database.dao.NotificationDAO
import com.renratia.android.data.sources.database.entities.CommentEntity
import com.renratia.android.data.sources.database.entities.CompanyUserEntity
import com.renratia.android.data.sources.database.entities.EntityFieldCollectionEntity
import com.renratia.android.data.sources.database.typeconverter.DBTypeConverter

@Database(entities = [CommentEntity::class, CompanyUserEntity::class, EntityFieldCollectionEntity::class], version = 1)
@TypeConverters(DBTypeConverter::class)
abstract class CopperDatabase : RoomDatabase() {

    companion object {
        private const val DATABASE_NAME = "CopperDatabase"

        @Volatile
        private var INSTANCE: CopperDatabase? = null

        fun getDatabase(context: Context): CopperDatabase {
            // INSTANCE is checked again inside the lock because another thread may have built the
            // database while this one waited. Without the second check, two instances could be
            // created.
            return INSTANCE ?: synchronized(this) {
                // Using applicationContext avoids holding on to a short-lived context.
                // fallbackToDestructiveMigration drops and recreates the tables, losing their
                // data, when no migration path exists from the stored version.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    CopperDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    abstract val commentDao: CommentDao
    abstract val companyUserDao: CompanyUserDao
    abstract val notificationDAO: NotificationDAO

}
