/*
 * Reads, dismisses one, or dismisses all posts in a company's v2 home feed. All three calls
 * suspend and return Response.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.sources.network.responses.CommonListResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CollaborationAPIService {
    /**
     * Pages by limit and offset: a limit of 10 with offset 20 requests the third page of ten.
     * Results are wrapped in CommonListResponse.
     */
    @GET("$PATH_PREFIX_V2/home_feed")
    suspend fun getCollaboration(@Path("company_id") companyId: BigInteger,
                                 @Query("limit") limit: Int,
                                 @Query("offset") offset: Int)
    : Response<CommonListResponse<CollaborationItemModel>>

    /**
     * The post id is a String, while the company id is a BigInteger.
     */
    @DELETE("$PATH_PREFIX_V2/home_feed/{feed_id}")
    suspend fun clearCollaborationPost(@Path("company_id") companyId: BigInteger,
                               @Path("feed_id") feedPostId: String): Response<Unit>

    /**
     * Same route as getCollaboration, but with DELETE it clears every post at once.
     */
    @DELETE("$PATH_PREFIX_V2/home_feed")
    suspend fun clearAllCollaborationPosts(@Path("company_id") companyId: BigInteger): Response<Unit>

    companion object {
        private const val PATH_PREFIX_V2 = "v2/companies/{company_id}"
    }
}
