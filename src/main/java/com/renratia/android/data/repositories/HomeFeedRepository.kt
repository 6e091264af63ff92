/*
 * Suspend wrappers over HomeFeedAPIManager that add the repository's companyId to each call and
 * return the manager's Resource unchanged. limit and offset for paging are passed straight
 * through.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.data.sources.network.managers.HomeFeedAPIManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeFeedRepository @Inject constructor(
    private val apiManager: HomeFeedAPIManager
) : BaseRepository()
{
    suspend fun getHomeFeed(limit: Int, offset: Int): Resource<List<FeedItemModel>>
    {
        return apiManager.getHomeFeed(companyId, limit, offset)
    }
    suspend fun clearHomeFeedPost(feedPostId: String): Resource<Unit>
    {
        return apiManager.clearHomeFeedPost(companyId, feedPostId)
    }
    /**
     * Clears every feed post for the company in a single call.
     */
    suspend fun clearAllHomeFeedPosts(): Resource<Unit>
    {
        return apiManager.clearAllHomeFeedPosts(companyId)
    }
    override fun clear()
    {
    }
}
