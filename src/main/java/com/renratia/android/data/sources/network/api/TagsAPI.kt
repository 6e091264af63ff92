/*
 * Retrofit endpoint that posts a company's tag search and returns the raw Response wrapping
 * GetTagsResponse.
 */
package com.renratia.android.data.sources.network.api

import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TagsAPI {
    @POST("v1/companies/{company_id}/tags_api/search")
    suspend fun getTags(
        @Path("company_id") companyId: BigInteger,
        @Body body: GetTagsRequestBody
    ): Response<GetTagsResponse>
}
