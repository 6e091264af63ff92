/*
 * Creates, reads, deletes and lists related links under the v2 prefix. The single-link calls and
 * getRelatedLinks_old return Call objects that run only when executed or enqueued. getRelatedLinks
 * is a suspend variant of the list call.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.responses.RelatedLinksResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RelatedLinksAPIService {
    /**
     * "$PATH" is the same string as PATH. Posting the model to the collection URL creates a link.
     */
    @POST("$PATH")
    fun createRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Body relatedLinkModel: RelatedLinkModel
    ): Call<RelatedLinkModel>

    @DELETE("$PATH/{related_link_id}")
    fun deleteRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Path("related_link_id") relatedLinkId: BigInteger
    ): Call<RelatedLinkModel>

    @GET("$PATH/{related_link_id}")
    fun getRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Path("related_link_id") relatedLinkId: BigInteger
    ): Call<RelatedLinkModel>

    /**
     * All three filters are non-null here, so every request carries all of them.
     */
    @GET(PATH)
    fun getRelatedLinks_old(
        @Path("company_id") companyId: BigInteger,
        @Query("custom_field_definition_id") customFieldDefinitionId: BigInteger,
        @Query("source_id") sourceEntityId: BigInteger,
        @Query("source_type") sourceEntityType: EntityType
    ): Call<RelatedLinksResponse>

    /**
     * Each filter is nullable, and Retrofit drops a null query value. Passing only sourceEntityId
     * and sourceEntityType therefore sends just those two parameters.
     */
    @GET(PATH)
    suspend fun getRelatedLinks(
        @Path("company_id") companyId: BigInteger,
        @Query("source_id") sourceEntityId: BigInteger?,
        @Query("source_type") sourceEntityType: EntityType?,
        @Query("custom_field_definition_id") customFieldDefinitionId: BigInteger?
    ): Response<RelatedLinksResponse>

    companion object {
        const val PATH = "v2/companies/{company_id}/related_links"
    }
}
