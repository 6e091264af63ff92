/*
 * Row model for one contact suggestion whose name, image, description, subtitle and id are read
 * from the wrapped suggestion model on each access. Clicks and dismiss requests change no state
 * here. They post events on the app-wide activity bus, carrying the suggestion or this row, and
 * leave the handling to subscribers.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ContactSuggestionModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.events.SuggestedContactEntryEvent
import com.renratia.android.events.SuggestedContactListItemDismissedEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

import java.math.BigInteger

class SuggestedContactRowViewModel : BaseItemViewModel, IHasDisplayName, IHasProfileImage {

    val isEnabled: Boolean
    val contactSuggestion: ContactSuggestionModel
    var isLoading: Boolean = false
    /**
     * The backing field is never read: the getter always returns the suggestion's current name, so
     * assigning this property or the image URL below has no visible effect.
     */
    override var displayName: String? = null
        get() = contactSuggestion.displayName
    override var profileImageUrl: String? = null
        get() = contactSuggestion.profileImageUrl
    /**
     * Defaults to true; setCanBeDismissed is another way to change it.
     */
    var isDismissible: Boolean = true

    val description: String
        get() = contactSuggestion.suggestionReason

    val subtitle: String
        get() = contactSuggestion.displayDescription

    val id: BigInteger
        get() = contactSuggestion.id

    constructor(
            contactSuggestion: ContactSuggestionModel,
            isEnabled: Boolean
    ) : super() {
        this.contactSuggestion = contactSuggestion
        this.isEnabled = isEnabled
    }

    fun setCanBeDismissed(canBeDismissed: Boolean) {
        isDismissible = canBeDismissed
    }

    fun removeContact() {
        PWApp.get().getActivityBus().post(SuggestedContactListItemDismissedEvent(this))
    }

    override fun onItemClicked() {
        PWApp.get().getActivityBus().post(SuggestedContactEntryEvent(contactSuggestion))
    }

    override val viewType: Int
        get() = R.layout.row_suggested_contact_item
}
