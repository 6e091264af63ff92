/*
 * Declares Retrofit endpoints that create, read, update, delete, follow and unfollow tasks under a
 * company, plus the TaskApiModel body they exchange. Every call is a suspend function, so it must
 * run inside a coroutine. Each route is built from PATH with the company id filled in, and the
 * task id is added for calls on an existing task. TaskApiModel maps its Kotlin properties to the
 * server's snake_case JSON keys and extends CoreEntityModel with the TASK entity type.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each method returns a Retrofit Response rather than a bare body, so HTTP error statuses arrive
 * as an unsuccessful Response that callers must check, while transport failures still throw.
 * Follow is a POST and unfollow a DELETE on separate subpaths, and both report through
 * EntityFollowResponse. In TaskApiModel, the Expose(serialize = false) on client_only_data only
 * keeps that field out of request JSON when Gson is built to honor Expose annotations.
 */
interface TaskAPI {

    //region Create a Task entity
    @POST(PATH)
    suspend fun create(
            @Path("company_id") companyId: BigInteger,
            @Body entity: TaskApiModel): Response<TaskApiModel>
    //endregion

    //region Get an existing Task entity
    @GET("$PATH/{task_id}")
    suspend fun get(
            @Path("company_id") companyId: BigInteger,
            @Path("task_id") taskId: BigInteger): Response<TaskApiModel>
    //endregion

    //region Update an existing Task entity
    @PUT("$PATH/{task_id}")
    suspend fun update(
            @Path("company_id") companyId: BigInteger,
            @Path("task_id") taskId: BigInteger,
            @Body entity: TaskApiModel): Response<TaskApiModel>
    //endregion

    //region Delete an existing Task entity
    @DELETE("$PATH/{task_id}")
    suspend fun delete(
            @Path("company_id") companyId: BigInteger,
            @Path("task_id") taskId: BigInteger): Response<DeleteEntityResponse>
    //endregion

    //region Follow an entity
    @POST("$PATH/{task_id}/follow")
    suspend fun follow(
            @Path("company_id") companyId: BigInteger,
            @Path("task_id") taskId: BigInteger): Response<EntityFollowResponse>
    //endregion

    //region Unfollow an entity
    @DELETE("$PATH/{task_id}/unfollow")
    suspend fun unfollow(
            @Path("company_id") companyId: BigInteger,
            @Path("task_id") taskId: BigInteger): Response<EntityFollowResponse>
    //endregion

    data class TaskApiModel(
            @Expose(serialize = false)
            @SerializedName("client_only_data")
            val entityData: CoreEntityModel,
            @SerializedName("due_timestamp")
            val dueDateTimestampInSeconds: Long? = null,
            @SerializedName("reminder_timestamp")
            val reminderDateTimestampInSeconds: Long? = null,
            @SerializedName("has_reminder")
            val hasReminder: Boolean = false,
            @SerializedName("recurrent_policy")
            val recurringPolicy: String = "",
            @SerializedName("reminder_policy")
            val reminderPolicy: String = "",
            @SerializedName("is_recurrence_enabled")
            val isRecurringEnabled: Boolean = false,
            @SerializedName("status")
            val status: Int = 0,
            @SerializedName("priority")
            val priority: Int = 0,
            @SerializedName("custom_activity_type_id")
            val customActivityTypeId: BigInteger? = null,
            @SerializedName("primary_entity")
            val relatedEntity: BaseEntityModel? = null
    ) : CoreEntityModel(EntityType.TASK)

    companion object {
        // Relative route shared by all six endpoints, with Retrofit filling {company_id} from the
        // companyId argument. For example, company 5 and task 9 on follow resolve to
        // v1/companies/5/tasks_api/9/follow.
        const val PATH = "v1/companies/{company_id}/tasks_api"
    }
}
