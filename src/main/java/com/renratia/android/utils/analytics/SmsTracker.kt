package com.renratia.android.utils.analytics

import com.renratia.android.utils.constants.EntityType

/**
 * SMS Tracker
 * @param entityType - entity type of the tracked event
 * @param analyticsTracker - tracker the event is sent to
 * @param source - source of the tracked event
 */
class SmsTracker(
		private val entityType: EntityType,
        private val analyticsTracker: AnalyticsTracker,
        private val source: String) {

	/**
	 * SmsTracker's track() - sends the SMS event to the tracker
	 * @param appName - app used for the SMS
	 */
	fun track(appName: String) {
		// The argument order matches trackPhoneCallAction: entity type, source, then the app name
		// supplied per call.
		analyticsTracker.trackPhoneSmsAction(
				entityType,
				source,
				appName
		)
	}
}
