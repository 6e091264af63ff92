/*
 * Lets the user pick several entities of a target type to link to a source entity through a custom
 * field, keeping chosen links in the selected list model and showing unchosen matches as search
 * results. Construction registers on the activity bus, then either starts an empty-query search or
 * first loads existing links from the repository, whose callback adds them and then searches. Each
 * search request excludes already chosen ids, and the answer arrives at onSuggest, which drops
 * stale replies and shows either sorted results or an empty state.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.data.sources.network.responses.fetch.AutoSuggestEntitiesServiceResponse
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.ErrorStateViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger
import java.util.ArrayList
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter

class RelatedLinksMultiSelectRecyclerAdapter(
        private val customFieldDefinitionId: BigInteger,
        private val sourceEntityId: BigInteger?,
        private val sourceEntityType: EntityType,
        private val targetEntityType: EntityType)
    : BaseMultiSelectRecyclerAdapter<IListItemContract>(), RelatedLinksRepository.IGetRelatedLinksCallback {

    init {
        // Registration comes before any search is started, because suggestion results are only
        // received through the bus subscription in onSuggest.
        PWApp.get().getActivityBus().register(this)

        setSelectedListModel(BaseMultiSelectItemListModel(emptyList(), true))

        // A null id or -1 means there is no saved source entity, so there are no existing links to
        // load and the list starts straight from an empty-query search.
        if (sourceEntityId == null || sourceEntityId.toInt() == -1) {
            performSearch("")

        } else {
            // Passing this as the callback means the result comes back through
            // onRelatedLinksLoaded or onError below.
            PWApp.get().getRelatedLinksRepository()
                    .getRelatedLinks(
                            customFieldDefinitionId,
                            sourceEntityId,
                            sourceEntityType,
                            this)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.view_error_state) {
            val viewModel = getViewModel(position) as ErrorStateViewModel
            (viewHolder as ErrorStateViewHolder).bind(viewModel)

        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun performSearchRequest() {
        // Nothing is returned here; results are handled when an AutoSuggestEntitiesServiceResponse
        // reaches onSuggest.
        PWApp.get().getNetworkDataAccessor().suggestEntities(
                entityType = targetEntityType,      // modules we want to fetch
                query = currentSearchQuery,         // user's search query
                excludeIdList = EntityUtil.getConnectFieldExcludedIds(targetEntityType, selectedListModel?.selectedItems)) // previously selected items to exclude
    }

    override fun onItemSelected(item: IListItemContract) {
        // The cast requires every selectable item to be a BaseEntityModel; any other type throws
        // ClassCastException here.
        selectedListModel?.addValue(RelatedLinkModel(
                customFieldDefinitionId = customFieldDefinitionId,
                sourceEntityId = sourceEntityId,
                sourceEntityType = sourceEntityType,
                targetRelatedEntity = item as BaseEntityModel))

        // Re-running the empty search refreshes the suggestions so that the entity just chosen is
        // now in the exclude list.
        performSearch("")
    }

    @Subscribe
    fun onSuggest(response: AutoSuggestEntitiesServiceResponse) {
        // Replies for an older query are ignored so a slow earlier response cannot overwrite
        // results for what the user has typed since.
        if (response.query != getCurrentSearchQuery()) {
            return
        }

        // determine if both our results and selected list is empty so we can display empty state
        val emptySearchAndSelectedList = selectedListModel?.selectedItems.isNullOrEmpty() && response.entities.isEmpty()
        // For example, no saved links and zero suggestions gives a single empty-state row and a
        // result count of 0, while one saved link with zero suggestions takes the else branch
        // instead.
        if (emptySearchAndSelectedList) {
            setNumberOfSearchResults(0)
            val viewModels = ArrayList<BaseItemViewModel>()
            viewModels.add(ErrorStateViewModel(
                    title = PWApp.get().getString(R.string.empty_detail_title),
                    description = PWApp.get().getString(R.string.empty_edit_detail_description),
                    isTitleLarge = true))
            updateViewModels(viewModels, true)

        } else {
            EntityUtil.sortByDisplayName(response.entities)
            updateWithSearchResults(response.entities, true)
        }
    }

    override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        listItems.forEach { model ->
            val viewModel = EntityRowViewModel(model)
            viewModel.isEnabled = true
            viewModels.add(viewModel)
        }
        return viewModels
    }

    override fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
        for (link in relatedLinkModels) {
            // Relies on the selected model set in init; each loaded link is added before the
            // search so its target is excluded from the suggestions.
            selectedListModel!!.addValue(link)
        }

        performSearch("")
    }

    override fun onError() {
        PWApp.showSnackbar(PWApp.get().getString(R.string.error_something_went_wrong))
    }

    /**
     * A query containing % or / is reported invalid.
     */
    override fun isSearchQueryValid(query: String): Boolean = !query.contains("%") && !query.contains("/")
}
