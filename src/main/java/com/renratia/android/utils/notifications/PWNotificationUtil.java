/*
 * Builds and posts system notifications whose content and behaviour come from a NotificationType
 * descriptor. Building the notification also registers the type's channel group and channel when
 * the device runs Oreo or later. Title, text, small icon, auto-cancel, priority and ongoing flags
 * are always set, and content intent, style, category and large icon are added only when present.
 * Posting uses an id taken from the type, so posting the same type again replaces the notification
 * already on screen.
 */
package com.renratia.android.utils.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.renratia.android.R;
import com.renratia.android.utils.PWDeviceUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.PWNotificationChannel;

public class PWNotificationUtil {
  /**
   * Turns the legacy priority into channel importance. Only PRIORITY_HIGH maps to IMPORTANCE_HIGH,
   * and every other value, including PRIORITY_MAX or PRIORITY_LOW, falls back to
   * IMPORTANCE_DEFAULT.
   */
  private static int getImportance(@NonNull NotificationType notificationType) {
    if (notificationType.priority == Notification.PRIORITY_HIGH) {
      return NotificationManager.IMPORTANCE_HIGH;
    } else {
      return NotificationManager.IMPORTANCE_DEFAULT;
    }
  }

  private static void createChannel(
      @NonNull Context context,
      @NonNull NotificationType notificationType
  ) {
    // Notification channels exist only from API 26. Older versions rely on the builder's
    // setPriority instead.
    if (!PWDeviceUtil.INSTANCE.isOreoOrHigher()) return;
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    PWNotificationChannel pwNotificationChannel = notificationType.channel;
    PWNotificationChannel.PWNotificationChannelGroup pwNotificationChannelGroup =
        pwNotificationChannel.channelGroup;
    NotificationChannelGroup notificationChannelGroup =
        new NotificationChannelGroup(pwNotificationChannelGroup.id,
            pwNotificationChannelGroup.name);
    // Creating a group or channel whose id already exists is allowed. That lets this run on every
    // build, and the system keeps any importance the user has already changed for that channel.
    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
    NotificationChannel notificationChannel =
        new NotificationChannel(pwNotificationChannel.id,
            pwNotificationChannel.name,
            getImportance(notificationType));
    notificationChannel.setGroup(notificationChannelGroup.getId());
    notificationManager.createNotificationChannel(notificationChannel);
  }

  @NonNull
  public static NotificationCompat.Builder getNotificationBuilder(
      @NonNull Context context,
      @Nullable PendingIntent pendingIntent,
      @NonNull NotificationType notificationType) {
    // On Oreo and later, a notification posted to a channel that was never created is not shown,
    // so the channel is created before the builder.
    createChannel(context, notificationType);
    // setOnlyAlertOnce stops re-posts under the same id from sounding again. DEFAULT_ALL applies
    // the default sound, vibration and lights.
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, notificationType.channel.id)
            .setContentTitle(notificationType.title)
            .setContentText(notificationType.message)
            .setSmallIcon(notificationType.smallIconId)
            .setAutoCancel(notificationType.autoCancel)
            .setPriority(notificationType.priority)
            .setOngoing(notificationType.ongoing)
            .setOnlyAlertOnce(true)
            .setColor(ContextCompat.getColor(context, R.color.primary))
            .setDefaults(Notification.DEFAULT_ALL);
    if (pendingIntent != null) {
      notificationBuilder.setContentIntent(pendingIntent);
    }
    if (notificationType.style != null) {
      notificationBuilder.setStyle(notificationType.style);
    }
    // A blank category is skipped rather than being set as an empty category.
    if (!StringUtil.INSTANCE.isBlank(notificationType.category)) {
      notificationBuilder.setCategory(notificationType.category);
    }
    if (notificationType.largeIcon != null) {
      notificationBuilder.setLargeIcon(notificationType.largeIcon);
    }
    return notificationBuilder;
  }

  /**
   * Builds with getNotificationBuilder, so the channel is created, and then posts in one call.
   */
  public static void notify(
      @NonNull Context context,
      @Nullable PendingIntent pendingIntent,
      @NonNull NotificationType notificationType) {
    notify(context, notificationType,
        PWNotificationUtil.getNotificationBuilder(context, pendingIntent, notificationType));
  }

  /**
   * A builder passed in directly does not go through createChannel, so its channel must already
   * exist on Oreo and later.
   */
  public static void notify(
      @NonNull Context context,
      @NonNull NotificationType notificationType,
      @NonNull NotificationCompat.Builder notificationBuilder) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.notify(notificationType.getHashCode(), notificationBuilder.build());
  }

}
