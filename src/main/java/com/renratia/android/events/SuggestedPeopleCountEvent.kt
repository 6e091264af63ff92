package com.renratia.android.events

/**
 * The number of suggested people, as fetched by the main screen.
 */
class SuggestedPeopleCountEvent(val count: Int)
