package com.renratia.android.events

/**
 * Posted after suggested people were added as contacts.
 */
class SuggestedContactCreationEvent(val remainingSuggestionsCount: Int)
