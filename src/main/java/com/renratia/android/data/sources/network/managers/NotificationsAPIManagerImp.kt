/*
 * Wraps each notification request to the service in a Resource, so callers get a Success or an
 * Error value instead of a raw response or a thrown exception. Each method makes one request and
 * keeps no state, so the calls need no particular order. A non-2xx status becomes an Error
 * carrying its code and message. The methods differ in how they treat a missing body.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.MarkNotificationAsReadModel
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.models.NotificationsReadModel
import com.renratia.android.data.sources.network.api.NotificationsAPIService
import java.math.BigInteger

class NotificationsAPIManagerImp(private val apiService: NotificationsAPIService) : NotificationsAPIManager {

    override suspend fun getNotifications(
        companyId: BigInteger,
        offset: Int
    ): Resource<List<NotificationModel>> {
        return try {
            val response = apiService.getNotifications(companyId, offset)
            return if (response.isSuccessful) {
                // A successful response with no body counts as an empty page rather than an error,
                // so callers see no notifications for that offset.
                Resource.Success(response.body() ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // This Error has no status code, only a message built from the exception's text, plus
            // the exception itself.
            Resource.Error(message = "getNotifications failed. Exception $e", exception = e)
        }
    }

    override suspend fun getNotificationCount(companyId: BigInteger): Resource<Int> {
        return try {
            val response = apiService.getNotificationCount(companyId)
            val model = response.body()
            // A 2xx response with no body still goes to the Error branch, which then carries the
            // success code and message.
            return if (response.isSuccessful && model != null) {
                Resource.Success(model.unseenNotificationCount)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "getNotificationCount failed. Exception $e", exception = e)
        }
    }

    override suspend fun markAllNotificationsAsRead(
        companyId: BigInteger,
        markAsReadModel: MarkNotificationAsReadModel
    ): Resource<Unit> {
        return try {
            val response = apiService.markAllNotificationsAsRead(companyId, markAsReadModel)
            val body = response.body()
            // Unlike markNotificationAsRead, a missing body here turns an otherwise successful
            // call into an Error.
            return if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "markAllNotificationsAsRead failed. Exception $e", exception = e)
        }
    }

    override suspend fun markNotificationAsRead(
        companyId: BigInteger,
        notificationId: BigInteger,
        markAsReadModel: MarkNotificationAsReadModel
    ): Resource<Unit> {
        return try {
            val response = apiService.markNotificationAsRead(companyId, notificationId, markAsReadModel)
            // Only the status is checked, and any body is ignored, so an empty 2xx reply still
            // succeeds.
            return if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "markNotificationAsRead failed. Exception $e", exception = e)
        }
    }

    override suspend fun updateViewedTimestamp(
        companyId: BigInteger,
        lastRead: NotificationsReadModel
    ): Resource<Unit> {
        return try {
            val response = apiService.updateViewedTimestamp(companyId, lastRead)
            // As in markNotificationAsRead, success depends on the status alone.
            return if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "updateViewedTimestamp failed. Exception $e", exception = e)
        }
    }
}
