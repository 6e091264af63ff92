/*
 * Wraps NotificationsAPIManager so callers can list, count and mark notifications as read without
 * supplying the company themselves. Each method adds the inherited companyId and returns whatever
 * the manager returns.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.MarkNotificationAsReadModel
import com.renratia.android.data.models.NotificationsReadModel
import com.renratia.android.data.sources.network.managers.NotificationsAPIManager
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationsRepository @Inject constructor(
    private val apiManager: NotificationsAPIManager
) : BaseRepository() {

    suspend fun getNotifications(offset: Int) =
        apiManager.getNotifications(companyId, offset)

    suspend fun getNotificationCount() =
        apiManager.getNotificationCount(companyId)

    /**
     * The default argument builds a new MarkNotificationAsReadModel on each call that omits one,
     * so separate calls never share a request object.
     */
    suspend fun markAllNotificationsAsRead(
        markAsReadModel: MarkNotificationAsReadModel = MarkNotificationAsReadModel()
    ) =
        apiManager.markAllNotificationsAsRead(companyId, markAsReadModel)

    suspend fun markNotificationAsRead(
        notificationId: BigInteger,
        markAsReadModel: MarkNotificationAsReadModel = MarkNotificationAsReadModel()
    ) =
        apiManager.markNotificationAsRead(companyId, notificationId, markAsReadModel)

    /**
     * When no NotificationsReadModel is passed, a freshly constructed default one is sent.
     */
    suspend fun updateViewedTimestamp(
        lastRead: NotificationsReadModel = NotificationsReadModel()
    ) =
        apiManager.updateViewedTimestamp(companyId, lastRead)

    /**
     * Empty because the class keeps no state apart from apiManager.
     */
    override fun clear() {}
}
