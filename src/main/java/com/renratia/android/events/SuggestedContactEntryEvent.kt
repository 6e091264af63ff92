package com.renratia.android.events

import com.renratia.android.data.models.ContactModel

/**
 * Asks to open the entry screen for a new person prefilled from the suggestion.
 */
class SuggestedContactEntryEvent(val contactSuggestion: ContactModel?)
