/*
 * Wraps a nullable SuggestedContactModel for a list row. Its name, image URL, reason, description
 * and id are getters that read the model on every access, so a null model makes them all null. Two
 * user actions leave through the app's activity bus: removeContact runs the onDismiss callback and
 * then posts a dismissed event, and onItemClicked posts an entry event carrying the contact.
 */
package com.renratia.android.ui.screens.suggestedcontacts.old

import com.renratia.android.PWApp
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasProfileImage
import com.renratia.android.events.SuggestedContactEntryEvent
import com.renratia.android.events.SuggestedContactListItemDismissedEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger

/**
 * A {@link BaseItemViewModel} representing a suggested contact that can be added or dismissed.
 */
class SuggestedContactItemViewModel : BaseItemViewModel, IHasDisplayName, IHasProfileImage {
    val suggestedContact: SuggestedContactModel?
    val isEnabled: Boolean
    private val onDismiss: (SuggestedContactItemViewModel) -> Unit

    /**
     * The getter always reads suggestedContact, so the value comes from the model and not from the
     * field's initial null.
     */
    override var displayName: String? = null
        get() = suggestedContact?.displayName
    var isLoading = false
    override var profileImageUrl: String? = null
        get() = suggestedContact?.profileImageUrl
    val description: String? get() = suggestedContact?.suggestionReason
    val subtitle: String? get() = suggestedContact?.displayDescription
    val id: BigInteger? get() = suggestedContact?.id
    override val viewType: Int get() = ViewTypeConstants.SUGGESTED_CONTACT_ITEM
    /**
     * Starts true, and setCanBeDismissed changes it. The view holder reads it to decide whether to
     * show the close button.
     */
    var isDismissible = true

    /**
     * Passes a no-op callback, so for such items removeContact only posts the dismissed event.
     */
    constructor(suggestedContact: SuggestedContactModel?,
                isEnabled: Boolean) : this(suggestedContact, isEnabled, {})

    constructor(suggestedContact: SuggestedContactModel?,
                isEnabled: Boolean,
                onDismiss: (SuggestedContactItemViewModel) -> Unit) : super() {
        this.suggestedContact = suggestedContact
        this.isEnabled = isEnabled
        this.onDismiss = onDismiss
    }

    fun setCanBeDismissed(canBeDismissed: Boolean) {
        isDismissible = canBeDismissed
    }

    fun removeContact() {
        // The owner's callback runs before the event is posted on the bus.
        onDismiss(this)
        PWApp.get().activityBus.post(SuggestedContactListItemDismissedEvent(this))
    }

    override fun onItemClicked() {
        // A null contact passes through the cast, but a non-null model that is not a ContactModel
        // throws ClassCastException.
        PWApp.get().activityBus.post(SuggestedContactEntryEvent(suggestedContact as ContactModel?))
    }
}
