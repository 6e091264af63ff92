/*
 * Receives Firebase pushes and turns those from the app's own API into system notifications.
 * Intercom pushes go to the Intercom client. Every other payload goes through processNotification,
 * which drops it when there is no cached session or its URL host is foreign. Otherwise it fills a
 * NotificationType.Builder with message, title and icon, then posts it with a PendingIntent that
 * opens DeepLinkingHandlerActivity. Posting happens at once or, for follow notifications, from the
 * image loader callback once the actor's picture is drawn; new tokens start a registration job.
 */
package com.renratia.android.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity
import com.renratia.android.utils.ImageUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.UriRouteParser
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.EnvironmentConfig
import com.renratia.android.utils.notifications.NotificationType
import com.renratia.android.utils.notifications.NotificationUtil
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.Random

/**
 * Handles push notifications originating from the app's servers
 */
class PushNotificationHandler : FirebaseMessagingService() {
    /**
     * DEFAULT_TITLE is read from PWApp when the companion is first initialised, so the app
     * instance must exist by then.
     */
    companion object {
        /**
         * The key used to access the push notification body
         */
        private const val MESSAGE_KEY = "body"
        /**
         * The key used to access the push notification URL
         */
        private const val URL_KEY = "url"
        /**
         * The key used to access notification image
         */
        private const val NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY = "profile_image"
        /**
         * The key used to access the push entity type
         */
        private const val ENTITY_TYPE_KEY = "entity_type"
        /**
         * The delimiter used to separate the mention title and message
         */
        private const val MENTION_TITLE_MESSAGE_SEPARATOR = ":"
        /**
         * The key used to access the push notification type
         */
        const val NOTIFICATION_TYPE_KEY = "notification_type"
        /**
         * The default notification title to display if nothing else can be determined
         */
        @JvmField
        val DEFAULT_TITLE: String = PWApp.get().getString(R.string.app_name)
    }

    /**
     * Keeps what is needed to post a finished notification, so the image loader callback can post
     * later with the same intent and builder.
     */
    private inner class NotificationImageLoadedListener(var context: Context, var pendingIntent: PendingIntent, var builder: NotificationType.Builder) {
        /**
         * The notification is built from the builder's state at call time, so a large icon set
         * before this call is included.
         */
        fun sendNotification() {
            val notification = builder.build(context)
            NotificationUtil.notify(context, pendingIntent, notification)
        }
    }

    /**
     * Picks one of five colour resource ids with equal chance; nextInt(5) matches the array size.
     * The result is a resource id and still has to be resolved with ContextCompat.getColor.
     */
    private fun getRandomProfileBackgroundColor(): Int {
        val colorResources = intArrayOf(R.color.red_5, R.color.indigo_4, R.color.green_7, R.color.teal_8, R.color.purple_7)
        val random = Random().nextInt(5)
        return colorResources[random]
    }

    /**
     * Registering the new token is handed to PWPushNotificationRegistrationService as enqueued
     * work rather than done here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtil.log(LogUtil.LogLevel.Debug, "New FMS Token received")
        val serviceIntent = Intent(this, PWPushNotificationRegistrationService::class.java)
        PWPushNotificationRegistrationService.enqueueWork(this, serviceIntent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data.also {
            val intercomPushClient = IntercomPushClient()
            if (intercomPushClient.isIntercomPush(it)) {
                intercomPushClient.handlePush(PWApp.get(), it)
            } else {
                processNotification(it, applicationContext)
            }
        }
    }

    private fun processNotification(data: Map<String, String>, context: Context) {
        // Without cached session auth the push is dropped silently.
        if (!Session.isSessionAuthCached()) { return }

        // Create intent for push
        val intent = Intent(context, DeepLinkingHandlerActivity::class.java)

        // Check if URL with push
        var url: Uri? = null
        // Uri.parse throws NullPointerException when the payload has no url, so url stays null and
        // the intent carries no data; such pushes still pass the endpoint check below.
        try {
            url = Uri.parse(data[URL_KEY])
            intent.data = url
        } catch (ex: NullPointerException) {
            intent.data = null
        }

        // Check push notification came from the API server
        if (!doesUriMatchEndpoint(url)) { return }

        // Identify entity and push type
        val notificationType = getNotificationType(data)
        // The type travels as the string form of its value, under the same key the payload uses.
        intent.putExtra(NOTIFICATION_TYPE_KEY, notificationType.value.toString())

        // Build Pending Intent

        val builder = NotificationType.Builder(notificationType)
        // The notification id, also used as the request code, is derived from the entity type and
        // id that the route parser reads from the url.
        val notificationId = builder.setHashCode(UriRouteParser.getEntityType(url), UriRouteParser.getEntityId(url)).hashCode
        // The notification's id is the request code, so each shown notification keeps its own intent.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Set message.
        setMessage(builder, data)

        // Set title.
        setTitle(context, builder, data)

        // Set icon and color for the appropriate entity type
        val listener = NotificationImageLoadedListener(context, pendingIntent!!, builder)
        // setLargeIcon returns false only after starting an image load whose callback posts the
        // notification; otherwise it is posted here, so each push is posted once.
        val shouldSend = setLargeIcon(context, builder, data, listener)
        if (shouldSend) {
            listener.sendNotification()
        }
    }

    /**
     * A missing or unrecognised type falls back to GENERIC_NOTIFICATION, so callers never get
     * null.
     */
    fun getNotificationType(data: Map<String, String>): NotificationType {
        // Try getting notification type
        val notificationType = NotificationType.fromValue(data[NOTIFICATION_TYPE_KEY])
        return notificationType ?: NotificationType.GENERIC_NOTIFICATION
    }

    /**
     * Returns null when the key is absent or fromValue finds no match. The value must be integer
     * text, since toInt throws on anything else and nothing here catches it.
     */
    fun getEntityType(data: Map<String, String>): EntityType? {
        val entityTypeStr = data[ENTITY_TYPE_KEY]
        var entityType: EntityType? = null
        if (entityTypeStr != null) {
            entityType = EntityType.fromValue(entityTypeStr.toInt())
        }
        return entityType
    }

    /**
     * A missing body is treated as empty text.
     */
    fun setMessage(builder: NotificationType.Builder, data: Map<String, String>) {
        var value = data[MESSAGE_KEY]
        if (value == null) { value = "" }

        val notificationType = getNotificationType(data)
        when (notificationType) {
            NotificationType.MENTION -> {
                // A mention body has the form "title:message", so "Ann mentioned you:Call back"
                // gives the message "Call back". With no colon the message is empty, and text
                // after a second colon is kept.
                val parts = value.split(MENTION_TITLE_MESSAGE_SEPARATOR, limit = 2)
                val message = if (parts.size > 1) parts[1] else ""
                builder.setMessage(message)
            }
            else -> builder.setMessage(value)
        }
    }

    /**
     * Mentions use the text before the first colon of the body, so "Ann mentioned you:Call back"
     * gives "Ann mentioned you". Follow, assignment, due and reminder types format the entity
     * type's display name, or an empty string when the entity type is missing or unknown. Every
     * other type, the generic fallback included, shows the app name.
     */
    fun setTitle(context: Context?, builder: NotificationType.Builder, data: Map<String, String>) {
        val entityType = getEntityType(data)
        val entityTitle = entityType?.displayName ?: ""

        val notificationType = getNotificationType(data)
        when (notificationType) {
            NotificationType.MENTION -> {
                // TextUtils.split returns an empty array for empty input, hence the isNotEmpty
                // guard.
                val parts = TextUtils.split(data[MESSAGE_KEY] ?: "", MENTION_TITLE_MESSAGE_SEPARATOR)
                val messageTitleStr = if (parts.isNotEmpty()) parts[0] else ""
                builder.formatTitleString(context, messageTitleStr)
            }
            NotificationType.NOTIFICATION_FOLLOWED,
            NotificationType.TASK_ASSIGNED,
            NotificationType.DEAL_ASSIGNED,
            NotificationType.LEAD_ASSIGNED,
            NotificationType.CONTACT_ASSIGNED,
            NotificationType.ORGANIZATION_ASSIGNED,
            NotificationType.PROJECT_ASSIGNED,
            NotificationType.TASK_DUE,
            NotificationType.TASK_REMINDER -> builder.formatTitleString(context, entityTitle)
            else -> builder.setTitle(DEFAULT_TITLE)
        }
    }

    /**
     * Returns true when the caller should post now. Unlike getNotificationType there is no generic
     * fallback here, so a missing or unknown type or entity type sets no icon.
     */
    private fun setLargeIcon(context: Context, builder: NotificationType.Builder, data: Map<String, String>, imageLoadedListener: NotificationImageLoadedListener): Boolean {
        val entityType = getEntityType(data)
        val notificationType:NotificationType? = NotificationType.fromValue(data[NOTIFICATION_TYPE_KEY])
        var shouldSendNotification = true

        if (notificationType == null || entityType == null) { return true }

        // Follow notifications wait for the actor's profile image; an absent key gives an empty
        // url, which is handed to the loader as is.
        if(notificationType == NotificationType.NOTIFICATION_FOLLOWED){
            shouldSendNotification = false
            val profileImageUrl: String? = when {
                data.containsKey(NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY) -> {
                    data[NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY]
                }
                else -> { "" }
            }
            ImageUtil.loadImage(profileImageUrl, object : SimpleImageLoadingListener() {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    // Draws a disc in a random profile colour, then draws the scaled image with
                    // SRC_IN so it shows only where the disc is opaque, giving a round picture.
                    // With no image the plain disc becomes the icon. The size constant is used as
                    // both pixel width and height.
                    val output = Bitmap.createBitmap(NotificationType.Builder.NOTIFICATION_ICON_SIZE_DP,
                            NotificationType.Builder.NOTIFICATION_ICON_SIZE_DP, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    val color = ContextCompat.getColor(PWApp.getContext(), getRandomProfileBackgroundColor())
                    val paint = Paint()
                    val rect = Rect(0, 0, output.width, output.height)
                    val rectF = RectF(rect)
                    paint.color = color
                    paint.isAntiAlias = true
                    canvas.drawOval(rectF, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    val sizedLoadedImage = if (loadedImage != null) {
                        Bitmap.createScaledBitmap(loadedImage, output.width, output.height, false)
                    } else {
                        null
                    }
                    if (sizedLoadedImage != null) {
                        canvas.drawBitmap(sizedLoadedImage, rect, rect, paint)
                    }
                    imageLoadedListener.builder.setLargeIcon(output)
                    imageLoadedListener.sendNotification()

                }

                // Failure and cancellation reuse the completion path with no bitmap, so the
                // notification is still posted with the plain coloured disc.
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    onLoadingComplete(imageUri, view, null)
                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    onLoadingComplete(imageUri, view, null)
                }
            })
        } else if (notificationType.largeIconId != -1) {
            // Types whose large icon id is not -1 get that icon tinted with the entity type's
            // colour.
            builder.setLargeIconColor(context, entityType.color)
        }

        return shouldSendNotification
    }

    /**
     * A null uri passes and a uri with no host fails. Otherwise the host only has to occur
     * somewhere inside the production API url, since the check is containment, not equality.
     */
    private fun doesUriMatchEndpoint(uri: Uri?): Boolean {
        if (uri != null) {
            val host = uri.host
            return host != null && EnvironmentConfig.PRODUCTION.getApiUrl().contains(host)
        }
        return true
    }

    /**
     * Runs the normal processing on the given data, skipping the Intercom check done in
     * onMessageReceived.
     */
    fun debugMessageReceived(data: Map<String, String>, context: Context) {
        processNotification(data, context)
    }
}
