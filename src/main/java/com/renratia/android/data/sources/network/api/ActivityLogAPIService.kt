/*
 * Declares the Retrofit calls for an entity's activity history: a company-wide feed, activity logs
 * scoped to one entity, an interaction summary, and create, update and delete calls for user
 * activities and notes. Every route except the feed is built on PATH from the companion object, so
 * each of those calls must supply company_id, entity_api_endpoint and entity_id, which Retrofit
 * substitutes into the URL. The read and create calls are suspend functions returning Response, so
 * callers check the status inside a coroutine. Update and delete return Call objects that the
 * caller must execute or enqueue itself.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.ActivityLogUpdateModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.responses.FeedResponse
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps the JVM signatures of the List parameters free of wildcard types, so Retrofit sees
 * List<BigInteger> rather than List<? extends BigInteger> when it reads the parameter types.
 */
@JvmSuppressWildcards
interface ActivityLogAPIService {

    /**
     * Built on PATH_PREFIX alone, so it is company-wide with no entity in the URL. Paging is by
     * cursor: the first request leaves cursor at null. The "[]" list parameters repeat once per
     * element, so ids a and b send activity_type_ids[]=a&activity_type_ids[]=b.
     */
    @GET("$PATH_PREFIX/feed/")
    suspend fun getCompanyFeed(@Path("company_id") companyId: BigInteger?,
                               @Query("limit") limit: Int,
                               @Query("following_only") followingOnly: Boolean,
                               @Query("activity_type_ids[]") activityTypeIds: List<String>?,
                               @Query("company_user_ids[]") companyUserIds: List<BigInteger>?,
                               @Query("cursor") cursor: String? = null,
                               @Query("view") viewType: String = "slim",
                               @Query("version") version: Int = API_MODEL_VERSION): Response<FeedResponse>

    /**
     * Shares its URL with getEntityActivityLogs, but limit defaults to 1 and offset to 0 and it
     * adds deeplinked_log_id, so a call with the defaults asks for a single entry. Path values are
     * bound by name, so the parameter order here, which differs from getEntityActivityLogs, does
     * not matter.
     */
    @GET("$PATH/activity_log_composite")
    suspend fun getActivityLog(@Path("company_id") companyId: BigInteger?,
                               @Path("entity_api_endpoint") entityApiEndpoint: String?,
                               @Path("entity_id") entityId: BigInteger?,
                               @Query("deeplinked_log_id") activityLogId: BigInteger?,
                               @Query("system_activity_type_ids[]") systemActivityTypeIds: List<BigInteger>,
                               @Query("version") version: Int = API_MODEL_VERSION,
                               @Query("limit") limit: Int = 1,
                               @Query("offset") offset: Int = 0): Response<List<ActivityLogEntityModel>>

    /**
     * Pages by offset, with no defaults for limit and offset: with limit 20, the third page is
     * requested with offset 40. Both type-id lists are nullable, unlike the required system list
     * in getActivityLog.
     */
    @GET("$PATH/activity_log_composite")
    suspend fun getEntityActivityLogs(@Path("company_id") companyId: BigInteger?,
                                      @Path("entity_id") entityId: BigInteger?,
                                      @Path("entity_api_endpoint") entityApiEndpoint: String?,
                                      @Query("system_activity_type_ids[]")systemActivityTypeIds: List<BigInteger>?,
                                      @Query("custom_activity_type_ids[]") customActivityTypeIds: List<BigInteger>?,
                                      @Query("limit") limit: Int,
                                      @Query("offset") offset: Int,
                                      @Query("version") version: Int = API_MODEL_VERSION
                                      ): Response<List<ActivityLogEntityModel>>

    /**
     * Unlike the other reads here, it sends no version query.
     */
    @GET("$PATH/interaction_summary")
    suspend fun getInteractionSummary(@Path("company_id") companyId: BigInteger?,
                                      @Path("entity_id") entityId: BigInteger?,
                                      @Path("entity_api_endpoint") entityApiEndpoint: String?
                                      ): Response<EntityInteractionSummaryModel>

    /**
     * The path ends with a slash. The created entry comes back as ActivityLogEntityModel.
     */
    @POST("$PATH/user_activity/")
    suspend fun createActivityLog(@Path("company_id") companyId: BigInteger?,
                        @Path("entity_api_endpoint") entityApiEndpoint: String?,
                        @Path("entity_id") entityId: BigInteger?,
                        @Body activityLog: ActivityLogCreationModel?
    ): Response<ActivityLogEntityModel>

    /**
     * Posts to the note route and returns a NoteModel rather than an ActivityLogEntityModel.
     */
    @POST("$PATH/note/")
    suspend fun createNote(@Path("company_id") companyId: BigInteger?,
                        @Path("entity_api_endpoint") entityApiEndpoint: String?,
                        @Path("entity_id") entityId: BigInteger?,
                        @Body note: ActivityLogNoteCreationModel?
    ): Response<NoteModel>

    /**
     * Blocking-style Call with non-null arguments, unlike the suspend calls above. activity_log_id
     * is appended to the user_activity route, which has no trailing slash here.
     */
    @PUT("$PATH/user_activity/{activity_log_id}")
    fun updateActivityLog(@Path("company_id") companyId: BigInteger,
                          @Path("entity_api_endpoint") entityApiEndpoint: String,
                          @Path("entity_id") entityId: BigInteger,
                          @Path("activity_log_id") activityLogId: BigInteger,
                          @Body activityLog: ActivityLogUpdateModel
    ): Call<ActivityLogEntityModel>

    @DELETE("$PATH/user_activity/{activity_log_id}")
    fun deleteActivityLog(@Path("company_id") companyId: BigInteger,
                            @Path("entity_api_endpoint") entityApiEndpoint: String,
                            @Path("entity_id") entityId: BigInteger,
                            @Path("activity_log_id") activityLogId: BigInteger
    ): Call<DeletedModel>

    /**
     * Reuses ActivityLogUpdateModel as the body, the same type that updateActivityLog sends.
     */
    @PUT("$PATH/note/{activity_log_id}")
    fun updateNote(@Path("company_id") companyId: BigInteger,
                        @Path("entity_api_endpoint") entityApiEndpoint: String,
                        @Path("entity_id") entityId: BigInteger,
                        @Path("activity_log_id") activityLogId: BigInteger,
                        @Body note: ActivityLogUpdateModel
    ): Call<NoteModel>

    /**
     * Mirrors deleteActivityLog, but on the note route.
     */
    @DELETE("$PATH/note/{activity_log_id}")
    fun deleteNote(@Path("company_id") companyId: BigInteger,
                            @Path("entity_api_endpoint") entityApiEndpoint: String,
                            @Path("entity_id") entityId: BigInteger,
                            @Path("activity_log_id") activityLogId: BigInteger
    ): Call<DeletedModel>

    /**
     * PATH_PREFIX and API_MODEL_VERSION are private to this interface, while PATH is public.
     */
    companion object {
        private const val PATH_PREFIX = "v1/companies/{company_id}"
        // With companyId 7, entityApiEndpoint "x" and entityId 42, PATH expands to
        // v1/companies/7/x/42, and createNote posts to v1/companies/7/x/42/note/.
        const val PATH = "$PATH_PREFIX/{entity_api_endpoint}/{entity_id}"
        // Default for the version query in getCompanyFeed, getActivityLog and
        // getEntityActivityLogs. Callers can override it per call.
        private const val API_MODEL_VERSION = 2
    }
}
