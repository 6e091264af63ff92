/*
 * Creates, deletes and lists comments on the company-scoped v2 comments route. Each call suspends
 * and returns Response.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.requests.CommentCreationRequest
import com.renratia.android.data.sources.network.responses.CommentCreationResponse
import com.renratia.android.data.sources.network.responses.CommentsResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsAPIService {
    @POST(PATH)
    suspend fun createComment(@Path("company_id") companyId: BigInteger,
                       @Body body: CommentCreationRequest
    ) : Response<CommentCreationResponse>

    /**
     * The comment id is a String appended to PATH. Only the status of the delete is returned.
     */
    @DELETE("$PATH/{comment_id}")
    suspend fun deleteComment(@Path("company_id") companyId: BigInteger,
                      @Path("comment_id") commentId: String
    ) : Response<Unit>

    /**
     * Lists the comments of one parent. parent_id is required, while parent_type is nullable.
     */
    @GET(PATH)
    suspend fun getComments(@Path("company_id") companyId: BigInteger,
                            @Query("parent_id") parentId: BigInteger,
                            @Query("parent_type") parentType: Int?
    ) : Response<CommentsResponse>

    companion object {
        const val PATH = "v2/companies/{company_id}/comments"
    }
}
