/*
 * Holds the notification models from one load and, unlike the other responses here, keeps no
 * request.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.NotificationModel

data class LoadNotificationsServiceResponse(
    val notifications: List<NotificationModel>
)
