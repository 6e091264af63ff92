/*
 * Builds cache keys scoped to the current company and company user from the session, and checks
 * whether a stored expiry time has passed.
 */
package com.renratia.android.utils

import android.text.TextUtils
import com.renratia.android.session.Session
import java.util.Date

object CacheUtil {

    private const val SEPARATOR_TOKEN = ":"
    private const val LIST_START_POSITION = 2

    /**
     * Returns null when either session id is missing; otherwise list a and b give
     * companyId:companyUserId:a:b, and an empty list leaves a trailing separator.
     */
    fun createCacheKey(list: List<String>): String? {
        val companyId = Session.getCompanyId()
        val companyUserId = Session.getCompanyUserId()
        if (companyId != null && companyUserId != null) {
            var cacheKey = "$companyId$SEPARATOR_TOKEN$companyUserId$SEPARATOR_TOKEN"
            cacheKey += TextUtils.join(SEPARATOR_TOKEN, list)
            return cacheKey
        }
        return null
    }

    fun hasExpired(expireTimeInMillis: Long): Boolean {
        // The comparison is strict, so an entry whose expiry equals the current time is not yet
        // expired.
        return Date().time > expireTimeInMillis
    }
}
