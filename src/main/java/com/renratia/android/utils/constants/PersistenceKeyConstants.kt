/*
 * Holds the key under which an activity-log cache entry is stored and looked up.
 */
package com.renratia.android.utils.constants

object PersistenceKeyConstants {
    const val ACTIVITY_LOG_CACHE_KEY = "activityLogCacheKey"
}
