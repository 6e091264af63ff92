/*
 * Registers a Room DAO interface for notifications that declares no methods.
 */
package com.renratia.android.data.sources.database.dao

import androidx.room.Dao

@Dao
interface NotificationDAO
