/*
 * Declares Retrofit suspend calls to list, delete and create comments for one company, all under
 * PATH. Each returns a raw Response, so callers check the status and body themselves.
 */
package com.renratia.android.data.sources.network.api

import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentAPI {

    /**
     * Retrofit leaves out a null query value, so a null parentType filters by parent_id alone.
     */
    @GET(PATH)
    suspend fun getComments(
        @Path("company_id") companyId: BigInteger,
        @Query("parent_id") parentId: BigInteger,
        @Query("parent_type") parentType: Int?,
    ): Response<GetCommentsResponse>

    /**
     * Response<Void> exposes only the status and headers; no body is read.
     */
    @DELETE("$PATH/{comment_id}")
    suspend fun deleteComment(
        @Path("company_id") companyId: BigInteger,
        @Path("comment_id") commentId: String,
    ): Response<Void>

    @POST(PATH)
    suspend fun createComment(
        @Path("company_id") companyId: BigInteger,
        @Body body: CreateCommentRequestBody
    ): Response<CreateCommentResponse>

    companion object {
        // {company_id} is filled from each call's companyId argument.
        const val PATH = "v2/companies/{company_id}/comments"

    }
}
