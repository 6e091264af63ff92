package com.renratia.android.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.session.Session;
import com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.UriRouteParser;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.EnvironmentConfig;
import com.renratia.android.utils.image.PWImageLoader;
import com.renratia.android.utils.notifications.NotificationType;
import com.renratia.android.utils.notifications.PWNotificationUtil;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;
import java.util.Random;

/**
 * Intercom pushes go to the Intercom client. Every other push becomes a local notification that
 * opens DeepLinkingHandlerActivity.
 */
public class PWPushNotificationHandler extends FirebaseMessagingService {

    /**
     * Resolved when the class loads, so PWApp.get() must already return the app by then.
     */
    protected static final String DEFAULT_TITLE = PWApp.get().getString(R.string.app_name);

    public static final String NOTIFICATION_TYPE_KEY = "notification_type";
    private static final String URL_KEY = "url";
    private static final String MESSAGE_KEY = "body";
    private static final String ENTITY_TYPE_KEY = "entity_type";
    private static final String COMPANY_NAME_KEY = "company_name";
    private static final String ACTOR_NAME_KEY = "actor";
    private static final String MENTION_TITLE_MESSAGE_SEPARATOR = ":";
    private static final String NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY = "profile_image";
    private static final String NOTIFICATION_INTIALS_KEY = "actor_initials";

    /**
     * Keeps what is needed to post the notification later, after the image callback has drawn the
     * large icon.
     */
    private class NotificationImageLoadedListener {
        public Context context;
        public PendingIntent pendingIntent;
        public NotificationType.Builder builder;
        public String initials;

        NotificationImageLoadedListener(Context context, PendingIntent pendingIntent, NotificationType.Builder builder, String initials) {
            this.context = context;
            this.pendingIntent = pendingIntent;
            this.builder = builder;
            this.initials = initials;
        }

        /**
         * The notification is built here, so a large icon must be set before this call.
         */
        public void sendNotification() {
            PWNotificationUtil.notify(context, pendingIntent, builder.build(context));
        }
    }

    /**
     * Same pipeline as a real push, including the cached-session check.
     */
    public void debugMessageReceived(Map<String, String> data, Context context) {
        this.processNotification(data, context);
    }

    /**
     * The new token is not stored here; this only queues work to register it again.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Diagnostic Logging
        PWLogUtil.log(PWLogUtil.LogLevel.Debug, "New FMS Token received");

        // Start a Intent Service to call the PW Push Service to notify of update
        Intent intent = new Intent(this, PWPushNotificationRegistrationService.class);
        PWPushNotificationRegistrationService.enqueueWork(this, intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Map<String, String> data = message.getData();

        IntercomPushClient intercomPushClient = new IntercomPushClient();
        // Intercom pushes are handled only by Intercom and never produce a notification here.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(PWApp.get(), data);
        } else {
            processNotification(data, getApplicationContext());
        }
    }

    private void processNotification(Map<String, String> data, Context context) {
        // Without cached session auth, the push is dropped without any notification.
        if (!Session.Companion.isSessionAuthCached()) return;

        Intent i = new Intent(context, DeepLinkingHandlerActivity.class);
        Uri uri = null;
        // Uri.parse throws NullPointerException when there is no "url" entry. The intent then
        // carries no data, and uri stays null.
        try {
            uri = Uri.parse(data.get(URL_KEY));
            i.setData(uri);
        } catch (NullPointerException e) {
            PWLogUtil.log(PWLogUtil.LogLevel.Error, "PWPushNotificationHandler - Unable to parse uri: " + data.get(URL_KEY));
            // Uri is null, this is handed downstream and will need to be handled
            i.setData(null);
        }

        // A null uri passes this check, so pushes without a url are still shown.
        if (this.doesUriMatchEndpoint(uri)) {
            NotificationType type = this.getNotificationType(data);
            // The type travels as a decimal string extra; for example, value 3 becomes "3".
            i.putExtra(PWPushNotificationHandler.NOTIFICATION_TYPE_KEY, Integer.toString(type.getValue()));

            NotificationType.Builder builder = new NotificationType.Builder(type);
            // uri may still be null here, so both parsers receive null for pushes without a url.
            int notificationId = builder.setHashCode(UriRouteParser.getEntityType(uri), UriRouteParser.getEntityId(uri)).getHashCode();
            // The notification's id is the request code, so each shown notification keeps its own
            // intent. FLAG_IMMUTABLE states the mutability explicitly, which Android 12 and later require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            this.setMessage(builder, data);
            this.setTitle(context, builder, data);

            // Missing initials become "", which the image callback treats as having no initials.
            final NotificationImageLoadedListener listener = new NotificationImageLoadedListener(context, pendingIntent, builder, (data.containsKey(NOTIFICATION_INTIALS_KEY)) ? data.get(NOTIFICATION_INTIALS_KEY) : "");

            // Attempt to set the large icon on the message, if set successfully, send down the notification pipeline
            if (this.setLargeIcon(context, builder, data, listener)) {
                // Sent here only when setLargeIcon returns true; otherwise the image callback
                // sends it. Either way each push is sent once.
                listener.sendNotification();
            }
        }
    }

    /**
     * An absent or unrecognised type falls back to GENERIC_NOTIFICATION, so this never returns
     * null.
     */
    protected NotificationType getNotificationType(Map<String, String> data) {
        NotificationType type = NotificationType.fromValue(data.get(NOTIFICATION_TYPE_KEY));
        if (type == null) {
            return NotificationType.GENERIC_NOTIFICATION;
        } else {
            return type;
        }
    }

    /**
     * Returns null when entity_type is absent. A non-numeric value throws NumberFormatException.
     */
    protected EntityType getEntityType(Map<String, String> data) {
        String entityType = data.get(ENTITY_TYPE_KEY);
        return (entityType != null) ? EntityType.fromValue(Integer.parseInt(entityType)) : null;
    }

    protected void setMessage(NotificationType.Builder builder, Map<String, String> data) {
        NotificationType type = getNotificationType(data);
        String message = data.get(MESSAGE_KEY);
        if (message == null) message = "";

        switch (type) {
            case MENTION:
                // If type is a mention, strip out the person name from the message. The message is originally formatted as:
                // NOTIFICATION_FORMAT - TITLE: MESSAGE
                String[] delimitedMessage = message.split(MENTION_TITLE_MESSAGE_SEPARATOR, 2);
                // Keeps everything after the first colon. For example, "X: see 10:30" gives "
                // see 10:30", and a body without a colon gives "".
                builder.setMessage((delimitedMessage.length > 1) ? delimitedMessage[1] : "");
                break;
            default:
                builder.setMessage(message);
                break;
        }
    }

    protected void setTitle(Context context, NotificationType.Builder builder, Map<String, String> data) {
        EntityType type = getEntityType(data);
        String entityName = (type != null) ? type.getDisplayName() : "";
        NotificationType notificationType = getNotificationType(data);
        if (notificationType == null) {
            builder.setTitle(DEFAULT_TITLE);
            return;
        }

        switch (notificationType) {
            case MENTION:
                // For mentions, the title should include the name of the person who mentioned the user
                String[] delimitedMessage = TextUtils.split((data.get(MESSAGE_KEY) != null) ? data.get(MESSAGE_KEY) : "", MENTION_TITLE_MESSAGE_SEPARATOR);
                builder.formatTitleString(context, (delimitedMessage.length > 0) ? delimitedMessage[0] : "");
                break;

            case CONTACT_ASSIGNED:
            case LEAD_ASSIGNED:
            case DEAL_ASSIGNED:
            case TASK_ASSIGNED:
            case PROJECT_ASSIGNED:
            case ORGANIZATION_ASSIGNED:
            case NOTIFICATION_FOLLOWED:
            case TASK_DUE:
            case TASK_REMINDER:
                // These titles name the entity type, which is "" when entity_type is missing.
                builder.formatTitleString(context, entityName);
                break;

            default:
                builder.setTitle(DEFAULT_TITLE);
                break;
        }
    }

    /**
     * Set the Large Icon on the Notification. This varies per Notification Type.
     *
     * @return 'false' if the notification is sent later, once the actor's profile image has loaded.
     * Otherwise, true
     */
    private boolean setLargeIcon(Context context, NotificationType.Builder builder, Map<String, String> data, final NotificationImageLoadedListener imageLoadedListener) {
        // Stays true unless the asynchronous image path is taken, which is how the caller avoids
        // sending twice.
        boolean isNotificationFinished = true;

        // Get Entity Type
        EntityType type = this.getEntityType(data);

        // Get Notification Type
        NotificationType notificationType = NotificationType.fromValue(data.get(NOTIFICATION_TYPE_KEY));

        // Choose the correct entity image to display
        if ((notificationType != null) && (type != null)) {
            switch(notificationType) {
                case NOTIFICATION_FOLLOWED:
                    // From here, the notification is posted only from onLoadingComplete.
                    isNotificationFinished = false;

                    // Get the image, then send it down the notification pipeline after adding the user's initials on top
                    // Kind of convoluted, but this is how get the image to the correct size with the correct/text setup
                    PWImageLoader.loadImage((data.containsKey(NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY)) ? data.get(NOTIFICATION_ACTOR_PROFILE_IMAGE_URL_KEY) : "", new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Create Bitmap with background color to represent a profile
                            Bitmap canvasBitmap = Bitmap.createBitmap(NotificationType.Builder.NOTIFICATION_ICON_SIZE_DP, NotificationType.Builder.NOTIFICATION_ICON_SIZE_DP, Bitmap.Config.ARGB_8888);

                            // Set up Canvas
                            Canvas canvas = new Canvas(canvasBitmap);
                            // The colour is picked at random on every push, so the same actor can
                            // get different backgrounds.
                            int backgroundColor = ContextCompat.getColor(PWApp.getContext(), getRandomProfileBackgroundColor());
                            Paint backgroundPaint = new Paint();
                            Rect rect = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
                            RectF rectF = new RectF(rect);
                            backgroundPaint.setColor(backgroundColor);
                            backgroundPaint.setAntiAlias(true);

                            // Draw an oval on the canvas with the color and paint info
                            canvas.drawOval(rectF, backgroundPaint);
                            // SRC_IN must be set after the oval is drawn. Later draws then keep
                            // only pixels inside the oval, which clips the photo or initials to a
                            // circle. Setting it earlier would erase the oval itself.
                            backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                            if (loadedImage != null) {
                                // Draw bitmap with paint info and xfermode. Uses clipping to create a circular image
                                canvas.drawBitmap(Bitmap.createScaledBitmap(loadedImage, canvasBitmap.getWidth(), canvasBitmap.getHeight(), false), rect, rect, backgroundPaint);
                            } else if (imageLoadedListener.initials.length() > 0) {
                                Rect textBounds = new Rect();
                                backgroundPaint.setColor(Color.WHITE);
                                backgroundPaint.setTextSize(NotificationType.Builder.NOTIFICATION_TEXT_SIZE_DP);

                                // Get bounds of the text
                                backgroundPaint.getTextBounds(imageLoadedListener.initials, 0, imageLoadedListener.initials.length(), textBounds);

                                // Calculate the positions
                                int xPos = (canvas.getWidth() - Math.abs(textBounds.width())) / 2;
                                int yPos = (canvas.getHeight() + Math.abs(textBounds.height())) / 2;

                                canvas.drawText(imageLoadedListener.initials, xPos, yPos, backgroundPaint);
                            } else {
                                // No image or initials provided, use the default
                                canvasBitmap = null;
                            }


                            imageLoadedListener.builder.setLargeIcon(canvasBitmap);

                            // Send the notification down the pipeline
                            imageLoadedListener.sendNotification();
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            onLoadingComplete(imageUri, view, null);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            onLoadingComplete(imageUri, view, null);
                        }
                    });
                    break;

                default:
                    // -1 marks a type with no large icon. Other types get an icon tinted with the
                    // entity type's colour.
                    if (notificationType.largeIconId != -1) {
                        builder.setLargeIconColor(context, type.getColor());
                    }
                    break;
            }
        }

        return isNotificationFinished;
    }

    /**
     * Substring check of the host against the production API URL. Pushes whose url points at
     * another host are not shown.
     */
    private boolean doesUriMatchEndpoint(Uri uri) {
        // Check to make sure that we are setting a uri when for our production endpoints. Otherwise this can
        // override deep links that have environments set in the uri, which would give a false positive on
        // when a uri is parsed properly
        boolean doesUriMatchEndpoint = (uri == null || EnvironmentConfig.PRODUCTION.getApiUrl().contains(uri.getHost())) ? true : false;

        return doesUriMatchEndpoint;
    }

    /**
     * Picks one of five colour resources uniformly, using a new Random on each call.
     */
    private int getRandomProfileBackgroundColor () {
        int[] profileColors = new int[]{R.color.persian_red, R.color.dodger_blue, R.color.fruit_salad, R.color.persian_green, R.color.purple_heart};
        return profileColors[new Random().nextInt(profileColors.length)];
    }

}
