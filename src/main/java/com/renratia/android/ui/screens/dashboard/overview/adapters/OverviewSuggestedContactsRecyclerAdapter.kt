/*
 * Drives the dashboard's row of suggested-contact cards, adding a "more suggestions" card at a
 * tracked position and a loading mode filled with placeholder cards. Calling setLoading(true)
 * builds placeholder view models and pushes them through updateViewModels, which puts the
 * more-card position back at the limit. getItemViewType reads the loading flag and that position
 * to choose between the two card layouts and the base adapter's types. Removing a card through
 * onRemoveDashboardSuggestedContact moves the more card back by one. The adapter registers itself
 * on the app's activity bus when constructed.
 */
package com.renratia.android.ui.screens.dashboard.overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewholders.SuggestedContactCardViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.SuggestedContactViewAllViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactItemViewModel
import com.renratia.android.ui.screens.suggestedcontacts.old.SuggestedContactListRecyclerAdapter

class OverviewSuggestedContactsRecyclerAdapter
    : SuggestedContactListRecyclerAdapter() {

    companion object {
        private const val SUGGESTED_CONTACT_VIEW = 1
        private const val MORE_SUGGESTED_CONTACTS_VIEW = 2
    }

    // Read by getItemViewType; while true, loading takes precedence over the more-card position
    // and every row is typed as a contact card.
    private var loading = false

    // Starts at the limit, just past the last card, drops by one per removed card, and is put back
    // at the limit by each new list.
    private var moreSuggestionsCardPosition = SuggestedContactsItemViewModel.MAX_SUGGESTED_CONTACTS

    private val maximumSuggestionCount = SuggestedContactsItemViewModel.MAX_SUGGESTED_CONTACTS

    init {
        PWApp.get().activityBus.register(this)
    }

    override fun isLoading(): Boolean {
        return loading
    }

    // Only a true value rebuilds the list; setting false just clears the flag and leaves the
    // current view models in place until the next updateViewModels.
    override fun setLoading(value: Boolean) {
        loading = value
        if (loading) {
            createViewModels()
        }
    }

    override fun updateViewModels(viewModels: List<BaseItemViewModel>, notify: Boolean) {
        // Reset before the super call, so any item-type lookups that the update triggers already
        // see the restored position.
        moreSuggestionsCardPosition = maximumSuggestionCount
        super.updateViewModels(viewModels, notify)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than the two defined here is handed to the base adapter.
        when (viewType) {
            SUGGESTED_CONTACT_VIEW -> {
                val view = inflater.inflate(R.layout.card_suggested_contact, parent, false)
                viewHolder = SuggestedContactCardViewHolder(view)
            }
            MORE_SUGGESTED_CONTACTS_VIEW -> {
                val view = inflater.inflate(R.layout.card_more_suggested_contacts, parent, false)
                viewHolder = SuggestedContactViewAllViewHolder(view)
            }
            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A contact card whose position yields no view model is left with whatever it showed
        // before.
        if (viewHolder.itemViewType == SUGGESTED_CONTACT_VIEW) {
            getViewModel(position)?.let {
                (viewHolder as SuggestedContactCardViewHolder).configureView(it)
            }
        } else if (viewHolder.itemViewType == MORE_SUGGESTED_CONTACTS_VIEW) {
            (viewHolder as SuggestedContactViewAllViewHolder).configureView()
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
       return when {
           isLoading() -> SUGGESTED_CONTACT_VIEW
           // With a limit of 5, for example, the more card sits at position 5, and after one
           // removal at position 4.
           position == moreSuggestionsCardPosition -> MORE_SUGGESTED_CONTACTS_VIEW
           else -> super.getItemViewType(position)
       }
    }

    private fun createViewModels() {
        val modelsList = mutableListOf<SuggestedContactItemViewModel>()
        // The placeholder view models are flagged isLoading and get the same removal callback as
        // real cards.
        for (model in createLoadingModels()) {
            val viewModel = SuggestedContactItemViewModel (
                model = model,
                savedSuggestions = true,
                onRemoveFunction = { onRemoveDashboardSuggestedContact(it) }
            )
            viewModel.isLoading = true
            modelsList.add(viewModel)
        }
        updateViewModels(modelsList, true)
    }

    private fun createLoadingModels(): List<SuggestedContactModel> {
        // One dummy instance is added maximumSuggestionCount times, so every placeholder wraps the
        // same model.
        val dummyModel = SuggestedContactModel.createDummyModel()
        val loadingModels = mutableListOf<SuggestedContactModel>()
        for (i in 0 until maximumSuggestionCount) {
            loadingModels.add(dummyModel)
        }
        return loadingModels
    }

    override fun onRemoveDashboardSuggestedContact(viewModel: SuggestedContactItemViewModel) {
        // indexOf returns -1 when the view model is not in the list, which fails the range check
        // below; with equal duplicates the first match is used.
        val modelIndex = viewModels.indexOf(viewModel)
        // With a limit of 5 and 3 items this gives 3, so only indexes 0 to 2 can be removed.
        val visibleItems = maximumSuggestionCount.coerceAtMost(viewModels.size)

        // Only allow users to remove items within the specified limit
        if (modelIndex in 0 until visibleItems) {
            // Decremented before the removal so the shifted rows are typed against the new
            // more-card position.
            --moreSuggestionsCardPosition
            removeViewModel(modelIndex)
        }
    }
}
