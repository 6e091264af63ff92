package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.MarkNotificationAsReadModel
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.models.NotificationsReadModel
import java.math.BigInteger

/**
 * Every call is scoped to one company by companyId and reports its outcome as a Resource.
 */
interface NotificationsAPIManager {
  /**
   * Fetch a page of [NotificationModel]s
   *
   * @param companyId
   * @param offset The offset to start fetching from
   * @return A list of [NotificationModel]s
   */
  suspend fun getNotifications(companyId: BigInteger, offset: Int): Resource<List<NotificationModel>>


  /** Fetch user's total number of notifications */
  suspend fun getNotificationCount(companyId: BigInteger): Resource<Int>

  suspend fun markAllNotificationsAsRead(
    companyId: BigInteger,
    markAsReadModel: MarkNotificationAsReadModel
  ): Resource<Unit>

  /**
   * Marks one notification, picked by notificationId, using the same model type as marking all.
   */
  suspend fun markNotificationAsRead(
    companyId: BigInteger,
    notificationId: BigInteger,
    markAsReadModel: MarkNotificationAsReadModel
  ): Resource<Unit>

  /**
   * Records when notifications were last viewed.
   */
  suspend fun updateViewedTimestamp(
    companyId: BigInteger,
    lastRead: NotificationsReadModel
  ): Resource<Unit>
}
