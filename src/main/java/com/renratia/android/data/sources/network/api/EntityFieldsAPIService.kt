/*
 * Fetches field definitions for an entity type, pipeline and purpose from field_collections_api,
 * offered both as a blocking Call and as a suspend function returning Response.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.responses.FieldDefinitionsResponse
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EntityFieldsAPIService {

    @Deprecated(message = "Please use getFieldCollection(...) instead")
    @GET(PATH)
    fun getFieldCollection_deprecated(
        @Path("company_id") companyId: BigInteger,
        @Query("entity_type") entityType: Int,
        @Query("pipeline_id") pipelineId: BigInteger,
        @Query("purpose") layoutSpecifierId: String,
        @Query("omit_inactive_fields") omitInactive: Boolean
    ): Call<FieldDefinitionsResponse>

    /**
     * A null entityType, pipelineId or purpose is dropped from the query. A null companyId makes
     * Retrofit throw, because it fills a path segment. omit_inactive_fields is always sent as true
     * or false.
     */
    @GET(PATH)
    suspend fun getFieldDefinitions(
        @Path("company_id") companyId: BigInteger?,
        @Query("entity_type") entityType: Int?,
        @Query("pipeline_id") pipelineId: BigInteger?,
        @Query("purpose") layoutSpecifierId: String?,
        @Query("omit_inactive_fields") omitInactive: Boolean
    ): Response<FieldDefinitionsResponse>

    companion object {
        const val PATH = "v1/companies/{company_id}/field_collections_api"
    }
}
