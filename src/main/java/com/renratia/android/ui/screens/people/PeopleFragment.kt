/*
 * Shows the people list and switches it to an embedded suggested-contacts fragment when the first
 * page is empty, suggestions exist and no filter is applied. The suggestion count comes from two
 * places, the view model's LiveData and an Otto event, and both write it into the recycler
 * adapter. onEntitiesLoaded and setActionsVisibility later read it from there. A contact-import
 * progress card is shown or hidden by Otto events and by its dismiss callback. Its visibility is
 * mirrored into the view model so that onResume can restore it after the view is recreated.
 */
package com.renratia.android.ui.screens.people

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.events.SuggestedContactCreationEvent
import com.renratia.android.events.SuggestedPeopleCountEvent
import com.renratia.android.ui.screens.common.viewholders.ContactImportProgressViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ContactImportProgressViewModel
import com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsFlow
import com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsListFragment
import com.renratia.android.utils.FragmentUtils
import com.renratia.android.utils.analytics.trackContactBlankStateView
import com.renratia.android.utils.analytics.trackContactImportDismissImportProgress
import com.renratia.android.utils.analytics.trackOpenSuggestedContacts
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class PeopleFragment : EntityListFragment() {

    private lateinit var contactImportProgressCard: MaterialCardView
    private var contactImportProgressViewModel: ContactImportProgressViewModel? = null
    private lateinit var suggestionsFragmentContainer: FragmentContainerView
    private lateinit var listContainer: LinearLayout

    /**
     * The view model is scoped to the host activity, and the lazy delegate is null if no activity
     * is attached on first access. It then stays null for the life of the fragment.
     */
    private val viewModelInstance: PeopleControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                    it, PeopleControllerViewModel.Factory(
                    entityRepository, filtersRepository, pipelinesRepository)).get(PeopleControllerViewModel::class.java)
        }
    }

    override val viewModel: PeopleControllerViewModel? get() {
        return viewModelInstance
    }

    /**
     * The adapter also takes the suggested-row click callback, which opens the suggested-contacts
     * activity.
     */
    private val recyclerAdapterInstance: PeopleRecyclerAdapter by lazy {
        PeopleRecyclerAdapter(entityType, true, this::onEntityClicked, this::onCreateNewEntity, this::onSuggestedItemRowClicked)
    }

    override val recyclerAdapter: PeopleRecyclerAdapter get() {
        return recyclerAdapterInstance
    }

    override fun onResume() {
        super.onResume()
        // The card's visibility is read back from the view model flag, because that flag outlives
        // the view. When the view model is null, the card stays hidden.
        val contactImportProgressCardVisible = viewModel?.contactImportProgressCardVisible ?: false
        contactImportProgressCard.visibility = if (contactImportProgressCardVisible) View.VISIBLE else View.GONE
    }

    fun onSuggestedItemRowClicked() {
        analyticsTracker.trackOpenSuggestedContacts("contacts_list")
        activity?.let {
            SuggestedContactsActivity.start(it, SuggestedContactsFlow.SUGGESTED_PEOPLE_LIST)
        }
    }

    override fun bind(view: View) {
        super.bind(view)
        listContainer = view.findViewById(R.id.list_container)
        contactImportProgressCard = view.findViewById(R.id.contact_import_progress_card) as MaterialCardView
        suggestionsFragmentContainer = view.findViewById(R.id.fragment_container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The progress view model is unregistered with the view, since a new one is created on
        // each initViews.
        contactImportProgressViewModel?.unregister()
    }

    override fun initViews() {
        super.initViews()
        initContactImportProgressCard()
    }

    private fun initContactImportProgressCard() {
        ContactImportProgressViewHolder(contactImportProgressCard).configureView(
                ContactImportProgressViewModel {
                    contactImportProgressCard.visibility = View.GONE
                    // The flag is cleared here so that onResume does not show the card again after
                    // the user dismisses it.
                    viewModel?.contactImportProgressCardVisible = false

                    analyticsTracker.trackContactImportDismissImportProgress()
                }.also { contactImportProgressViewModel = it }
        )
    }

    /**
     * This method replaces the base loading path: the search runs only through
     * getSuggestedPeopleCount, after the count fetch. If entityType or searchParams is null,
     * nothing loads. An offset above 0 turns on the adapter's paging footer.
     */
    override fun loadEntities(offset: Int, reload: Boolean) {
        this.offset = offset
        searchParams?.offset = offset
        recyclerAdapter.isLoading = reload
        recyclerAdapter.setFetchingData(offset > 0)

        if (entityType != null && searchParams != null) {
            viewModel?.getSuggestedPeopleCount(entityType!!, searchParams!!)
        }
    }

    override fun observe() {
        super.observe()
        // This copies each posted count into the adapter, where onEntitiesLoaded and
        // setActionsVisibility read it.
        viewModel?.suggestedPeopleCount?.observe(viewLifecycleOwner) { recyclerAdapter.suggestedPeopleCount = it }
    }

    override fun onEntitiesLoaded(entities: List<BaseEntityModel>) {

        disableLoading()

        val isEntitiesListEmpty = entities.isEmpty()
        val areSuggestionsAvailable = recyclerAdapter.suggestedPeopleCount > 0
        val isListFiltered = searchParams?.isFiltered(entityType) == true

        // For example, at offset 0 with no entities, a suggestion count of 3 and no filter, the
        // suggestions fragment replaces the list. An empty page at offset 20, or a filtered empty
        // result, falls through to the normal list path.
        if (offset == 0 && isEntitiesListEmpty && areSuggestionsAvailable && !isListFiltered) {
            // override flow.. show suggestions view
            initFragment()
            analyticsTracker.trackContactBlankStateView("suggestions")
            return
        }

        // This undoes an earlier switch to the suggestions view whenever a normal result arrives.
        listContainer.visibility = View.VISIBLE
        suggestionsFragmentContainer.visibility = View.GONE

        super.onEntitiesLoaded(entities)
    }

    override fun setActionsVisibility(hasEntities: Boolean) {
        super.setActionsVisibility(hasEntities)
        // The add button stays visible on an empty list if suggestions exist, overriding whatever
        // the base call set.
        floatingActionButton.visibility =
            if (hasEntities || recyclerAdapter.suggestedPeopleCount > 0) View.VISIBLE else View.GONE

        // The comparison to false, not just "not true", means a null searchParams skips this
        // tracking event.
        if (!hasEntities && searchParams?.isFiltered(entityType) == false) {
            analyticsTracker.trackContactBlankStateView("no_suggestions")
        }
    }

    /** Transition to suggestions view ui **/
    private fun initFragment() {
        // switch to suggestions view
        listContainer.visibility = View.GONE
        floatingActionButton.visibility = View.VISIBLE
        suggestionsFragmentContainer.visibility = View.VISIBLE
        val suggestionsFragment = SuggestedContactsListFragment.newInstance(SuggestedContactsFlow.PEOPLE_LIST)
        // The suggestions fragment is placed through the child fragment manager, so it lives
        // inside this fragment's container.
        FragmentUtils.transitionTo(suggestionsFragment,
                SuggestedContactsListFragment.TAG,
                childFragmentManager)
    }

    /** Otto event handlers **/
    @Subscribe
    override fun onFilterSelectedEvent(event: FilterSelectionEvent) {
        // This override only forwards to the base class. It is redeclared with @Subscribe because
        // Otto looks for annotated methods on the registered object's own class. The same applies
        // to the next two handlers.
        super.onFilterSelectedEvent(event)
    }

    @Subscribe
    override fun onSortApplyButtonClickedEvent(event: SortApplyButtonClickedEvent) {
        super.onSortApplyButtonClickedEvent(event)
    }

    @Subscribe
    override fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        super.onNotificationsCountReceived(event)
    }

    @Subscribe
    fun onSuggestedPeopleCountReceived(event: SuggestedPeopleCountEvent) {
        recyclerAdapter.suggestedPeopleCount = event.count
    }

    @Subscribe
    fun onSuggestedContactCreationEvent(event: SuggestedContactCreationEvent) { // refresh
        // After a suggested contact is created, the first page reloads 4000 ms later. Handler()
        // binds to the calling thread's looper, and reload is false, so the adapter's isLoading is
        // set to false.
        Handler().postDelayed({ loadEntities(0, false) }, 4000)
    }

    @Subscribe
    fun onContactImportUpdateEvent(event: ContactImportUpdateEvent) {
        // Any status other than NONE shows the card, and the view model flag is set to match.
        contactImportProgressCard.visibility = if (event.progressStatus == AppConstants.ContactImportProgressStatus.NONE) View.GONE else View.VISIBLE
        viewModel?.contactImportProgressCardVisible = event.progressStatus != AppConstants.ContactImportProgressStatus.NONE
    }

    @Subscribe
    fun onContactImportProgressEvent(event: ContactImportProgressEvent) {
        // Any progress event shows the card again, even after the user dismissed it.
        contactImportProgressCard.visibility = View.VISIBLE
        viewModel?.contactImportProgressCardVisible = true
    }
}
