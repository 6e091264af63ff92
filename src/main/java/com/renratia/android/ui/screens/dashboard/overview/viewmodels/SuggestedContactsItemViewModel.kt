/*
 * Backs the dashboard card of suggested contacts: fetchDataInternal searches contact-suggestion
 * entities on an IO coroutine, asks for one more than the display limit, swaps in the result,
 * derives whether the action button shows and reports the load outcome. Dismissals from the bus
 * and contact creations from the entity list repository both find the suggestion by primary email
 * and go through notifyContactSuggestionRemoved, which trims the list and posts a
 * DashboardItemUpdatedEvent when the card's shape changes. Contact updates and deletions instead
 * trigger a full refetch through invalidateData. register and unregister must be paired so the
 * CONTACT list observer does not outlive the card.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.events.SuggestedContactListItemDismissedEvent
import com.renratia.android.events.SuggestedContactListLaunchEvent
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.constants.APIConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuggestedContactsItemViewModel : DashboardItemViewModel(),
    IDashboardTitleContract,
    IDashboardActionButtonContract,
    EntityTypeListRepository.IListObserver {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var entityRepository2: EntityRepository2

    /**
     * Can hold MAX_SUGGESTED_CONTACTS + 1 entries after a fetch; the extra entry only signals that
     * more suggestions exist.
     */
    var suggestedContacts: MutableList<BaseEntityModel> = ArrayList()
    override val viewType: Int = ViewTypeConstants.DASHBOARD_SUGGESTED_CONTACTS

    /**
     * Recomputed from the list size after every successful fetch and every removal, never set by
     * the caller.
     */
    override var isActionButtonVisible: Boolean = false

    override fun isSpinnerEnabled(): Boolean = false
    /**
     * Stored as given without range checks, although getTitleOptions offers a single title.
     */
    private var selectedTitleIndex = 0

    private val title = PWApp.get()
        .getString(
            R.string.dashboard_contact_suggestions_title,
            EntityType.CONTACT.displayNamePlural
        )

    // One result beyond the limit shows whether more suggestions exist
    private var searchParams: SearchParams =
        SearchParamsUtil.getSuggestedContactsSearchParams(0, MAX_SUGGESTED_CONTACTS + 1)

    /**
     * Observing CONTACT lists is what delivers onEntityCreated, onEntityUpdated and
     * onEntityDeleted below.
     */
    override fun register() {
        PWApp.get().entityTypeListRepository.registerObserver(this, EntityType.CONTACT)
    }

    override fun unregister() {
        PWApp.get().entityTypeListRepository.unregisterObserver(this, EntityType.CONTACT)
    }

    override fun getTitleOptions(): List<String> {
        return listOf(title)
    }

    override fun getActionButtonText(): String {
        return PWApp.get().getString(R.string.dashboard_section_footer_view_suggested)
    }

    override fun setSelectedTitleIndex(index: Int) {
        selectedTitleIndex = index
    }

    override fun getSelectedTitleIndex(): Int {
        return selectedTitleIndex
    }

    /**
     * On any non-success resource, the list and button visibility keep their previous values and
     * only the failed load is reported.
     */
    override fun fetchDataInternal() {
        CoroutineScope(Dispatchers.IO).launch {
            val resource = entityRepository2.searchEntities(
                SUGGESTED_CONTACT_ENTITY_TYPE,
                searchParams
            )

            when (resource) {
                is Resource.Success -> {
                    // Each fetch builds a new list and swaps it in rather than appending, so readers
                    // never see it half filled. A null response or null entities leaves it empty.
                    val contacts: MutableList<BaseEntityModel> = ArrayList()

                    (resource.data as EntitySearchResponse?)?.entities?.let { contacts.addAll(it) }
                    suggestedContacts = contacts

                    // With a limit of 3 and 4 results returned, 4 > 3 makes the button visible.
                    isActionButtonVisible = areMoreSuggestionsAvailable()

                    onDashboardItemLoaded(true)
                }
                else -> {
                    onDashboardItemLoaded(false)
                }
            }
        }
    }

    /**
     * The card is hidden when the user cannot access contact suggestions, or when there is nothing
     * to show and no button to open the full list.
     */
    override val isDisabled: Boolean get() {
        return ((!VisibilityUtil.canAccessEntityType(SUGGESTED_CONTACT_ENTITY_TYPE)) || (suggestedContacts.isEmpty() && !isActionButtonVisible))
    }

    private fun areMoreSuggestionsAvailable(): Boolean {
        return suggestedContacts.size > MAX_SUGGESTED_CONTACTS
    }

    override fun onActionButtonClicked() {
        PWApp.get().activityBus.post(SuggestedContactListLaunchEvent())
    }

    @Subscribe
    fun onSuggestedContactListItemDismissedEvent(event: SuggestedContactListItemDismissedEvent) {
        val suggestedContact = event.suggestedContactRowViewModel.suggestedContact
        val contactSuggestionPosition =
            EntityUtil.findContactSuggestionPosition(
                suggestedContact?.primaryEmail,
                suggestedContacts
            )
        if (contactSuggestionPosition != CONTACT_SUGGESTION_NOT_FOUND) {
            CoroutineScope(Dispatchers.IO).launch {
                val resource = contactRepository.dismissContactSuggestion(suggestedContact?.primaryEmail)
                // Only a successful dismissal removes the row locally; errors leave the card
                // unchanged.
                when (resource) {
                    is Resource.Success -> notifyContactSuggestionRemoved(contactSuggestionPosition)
                    is Resource.Error -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * Shared by user dismissals and contact creation, so both paths update visibility, events and
     * analytics in the same way.
     */
    private fun notifyContactSuggestionRemoved(position: Int) {
        val currentSize = suggestedContacts.size
        // The position may be stale once the list is refetched, so out-of-range indices skip the
        // removal but still recompute visibility.
        if (position in 0 until currentSize) {
            suggestedContacts.removeAt(position)
        }

        isActionButtonVisible = areMoreSuggestionsAvailable()

        // A redraw is posted when the card becomes hidden, or when the button just disappeared;
        // with limit 3, a list of 4 shrinking to 3 gives currentSize 4 > 3 and no button, so an
        // event is posted.
        if (isDisabled || (!isActionButtonVisible && currentSize > MAX_SUGGESTED_CONTACTS)) {
            PWApp.get().activityBus.post(DashboardItemUpdatedEvent(this))
        }

        // Also counted when the removal came from a newly created contact rather than a click.
        analyticsTracker.trackDashboardAction("suggested_contact_remove_clicked")
    }

    override fun onEntityCreated(
        entityModel: BaseEntityModel,
        entityListPosition: Int
    ) {
        // Relies on the CONTACT-type observation above to deliver only ContactModel instances; a
        // contact created from a suggestion drops that suggestion locally without a refetch.
        val position = EntityUtil.findContactSuggestionPosition((entityModel as ContactModel).primaryEmail, suggestedContacts)
        if (position != CONTACT_SUGGESTION_NOT_FOUND) {
            notifyContactSuggestionRemoved(position)
        }
    }

    /**
     * Edits and deletions can change which suggestions apply, so the whole list is reloaded rather
     * than patched.
     */
    override fun onEntityUpdated(entityModel: BaseEntityModel) {
        invalidateData()
    }

    override fun onEntityDeleted(
        entityType: EntityType,
        entityId: BigInteger
    ) {
        invalidateData()
    }

    companion object {
        val MAX_SUGGESTED_CONTACTS = APIConstants.DEFAULT_SUGGESTED_CONTACTS_LIMIT

        /**
         * Sentinel returned by EntityUtil.findContactSuggestionPosition when no suggestion matches
         * the email.
         */
        private const val CONTACT_SUGGESTION_NOT_FOUND = -1

        private val SUGGESTED_CONTACT_ENTITY_TYPE = EntityType.CONTACT_SUGGESTION
    }
}
