/*
 * Declares the Retrofit endpoints for a company's home feed: fetching a page by limit and offset,
 * deleting one post, and deleting all posts. Each call returns a Response, so callers must check
 * the status themselves.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.data.sources.network.responses.CommonListResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeFeedAPIService {
    companion object {
        private const val PATH_PREFIX_V2 = "v2/companies/{company_id}"
    }

    /**
     * offset and limit page through the feed, so the second page of 20 uses limit=20 and
     * offset=20.
     */
    @GET("$PATH_PREFIX_V2/home_feed")
    suspend fun getHomeFeed(
        @Path("company_id") companyId: BigInteger,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<CommonListResponse<FeedItemModel>>

    @DELETE("$PATH_PREFIX_V2/home_feed/{feed_id}")
    suspend fun clearHomeFeedPost(@Path("company_id") companyId: BigInteger, @Path("feed_id") feedPostId: String): Response<Unit>

    /**
     * Uses the same path as the paged GET, but this DELETE has no feed id and targets the whole
     * feed.
     */
    @DELETE("$PATH_PREFIX_V2/home_feed")
    suspend fun clearAllHomeFeedPosts(@Path("company_id") companyId: BigInteger): Response<Unit>
}
