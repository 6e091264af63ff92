/*
 * Adds and deletes reactions under the v2 company prefix as suspend calls returning Response.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.CreatedReactionModel
import com.renratia.android.data.models.ReactionMetaDataModel
import com.renratia.android.data.sources.network.requests.ReactionRequest
import com.renratia.android.data.sources.network.responses.DataResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ReactionsAPIService {
    /**
     * The reply wraps the created reaction and its metadata, and both are nullable. Callers must
     * handle either one being absent, even when the status is a success.
     */
    @POST("v2/companies/{company_id}/reactions")
    suspend fun addReaction(
        @Path("company_id") companyId: BigInteger,
        @Body params: ReactionRequest
    ): Response<DataResponse<CreatedReactionModel?, ReactionMetaDataModel?>>

    /**
     * The body is read as Unit, so only the status code is meaningful.
     */
    @DELETE("v2/companies/{company_id}/reactions/{reaction_id}")
    suspend fun deleteReaction(
        @Path("company_id") companyId: BigInteger,
        @Path("reaction_id") reactionId: BigInteger,
    ): Response<Unit>

    companion object {
        const val PATH = "v2/companies/{company_id}/reactions"
    }
}
