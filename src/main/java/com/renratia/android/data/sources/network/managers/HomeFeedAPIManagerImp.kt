package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.data.sources.network.api.HomeFeedAPIService
import java.math.BigInteger

/**
 * Implements HomeFeedAPIManager over HomeFeedAPIService with the same pattern in every method. A
 * 2xx response becomes Resource.Success, any other status becomes Resource.Error with its code and
 * message, and a thrown Exception becomes Resource.Error carrying it.
 */
class HomeFeedAPIManagerImp(
    private val apiService: HomeFeedAPIService
): HomeFeedAPIManager {

    override suspend fun getHomeFeed(
        companyId: BigInteger,
        limit: Int,
        offset: Int
    ): Resource<List<FeedItemModel>> {
        return try {
            val response = apiService.getHomeFeed(companyId, limit, offset)
            if (response.isSuccessful) {
                // A missing body or missing data still counts as success, with an empty list.
                Resource.Success(response.body()?.data ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // Exception also covers CancellationException, so a cancelled coroutine returns an
            // Error here instead of propagating.
            Resource.Error(exception = e, message = "getHomeFeed failed. Exception $e")
        }
    }

    override suspend fun clearHomeFeedPost(companyId: BigInteger, feedPostId: String): Resource<Unit> {
        return try {
            val response = apiService.clearHomeFeedPost(companyId, feedPostId)
            if (response.isSuccessful) {
                // Only the status matters here: any body, including none on a 204, is ignored.
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "clearHomeFeedPost failed. Exception $e")
        }
    }

    override suspend fun clearAllHomeFeedPosts(companyId: BigInteger): Resource<Unit> {
        return try {
            val response = apiService.clearAllHomeFeedPosts(companyId)
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "clearAllHomeFeedPosts failed. Exception $e")
        }
    }
}
