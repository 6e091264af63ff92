/*
 * Declares the Retrofit endpoints for one company's contacts: create, read, update, delete, follow
 * and unfollow, dismissing a suggestion, and a paged name search. Every call is a suspend function
 * that returns Response. HTTP error codes therefore arrive inside the Response rather than as
 * exceptions. Each URL is filled in from the company_id segment of PATH or PATH2.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.ContactModel2
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.sources.network.requests.SuggestedContactRequest
import com.renratia.android.data.sources.network.responses.ContactSearchResponse
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactAPIService {

    @POST(PATH)
    suspend fun create(
        @Path("company_id") companyId: BigInteger,
        @Body contact2: ContactModel2
    ): Response<ContactModel2>

    /**
     * BigInteger path values are written as decimal text, so companyId 7 with contactId 15 gives
     * v1/companies/7/contacts_api/15.
     */
    @GET(PATH + "/{contact_id}")
    suspend fun get(
        @Path("company_id") companyId: BigInteger,
            @Path("contact_id") contactId: BigInteger)
    : Response<ContactModel2>

    @PUT(PATH + "/{contact_id}")
    suspend fun update(
            @Path("company_id") companyId: BigInteger,
            @Path("contact_id") contactId: BigInteger?,
            @Body entity: ContactModel2
    ): Response<ContactModel2>

    @DELETE(PATH + "/{contact_id}")
    suspend fun delete(
        @Path("company_id") companyId: BigInteger,
        @Path("contact_id") contactId: BigInteger
    ): Response<DeleteEntityResponse>

    /**
     * The dismiss segment is fixed text, so the suggestion to dismiss travels in the request body
     * rather than in the path.
     */
    @PUT("$PATH/dismiss")
    suspend fun dismissSuggestion(
        @Path("company_id") companyId: BigInteger,
        @Body body: SuggestedContactRequest
    ): Response<SuggestedContactModel>

    @POST("$PATH/{contact_id}/follow")
    suspend fun follow(
        @Path("company_id") companyId: BigInteger,
        @Path("contact_id") contactId: BigInteger
    ): Response<EntityFollowResponse>

    @DELETE("$PATH/{contact_id}/unfollow")
    suspend fun unfollow(
        @Path("company_id") companyId: BigInteger,
        @Path("contact_id") contactId: BigInteger
    ): Response<EntityFollowResponse>

    /**
     * Only this call uses the v2 contacts base. A null entityId, entityType or pageSize is left
     * out of the query, so a call with just a name and page 2 sends only name and page.
     */
    @GET(PATH2 + "/search")
    suspend fun searchContacts(
        @Path("company_id") companyId: BigInteger,
        @Query("entity_id") entityId: BigInteger?,
        @Query("entity_type_id") entityType: Int?,
        @Query("name") query: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int? = null
    ): Response<ContactSearchResponse>

    companion object {
        const val PATH = "v1/companies/{company_id}/contacts_api"
        const val PATH2 = "v2/companies/{company_id}/contacts"
    }
}
