/*
 * Retrofit endpoints for generic entities, where the collection is chosen at call time through the
 * entity_api_endpoint segment. They cover listing, search, create, read, update and delete, follow
 * state, profile images and lead conversion, plus one v2 onboarding summary. The blocking variants
 * return Call, which the caller must execute or enqueue. The newer variants are suspend functions
 * that return Response. The two groups take the entity id and the endpoint in different argument
 * orders, so match arguments to each method's own signature.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.ContactGroupUpdateRequest
import com.renratia.android.data.sources.network.requests.ConvertLeadRequest
import com.renratia.android.data.sources.network.requests.EntityVisibilityRequest
import com.renratia.android.data.sources.network.responses.CompanyEntitiesInfoResponse
import com.renratia.android.data.sources.network.responses.ConvertLeadResponse
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.data.sources.network.responses.ProfilePictureUpdateResponse
import com.renratia.android.data.sources.network.responses.SuggestedContactsCountResponse
import java.math.BigInteger
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface EntityAPIService {

    @GET(COMPANY_ENTITIES_INFO_PATH)
    suspend fun getCompanyEntitiesInfo(
        @Path("company_id") companyId: BigInteger
    ): Response<CompanyEntitiesInfoResponse>

    /**
     * Offset paging: limit 20 with offset 40 asks for items 41 to 60.
     */
    @GET(PATH)
    suspend fun getEntitiesList(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<List<BaseEntityModel>>

    /**
     * Blocking counterpart of getEntity. The returned Call sends nothing until execute or enqueue
     * is called, and a single Call can run only once.
     */
    @GET("$PATH/{entity_id}")
    fun getEntity_deprecated(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Path("entity_id") entityId: BigInteger
    ): Call<BaseEntityModel>

    @PUT("$PATH/{entity_id}")
    fun updateEntity_deprecated(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Path("entity_id") entityId: BigInteger,
        @Body entityModel: BaseEntityModel
    ): Call<BaseEntityModel>

    @DELETE("$PATH/{entity_id}")
    fun deleteEntity_deprecated(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Path("entity_id") entityId: BigInteger
    ): Call<DeleteEntityResponse>

    @POST(PATH)
    fun createEntity_deprecated(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String,
        @Body entityModel: BaseEntityModel
    ): Call<BaseEntityModel>

    @POST(PATH)
    suspend fun createEntity(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body entityModel: BaseEntityModel?
    ): Response<BaseEntityModel>

    /**
     * The body is a prebuilt RequestBody that is sent unchanged, so the caller chooses its content
     * type and serializes the search criteria.
     */
    @POST("$PATH/search")
    suspend fun searchEntities(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body params: RequestBody?
    ): Response<EntitySearchResponse>

    /**
     * Same request shape as searchEntities, but posted to search_and_fetch and decoded into the
     * same EntitySearchResponse.
     */
    @POST("$PATH/search_and_fetch")
    suspend fun searchAndFetchEntities(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body params: RequestBody?
    ): Response<EntitySearchResponse>

    @GET("$PATH/{entity_id}")
    suspend fun getEntity(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<BaseEntityModel>

    /**
     * updateEntity, updateEntityContactGroup and updateEntityVisibility all PUT to the same URL
     * and differ only in which body type is serialized.
     */
    @PUT("$PATH/{entity_id}")
    suspend fun updateEntity(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger?,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body entityModel: BaseEntityModel?
    ): Response<BaseEntityModel>

    @PUT("$PATH/{entity_id}")
    suspend fun updateEntityContactGroup(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body body: ContactGroupUpdateRequest
    ): Response<BaseEntityModel>

    @PUT("$PATH/{entity_id}")
    suspend fun updateEntityVisibility(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body body: EntityVisibilityRequest
    ): Response<BaseEntityModel>

    @DELETE("$PATH/{entity_id}")
    suspend fun deleteEntity(
            @Path("company_id") companyId: BigInteger,
            @Path("entity_id") entityId: BigInteger,
            @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<DeleteEntityResponse>

    /**
     * Counts the entities under the given endpoint, and the reply is decoded into
     * SuggestedContactsCountResponse whichever endpoint is passed.
     */
    @GET("$PATH/count")
    suspend fun getEntitiesCount(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<SuggestedContactsCountResponse>

    /**
     * Unfollow uses DELETE on its own sub-path while followEntity uses POST, and both decode an
     * EntityFollowResponse.
     */
    @DELETE("$PATH/{entity_id}/unfollow")
    suspend fun unfollowEntity(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<EntityFollowResponse>

    @POST("$PATH/{entity_id}/follow")
    suspend fun followEntity(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<EntityFollowResponse>

    /**
     * Multipart request: each list element becomes one part, and null elements are skipped rather
     * than sent.
     */
    @Multipart
    @POST("$PATH/{entity_id}/upload_profile_image")
    suspend fun updateProfilePicture(
            @Path("company_id") companyId: BigInteger,
            @Path("entity_id") entityId: BigInteger,
            @Path("entity_api_endpoint") entityApiEndpoint: String?,
            @Part image: List<MultipartBody.Part?>
    ): Response<ProfilePictureUpdateResponse>

    /**
     * Conversion is a POST to the entity's convert sub-path with the details in
     * ConvertLeadRequest, and the reply is a ConvertLeadResponse rather than the entity model.
     */
    @POST("$PATH/{entity_id}/convert")
    suspend fun convertLead(
        @Path("company_id") companyId: BigInteger,
        @Path("entity_id") entityId: BigInteger,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body request: ConvertLeadRequest
    ): Response<ConvertLeadResponse>

    /**
     * PATH leaves entity_api_endpoint open, so companyId 7 with leads and entity 15 resolves to
     * v1/companies/7/leads/15.
     */
    companion object {
        const val PATH =
            "v1/companies/{company_id}/{entity_api_endpoint}"
        const val COMPANY_ENTITIES_INFO_PATH =
            "v2/companies/{company_id}/onboarding/present_entities"
    }
}
