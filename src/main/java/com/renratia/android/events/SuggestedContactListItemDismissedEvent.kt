package com.renratia.android.events

import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewModel

/**
 * Posted when a suggested person was dismissed from the list.
 */
class SuggestedContactListItemDismissedEvent(val suggestedContactRowViewModel: SuggestedContactItemViewModel)
