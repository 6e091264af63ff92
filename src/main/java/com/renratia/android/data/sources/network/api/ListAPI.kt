/*
 * Posts an entity search for a company and entity endpoint. Each method returns a Call that sends
 * nothing until the caller executes or enqueues it.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import java.math.BigInteger
import kotlin.ReplaceWith
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ListAPI {
    /**
     * The ReplaceWith points at getEntityListSearch in EntityAPIService, so the IDE can offer to
     * move callers over.
     */
    @Deprecated(
        "Old stuff", ReplaceWith(
            "getEntityListSearch",
            "com.renratia.android.data.sources.network.api.EntityAPIService"
        )
    )
    @POST("v1/companies/{company_id}/{entity_api_endpoint}/search")
    fun getEntityListSearch_old(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Body params: RequestBody
    ): Call<EntitySearchResponse>

    /**
     * The RequestBody is sent exactly as the caller built it, with its own content type and no
     * Retrofit converter. The reply is parsed into the same EntitySearchResponse as the search
     * route.
     */
    @POST("v1/companies/{company_id}/{entity_api_endpoint}/search_and_fetch")
    fun getEntityListSearchAndFetch(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Body params: RequestBody
    ): Call<EntitySearchResponse>

    companion object {
        const val ENTITY_PATH = "v1/companies/{company_id}/{entity_api_endpoint}"
    }
}
