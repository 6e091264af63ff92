/*
 * Reads the notification count and pages of notifications, marks one or all notifications as read,
 * and records when they were viewed. All methods are suspend calls returning Response. The
 * read-state calls return Response<Unit>, so callers only check the status code.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.MarkNotificationAsReadModel
import com.renratia.android.data.models.NotificationCountModel
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.models.NotificationsReadModel
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsAPIService {
    /**
     * no-cache makes any HTTP cache revalidate with the server, so a stored count is not reused
     * without checking.
     */
    @GET("v1/companies/{company_id}/notifications/all/count")
    @Headers("Cache-Control: no-cache")
    suspend fun getNotificationCount(@Path("company_id") companyId: BigInteger): Response<NotificationCountModel>

    /**
     * limit defaults to 20 when omitted, and pages advance by offset. For example, offset 40 with
     * the default limit asks for the third page of 20.
     */
    @GET("v1/companies/{company_id}/notifications")
    @Headers("Cache-Control: no-cache")
    suspend fun getNotifications(
        @Path("company_id") companyId: BigInteger,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 20
    ): Response<List<NotificationModel>>

    @PUT("v1/companies/{company_id}/notifications/all/read")
    suspend fun markAllNotificationsAsRead(
        @Path("company_id") companyId: BigInteger,
        @Body markAsReadModel: MarkNotificationAsReadModel
    ): Response<Unit>

    /**
     * The path variable is named activity_log_id, so each notification is addressed by that id.
     */
    @PUT("v1/companies/{company_id}/notifications/{activity_log_id}/read")
    suspend fun markNotificationAsRead(
        @Path("company_id") companyId: BigInteger,
        @Path("activity_log_id") notificationId: BigInteger,
        @Body markAsReadModel: MarkNotificationAsReadModel
    ): Response<Unit>

    @POST("v1/companies/{company_id}/notifications/view")
    suspend fun updateViewedTimestamp(
        @Path("company_id") companyId: BigInteger,
        @Body lastRead: NotificationsReadModel
    ): Response<Unit>

    companion object {
        const val PATH = "v1/companies/{company_id}/notifications"
    }
}
