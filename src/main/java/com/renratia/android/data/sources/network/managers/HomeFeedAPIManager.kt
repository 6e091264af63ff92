/*
 * Wraps the home feed service calls in Resource results, so callers handle Success or Error
 * instead of HTTP responses or exceptions.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.FeedItemModel
import java.math.BigInteger

interface HomeFeedAPIManager {
    suspend fun getHomeFeed(
        companyId: BigInteger,
        limit: Int,
        offset: Int
    ): Resource<List<FeedItemModel>>
    suspend fun clearHomeFeedPost(companyId: BigInteger, feedPostId: String): Resource<Unit>
    suspend fun clearAllHomeFeedPosts(companyId: BigInteger): Resource<Unit>
}
