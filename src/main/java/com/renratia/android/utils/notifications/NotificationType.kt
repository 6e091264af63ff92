/*
 * Defines the app's notification kinds as enum constants that hold the channel, icons, priority
 * and default strings, plus the per-post state that NotificationUtil reads when posting. A caller
 * creates a Builder for a constant, sets the title, message, icon color or id, and calls build().
 * build renders the large icon, copies these values into the constant and returns the constant for
 * posting. Because the constant itself carries the post's values, build and the post must happen
 * together. fromValue maps a numeric string back to a constant.
 */
package com.renratia.android.utils.notifications

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.annotation.ColorRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.LogUtil.LogLevel.Assert
import com.renratia.android.utils.LogUtil.LogLevel.Warning
import com.renratia.android.utils.LogUtil.log
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PWNotificationChannel

import java.math.BigInteger
import java.util.Objects

/**
 * Each constant is a single shared instance. A Builder keeps one post's values to itself and
 * writes them into the constant's vars only in build(), just before the post.
 */
enum class NotificationType(var value: Int,
                            var smallIconId: Int,
                            var largeIconId: Int,
                            var autoCancel: Boolean,
                            var priority: Int,
                            var channel: PWNotificationChannel,
                            var titleStringId: Int,
                            val messageStringId: Int) {

    /**
     * A largeIconId of -1 means no large icon, and constants given eight arguments have no
     * category. Several constants share a value: 2 here and 24 below. Their default ids therefore
     * coincide, and fromValue returns whichever is declared first.
     */
    GENERIC_NOTIFICATION(2, R.drawable.ic_notification, -1, true, Notification.PRIORITY_LOW, PWNotificationChannel.OTHER, R.string.app_name, R.string.notification_message_empty),
    CONTACT_IMPORT_PROGRESS(2, R.drawable.ic_notification, -1, true, Notification.PRIORITY_DEFAULT, PWNotificationChannel.OTHER, R.string.notification_title_contact_import_progress, R.string.notification_message_empty),
    CONTACT_AUTO_IMPORT(2, R.drawable.ic_notification, -1, true, Notification.PRIORITY_HIGH, PWNotificationChannel.OTHER, R.string.notification_title_contact_auto_import, R.string.notification_message_empty),
    NOTIFICATION_FOLLOWED(14, R.drawable.ic_notification, -1, true, Notification.PRIORITY_LOW, PWNotificationChannel.OTHER, R.string.notification_title_single_entity_updated, R.string.notification_message_empty),

    TASK_ASSIGNED(16, R.drawable.ic_notification, R.drawable.ic_check_box_white_24dp, true, Notification.PRIORITY_LOW, PWNotificationChannel.TASK_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),
    DEAL_ASSIGNED(17, R.drawable.ic_notification, R.drawable.ic_local_atm_white_24dp, true, Notification.PRIORITY_LOW, PWNotificationChannel.DEAL_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),
    LEAD_ASSIGNED(18, R.drawable.ic_notification, R.drawable.ic_gps_fixed_white_24dp, true, Notification.PRIORITY_LOW, PWNotificationChannel.LEAD_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),
    CONTACT_ASSIGNED(19, R.drawable.ic_notification, R.drawable.ic_person, true, Notification.PRIORITY_LOW, PWNotificationChannel.CONTACT_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),
    ORGANIZATION_ASSIGNED(20, R.drawable.ic_notification, R.drawable.ic_business, true, Notification.PRIORITY_LOW, PWNotificationChannel.ORGANIZATION_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),
    PROJECT_ASSIGNED(21, R.drawable.ic_notification, R.drawable.ic_work_white_24dp, true, Notification.PRIORITY_LOW, PWNotificationChannel.PROJECT_ASSIGNED, R.string.notification_title_single_entity_assigned, R.string.notification_message_empty, "email"),

    TASK_DUE(22, R.drawable.ic_notification, R.drawable.ic_check_box_white_24dp, true, Notification.PRIORITY_DEFAULT, PWNotificationChannel.TASK_DUE, R.string.notification_title_single_task_due, R.string.notification_message_empty, "event"),
    TASK_REMINDER(23, R.drawable.ic_notification, R.drawable.ic_check_box_white_24dp, true, Notification.PRIORITY_DEFAULT, PWNotificationChannel.TASK_REMINDERS, R.string.notification_title_single_task_reminder, R.string.notification_message_empty, "event"),

    /**
     * These three share value 24 and a channel, so with the default id each post replaces the one
     * before. A progress notification can then turn into complete or error in place. autoCancel is
     * false, so tapping does not dismiss it.
     */
    FILE_UPLOAD_PROGRESS(24, R.drawable.ic_notification, R.drawable.ic_upload, false, Notification.PRIORITY_LOW, PWNotificationChannel.FILE_UPLOADS, R.string.notification_title_file_upload, R.string.notification_message_empty, "progress"),
    FILE_UPLOAD_COMPLETE(24, R.drawable.ic_notification, R.drawable.ic_check_white_24dp, false, Notification.PRIORITY_LOW, PWNotificationChannel.FILE_UPLOADS, R.string.notification_title_file_upload_complete, R.string.notification_message_empty, "progress"),
    FILE_UPLOAD_ERROR(24, R.drawable.ic_notification, R.drawable.ic_priority_high_white_24dp, false, Notification.PRIORITY_LOW, PWNotificationChannel.FILE_UPLOADS, R.string.notification_title_file_upload_failed, R.string.notification_message_empty, "err"),

    /**
     * These use the empty-message string as their title too, so the title stays empty unless
     * setTitle or formatTitleString replaces it.
     */
    MENTION(29, R.drawable.ic_notification, -1, true, Notification.PRIORITY_HIGH, PWNotificationChannel.MENTION, R.string.notification_message_empty, R.string.notification_message_empty, "msg"),
    COMMENT(47, R.drawable.ic_notification, -1, true, Notification.PRIORITY_HIGH, PWNotificationChannel.COMMENT, R.string.notification_message_empty, R.string.notification_message_empty, "msg"),
    REACTION(48, R.drawable.ic_notification, -1, true, Notification.PRIORITY_HIGH, PWNotificationChannel.REACTION, R.string.notification_message_empty, R.string.notification_message_empty, "msg");

    // Used as the notification id when posting
    var hashCode: Int = Objects.hash(value)
        /**
         * Only Builder.setHashCode and Builder.build change this. The default is
         * Objects.hash(value), for example 31 + 24 = 55 for value 24.
         */
        private set
    /**
     * Resolved from the app context when the enum initializes. Builder copies it as its starting
     * color, but build never writes it back.
     */
    var largeIconColor = ContextCompat.getColor(PWApp.getContext(), R.color.primary)
    /**
     * The starting strings come from the resource ids at enum init; build overwrites title and
     * message on every post.
     */
    var title: String? = PWApp.getContext().getString(titleStringId)
    var message: String = PWApp.getContext().getString(messageStringId)
    /**
     * There is one BigTextStyle per constant, shared by all its posts, and buildStyle sets its big
     * text to each post's message.
     */
    var style: NotificationCompat.Style = NotificationCompat.BigTextStyle()
    /**
     * Null unless the secondary constructor set it; NotificationUtil skips it when it is null or
     * blank.
     */
    var category: String? = null
    var largeIcon: Bitmap? = null
    /**
     * Stays false unless a caller assigns it directly; NotificationUtil passes it to setOngoing.
     */
    var ongoing = false

    /**
     * Takes the primary constructor's arguments plus a category; constants with a ninth argument,
     * such as TASK_ASSIGNED with "email", go through here.
     */
    constructor(value: Int,
                smallIconId: Int,
                largeIconId: Int,
                autoCancel: Boolean,
                priority: Int,
                channel: PWNotificationChannel,
                titleStringId: Int,
                messageStringId: Int,
                category: String) : this(
            value,
            smallIconId,
            largeIconId,
            autoCancel,
            priority,
            channel,
            titleStringId,
            messageStringId
    ) {
        this.category = category
    }

    class Builder(private val notification: NotificationType) {

        private val titleStringId = notification.titleStringId

        // This post's values, starting from the type's defaults. Another post of the same type
        // neither changes them nor inherits them.
        private var title: String? = PWApp.getContext().getString(titleStringId)
        private var message: String = PWApp.getContext().getString(notification.messageStringId)
        /**
         * Same default as the constant's, so a post made without setHashCode uses the id shared by
         * every post of that value.
         */
        private var hashCode = Objects.hash(notification.value)
        private var largeIcon: Bitmap? = null
        private var largeIconColor = notification.largeIconColor

        companion object {
            private const val NOTIFICATION_ICON_SIZE_PX = 64
            private const val NOTIFICATION_INNER_WHITE_ICON_SIZE_PX = 36

            /**
             * Scales the pixel sizes by screen density and rounds to nearest. At density 2.0, 36
             * gives 72.5 and becomes 72, and 64 gives 128.5 and becomes 128. Both are computed
             * once, when the companion first loads.
             */
            private val NOTIFICATION_INNER_WHITE_ICON_SIZE_DP =
                    (NOTIFICATION_INNER_WHITE_ICON_SIZE_PX * ViewUtil.density + 0.5).toInt()
            val NOTIFICATION_ICON_SIZE_DP =
                    (NOTIFICATION_ICON_SIZE_PX * ViewUtil.density + 0.5).toInt()
        }

        /**
         * Makes the id depend on entity and type, so posts for different entities stack while
         * repeats for one entity replace each other. Objects.hash takes nulls as 0: with both null
         * and value 16 it gives 29791 + 16 = 29807. Unlike the other setters, it writes the id
         * into the constant at once and returns the constant, not the Builder, so it ends a chain.
         */
        fun setHashCode(entityType: EntityType?, entityId: BigInteger?): NotificationType {
            hashCode = Objects.hash(entityType, entityId, notification.value)
            notification.hashCode = hashCode
            return notification
        }

        /**
         * Returns the shared constant, not a copy, with this post's values written into it. Post
         * it at once, before another Builder of the type builds.
         */
        fun build(context: Context): NotificationType {
            // The style comes first, so the shared BigTextStyle carries this post's message. The
            // icon comes next and, for types with a large icon id, replaces anything set through
            // setLargeIcon.
            buildStyle()
            buildLargeIcon(context)

            // All four fields are written, including a null largeIcon, so none of them carries
            // over from an earlier post of the type.
            notification.title = title
            notification.message = message
            notification.hashCode = hashCode
            notification.largeIcon = largeIcon
            return notification
        }

        private fun buildStyle() {
            // Only a BigTextStyle gets the text; any other style assigned to the constant is left
            // as it is.
            when (notification.style) {
                is NotificationCompat.BigTextStyle -> {
                    (notification.style as NotificationCompat.BigTextStyle)
                            .bigText(message)
                }
            }
        }

        private fun buildLargeIcon(context: Context) {
            // -1 means no large icon. In that case largeIcon is left as this post set it.
            if (notification.largeIconId != -1) {
                try {
                    // Rasterizes the icon at the inner size; createLargeNotificationBitmap then
                    // centers it on a colored disc.
                    val icon = DrawableUtil.getBitmapFromDrawable(
                            context,
                            notification.largeIconId,
                            NOTIFICATION_INNER_WHITE_ICON_SIZE_DP,
                            NOTIFICATION_INNER_WHITE_ICON_SIZE_DP)

                    setLargeIcon(createLargeNotificationBitmap(icon, largeIconColor))
                } catch (e: Exception) {
                    // Any failure, including one while drawing, leaves this post without a large
                    // icon instead of failing the post. It is logged at Assert level with the
                    // type's value.
                    setLargeIcon(null)
                    log(Assert, e, "Unable to build icon for notif: ${notification.value}")
                }
            }
        }

        /**
         * A value set here survives build only for types whose largeIconId is -1, because
         * buildLargeIcon overwrites it otherwise.
         */
        fun setLargeIcon(iconBitmap: Bitmap?): Builder {
            largeIcon = iconBitmap

            return this
        }

        /**
         * If context or color is null, the current color stays.
         */
        fun setLargeIconColor(context: Context?, @ColorRes color: Int?): Builder {
            if (context != null && color != null) {
                largeIconColor = ContextCompat.getColor(context, color)
            }

            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title

            return this
        }

        fun setMessage(message: String?): Builder {
            // Null becomes an empty string, because message is non-null both here and in the
            // constant.
            this.message = message ?: ""

            return this
        }

        fun formatTitleString(context: Context?, vararg args: Any?): Builder {
            // With no args the string is used as stored and does not go through String.format. A
            // null context gives a null title without args and an empty title with args; for
            // example, formatTitleString(null, "x") sets "".
            if (args.isEmpty()) {
                title = context?.getString(titleStringId)
            } else {
                title = String.format(context?.getString(titleStringId) ?: "", *args)
            }

            return this
        }

        private fun createLargeNotificationBitmap(src: Bitmap, bitmapColor: Int): Bitmap {
            // The bitmap is square at the outer size, so the oval over its full bounds is a circle
            // filled with bitmapColor.
            val bitmap = Bitmap.createBitmap(NOTIFICATION_ICON_SIZE_DP, NOTIFICATION_ICON_SIZE_DP, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            val paint = Paint().apply {
                color = bitmapColor
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            canvas.drawOval(rectF, paint)

            paint.color = Color.WHITE
            // Integer centering: a 128 canvas and a 72-pixel icon give a left and top of 28. An
            // icon larger than the canvas gets a negative offset and is clipped.
            val left = (canvas.width - src.width) / 2
            val top = (canvas.height - src.height) / 2

            canvas.drawBitmap(src, left.toFloat(), top.toFloat(), paint)

            return bitmap
        }
    }

    companion object {
        fun fromValue(valueStr: String?): NotificationType? {
            var notificationType: NotificationType? = null

            // A null or non-numeric string returns null without logging; only a parsed number with
            // no match logs a warning.
            if (valueStr != null) {
                val value: Int
                try {
                    value = Integer.parseInt(valueStr)
                } catch (exc: Exception) {
                    return null
                }

                // The first match in declaration order wins, so "2" gives GENERIC_NOTIFICATION and
                // "24" gives FILE_UPLOAD_PROGRESS.
                for (type in entries) {
                    if (type.value == value) {
                        notificationType = type
                        break
                    }
                }

                if (notificationType == null) {
                    log(Warning, "Unknown notification type - $value")
                }
            }

            return notificationType
        }
    }
}
