/*
 * Wraps a custom ActivityType as a non-system filter, taking its id, icon and name.
 */
package com.renratia.android.data.models

class CustomActivityTypeFilter(activityType: ActivityType) : ActivityTypeFilter(
    id = activityType.id,
    icon = activityType.icon,
    isSystemFilter = false
) {
    override val displayName: String? = activityType.name
}
