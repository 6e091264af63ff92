package com.renratia.android.utils.analytics

import com.renratia.android.utils.constants.EntityType

/**
 * Call Tracker
 * @param entityType - entity type of the tracked event
 * @param analyticsTracker - tracker the event is sent to
 * @param source - source of the tracked event
 */
class CallTracker(
		private val entityType: EntityType,
        private val analyticsTracker: AnalyticsTracker,
		private val source: String) {

	/**
	 * @param appName - app used for the call
	 */
	fun track(appName: String) {
		// Entity type and source are fixed per tracker instance, so only the app name varies
		// between calls.
		analyticsTracker.trackPhoneCallAction(
				entityType,
				source,
				appName
		)
	}
}
