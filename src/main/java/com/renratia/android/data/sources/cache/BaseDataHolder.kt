/*
 * Base for cached data that reports expiry by checking its stored timestamp.
 */
package com.renratia.android.data.sources.cache

import com.renratia.android.utils.CacheUtil

abstract class BaseDataHolder(var cacheExpirationTimestamp: Long) {


    val isCacheExpired: Boolean
        get() = CacheUtil.hasExpired(cacheExpirationTimestamp)

}
