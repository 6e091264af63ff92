package com.renratia.android.ui.screens.splash

import androidx.core.app.TaskStackBuilder
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.UriRouteAnalyticsAdapter
import com.renratia.android.utils.UriRouteParser
import com.renratia.android.utils.analytics.trackDeepLinkOpened
import com.renratia.android.utils.analytics.trackPushNotificationOpened
import com.renratia.android.utils.notifications.NotificationType

/**
 * Child class of [SplashActivity] which handles deep linking in an invisible task stack manner
 * For e.g. pressing back will go to a specific activity based on link instead of homescreen.
 */
class DeepLinkingHandlerActivity : SplashActivity() {

    override fun launchActivityForAuthSuccess() {
        //To separate the deeplinking and the push notifications flow.
        val isPushNotification = intent.hasExtra("notification_type")
        // Builds the whole activity stack for the link, so pressing back walks that stack instead
        // of landing on the home screen.
        val taskStackBuilder = UriRouteParser.parseRouteUri(
            this,
            intent.data,
            isPushNotification
        )
        startDeepLinkActivityStack(taskStackBuilder, isPushNotification)
    }

    private fun startDeepLinkActivityStack(
        taskStackBuilder: TaskStackBuilder,
        isPushNotification: Boolean
    ) {
        try {
            // Each step keeps only what follows the last '.' of the accumulated class names
            var stackList = ""
            for (stackIntent in taskStackBuilder.intents) {
                // Worked example: "" + " >> " + "a.b.MainActivity" keeps "MainActivity"; then
                // "MainActivity >> a.b.Detail" keeps "Detail". A null class name has no '.', so
                // index 0 keeps the whole string.
                val appended = stackList + " >> " + stackIntent.component?.className
                stackList = appended.substring(appended.lastIndexOf('.') + 1)
            }
            LogUtil.log(LogUtil.LogLevel.Info, "Opening Link:" + stackList)
            // Analytics run before the stack starts, so an exception there skips the launch and
            // goes to the fallback below.
            trackAnalytics(taskStackBuilder, isPushNotification)
            taskStackBuilder.startActivities()
            // Finished so this activity is not left under the launched stack.
            finish()
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
            // Any failure (parsing, empty stack, start) falls back to the plain main screen
            // launch.
            super.launchActivityForAuthSuccess()
        }
    }

    private fun trackAnalytics(taskStackBuilder: TaskStackBuilder, isPushNotification: Boolean) {
        //Get the last intent to obtain the target activity
        val targetIntent = taskStackBuilder.intents[taskStackBuilder.intentCount - 1]
        if (isPushNotification) {
            val notificationType = NotificationType.fromValue(
                intent.getStringExtra(
                    "notification_type"
                )
            )
            val (destination, objectName) = UriRouteAnalyticsAdapter.fromPushNotification(
                notificationType, targetIntent
            )
            analyticsTracker.trackPushNotificationOpened(destination, objectName)
        } else {
            val (destination, objectName) = UriRouteAnalyticsAdapter.fromDeepLink(targetIntent)
            analyticsTracker.trackDeepLinkOpened(destination, objectName)
        }
    }
}
