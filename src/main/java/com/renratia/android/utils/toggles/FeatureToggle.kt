/*
 * Names the remote-config key that each feature toggle reads its value from.
 */
package com.renratia.android.utils.toggles

enum class FeatureToggle(val key: String) {
    MAJOR_RELEASE("android_major_release"),
    APP_UNDER_MAINTENANCE("app_under_maintenance"),
    COLLABORATION_REFRESH_TIME("android_feed_refresh_time")
}
