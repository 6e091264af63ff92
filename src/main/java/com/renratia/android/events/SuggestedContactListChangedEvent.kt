package com.renratia.android.events

/**
 * Asks the suggested people list to reload.
 */
class SuggestedContactListChangedEvent
