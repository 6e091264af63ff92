/*
 * Supplies a multi-select list of people or teams, starting from the entities already chosen. On
 * creation it seeds the selected set and runs an empty search. Each search request then goes
 * either to the network suggest call for company users or to the repository's group sync,
 * depending on the visibility mode. Both result paths drop any response whose query no longer
 * matches the current one, then pass the results to the base adapter.
 */
package com.renratia.android.ui.screens.visibilityselection

import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility

class VisibilityMultiSelectRecyclerAdapter(
    private val visibility: Visibility,
    visibilityRestrictedIds: List<BaseEntityModel>
) : BaseMultiSelectRecyclerAdapter<BaseEntityModel>(), EntityTypeListRepository.ISearchEntityListCallback {

    init {
        // The selection is seeded before the first search is triggered on the next line.
        selectedListModel = BaseMultiSelectItemListModel(visibilityRestrictedIds, false)
        // Starts a search with an empty query as soon as the adapter is built.
        performSearch("")
    }

    override fun performSearchRequest() {
        // Any visibility other than INDIVIDUALS or TEAMS sends no request at all.
        when (visibility) {
            Visibility.INDIVIDUALS -> {
                PWApp.get().networkDataAccessor.suggest(EntityType.COMPANY_USER, currentSearchQuery, 20,
                    object : NetworkDataAccessor.ISuggestCallback {
                        override fun onSuggestionsLoaded(searchQuery: String, searchResults: List<BaseEntityModel>) {
                            // Ignore this callback if the query has changed since we made the request
                            if (searchQuery != currentSearchQuery) {
                                return
                            }

                            updateWithSearchResults(searchResults, true)
                        }

                        override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        }
                    }
                )
            }
            // The team search asks only for the first page: offset 0 and at most 20 groups. The
            // results come back through onEntitiesLoaded, because this adapter is passed as the
            // callback.
            Visibility.TEAMS -> {
                val searchParams = SearchParams(
                    phrase = currentSearchQuery,
                    offset = 0,
                    limit = 20
                ).apply {
                    searchRequestType = SearchParams.SearchRequestType.SEARCH
                }
                PWApp.get().entityTypeListRepository.syncEntities(EntityType.GROUP, searchParams, this)
            }
            else -> Unit
        }
    }

    override fun onEntitiesLoaded(offset: Int, limit: Int, totalCount: Int, entityModels: List<BaseEntityModel>?, searchParams: SearchParams) {
        // Stale responses are dropped. For example, if the request went out for "ab" and the user
        // has since typed "abc", the phrase carried back no longer matches and the results are
        // ignored.
        if (searchParams?.phrase != currentSearchQuery) {
            return
        }

        // A null result list is shown as an empty result.
        updateWithSearchResults(entityModels.orEmpty(), true)
    }

    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
    }

    override fun getUnselectedViewModels(listItems: List<BaseEntityModel>): List<BaseItemViewModel> {
        // Maps each entity to an EntityItemViewModel, one per input and in the same order.
        return listItems.map { EntityItemViewModel(it, true) }.toMutableList()
    }
}
