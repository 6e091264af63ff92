/*
 * Declares Retrofit endpoints to create, list, read and delete a company's related links. Unlike
 * the suspend services, each method returns a Call, which the caller must execute or enqueue.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.RelatedLinkJsonApiModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RelatedLinksAPI {
    companion object {
        const val PATH: String = "v2/companies/{company_id}/related_links"
    }

    @POST(PATH)
    fun createRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Body relatedLinkModel: RelatedLinkModel
    ): Call<RelatedLinkModel>

    /**
     * Lists links for one custom field definition on one source entity. Retrofit's string
     * conversion turns sourceEntityType into the query value.
     */
    @GET(PATH)
    fun getRelatedLinks(
        @Path("company_id") companyId: BigInteger,
        @Query("custom_field_definition_id") customFieldDefinitionId: BigInteger,
        @Query("source_id") sourceEntityId: BigInteger,
        @Query("source_type") sourceEntityType: EntityType
    ): Call<RelatedLinkJsonApiModel>

    @GET("$PATH/{related_link_id}")
    fun getRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Path("related_link_id") relatedLinkId: BigInteger
    ): Call<RelatedLinkModel>

    /**
     * Shares the single-link path with the GET above, so only the HTTP method decides between
     * reading and deleting.
     */
    @DELETE("$PATH/{related_link_id}")
    fun deleteRelatedLink(
        @Path("company_id") companyId: BigInteger,
        @Path("related_link_id") relatedLinkId: BigInteger
    ): Call<RelatedLinkModel>
}
