/*
 * Turns a NotificationType constant, once its Builder has filled it, into a posted system
 * notification. getNotificationBuilder first makes sure the type's channel group and channel exist
 * on Android O and later. It then copies the constant's title, message, icons, flags, style,
 * category and large icon into a NotificationCompat.Builder. notify posts the result with the
 * constant's hashCode as the id. Because it reads the constant's current fields, it must run
 * before another build of that type changes them.
 */
package com.renratia.android.utils.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.renratia.android.R

object NotificationUtil {

    private fun getImportance(notificationType: NotificationType): Int {
        // Only PRIORITY_HIGH maps to high importance. LOW and DEFAULT both map to default, so a
        // LOW type still gets a default-importance channel.
        return if (notificationType.priority == Notification.PRIORITY_HIGH) {
            NotificationManager.IMPORTANCE_HIGH
        } else {
            NotificationManager.IMPORTANCE_DEFAULT
        }
    }

    private fun createChannel(context: Context, notificationType: NotificationType) {
        // Channels exist only from API 26; earlier versions rely on the priority set on the
        // builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            val channel = notificationType.channel
            val group = channel.channelGroup
            // The group and channel are created on every call. Android treats a repeat with the
            // same id as an update, and a channel keeps the importance it was first created with.
            val channelGroup = NotificationChannelGroup(group.id, group.name)
            createNotificationChannelGroup(channelGroup)

            val notificationChannel = NotificationChannel(channel.id, channel.name, getImportance(notificationType))
            notificationChannel.group = channelGroup.id

            createNotificationChannel(notificationChannel)
        }
    }

    fun getNotificationBuilder(context: Context,
                               pendingIntent: PendingIntent?,
                               notificationType: NotificationType): NotificationCompat.Builder {
        createChannel(context, notificationType)

        return NotificationCompat.Builder(context, notificationType.channel.id)
                .setContentTitle(notificationType.title)
                .setContentText(notificationType.message)
                .setSmallIcon(notificationType.smallIconId)
                .setAutoCancel(notificationType.autoCancel)
                .setPriority(notificationType.priority)
                .setOngoing(notificationType.ongoing)
                .setOnlyAlertOnce(true)
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(notificationType.style)
                .apply {
                    pendingIntent?.let { setContentIntent(it) }
                    notificationType.category?.let {
                        // A null category and a blank one are both skipped.
                        if (it.isNotBlank()) {
                            setCategory(notificationType.category)
                        }
                    }

                    notificationType.largeIcon?.let { setLargeIcon(it) }
                }
    }

    fun notify(context: Context,
               pendingIntent: PendingIntent?,
               notificationType: NotificationType) {
        notify(context, notificationType,
                getNotificationBuilder(context, pendingIntent, notificationType))
    }

    /**
     * Posting with an id already shown replaces that notification. For example, the upload types
     * with their default ids all post as 55 and share one entry.
     */
    fun notify(context: Context, notificationType: NotificationType, builder: NotificationCompat.Builder) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(notificationType.hashCode, builder.build())
    }
}
