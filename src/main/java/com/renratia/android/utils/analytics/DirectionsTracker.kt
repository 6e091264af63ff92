package com.renratia.android.utils.analytics

import com.renratia.android.utils.constants.EntityType

/**
 * Directions Tracker
 * @param entityType - entity type of the tracked event
 * @param analyticsTracker - tracker the event is sent to
 * @param source - source of the tracked event
 */
class DirectionsTracker(
		private val entityType: EntityType,
		private val analyticsTracker: AnalyticsTracker,
		private val source: String) {

	/**
	 * track() - sends the address directions event to the tracker
	 */
	fun track() {
		// Only the entity type and source fixed at construction are sent; unlike the call and SMS
		// trackers, no app name is passed.
		analyticsTracker.trackAddressDirections(
				entityType,
				source
		)
	}
}
