/*
 * Maps a push notification type or a deep-link intent to a pair of a route label and an optional
 * entity type. The entity type is read from the intent's extras where needed. Deep links are
 * matched on the target component's class name. Links to the main screen are further split by a
 * bottom navigation index extra. Anything unmatched, including a null notification type or
 * component, becomes "not_implemented".
 */
package com.renratia.android.utils

import android.content.Intent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment
import com.renratia.android.ui.screens.settings.SettingsFragment
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.notifications.NotificationType

object UriRouteAnalyticsAdapter {
	fun fromPushNotification(notificationType: NotificationType?, intent: Intent): Pair<String, EntityType?> {
		return when (notificationType) {
			NotificationType.NOTIFICATION_FOLLOWED -> Pair("followed", null)
			NotificationType.MENTION -> Pair("mention", null)
			NotificationType.COMMENT -> Pair("comment", null)
			NotificationType.REACTION -> Pair("reaction", null)
			// All six assignment types share one label and differ only by the entityType extra,
			// which is null when absent.
			NotificationType.TASK_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.DEAL_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.LEAD_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.CONTACT_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.ORGANIZATION_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.PROJECT_ASSIGNED -> Pair("owned_by_me", getEntityType(intent))
			NotificationType.TASK_DUE -> Pair("task_due", null)
			NotificationType.TASK_REMINDER -> Pair("task_reminder", null)
			else -> Pair("not_implemented", null)
		}
	}
	fun fromDeepLink(intent: Intent): Pair<String, EntityType?> {
		// A null component gives a null class name, which falls through to the else branch.
		return when (intent.component?.className) {
			SettingsFragment::class.java.name -> Pair("settings", null)
			EntityListFragment::class.java.name -> Pair("list", getEntityType(intent))
			EntityActivity::class.java.name -> Pair("detail", getEntityType(intent))
			ActivityLogDetailsActivity::class.java.name -> Pair("activity_log", null)
			MainActivity::class.java.name -> fromTopLevelNavigation(intent)
			else -> Pair("not_implemented", null)
		}
	}

	private fun getEntityType(intent: Intent): EntityType? {
		// The cast is nullable, so a missing extra gives null. An extra of any other type throws
		// ClassCastException.
		return intent.getSerializableExtra("entityType") as EntityType?
	}

	private fun getBottomNavItem(intent: Intent): Int {
		// Gives -1 when the extra is missing, which maps to not_implemented. For example, 2 gives
		// "contacts".
		return intent.getIntExtra("bottomNavigationIndex", -1)
	}

	private fun fromTopLevelNavigation(intent: Intent): Pair<String, EntityType?> {
		return when (getBottomNavItem(intent)) {
			0 -> Pair("collaboration", null)
			1 -> Pair("feed", null)
			2 -> Pair("contacts", null)
			3 -> Pair("companies", null)
			4 -> Pair("pipelines", null)
			5 -> Pair("tasks", null)
			else -> Pair("not_implemented", null)
		}
	}
}
