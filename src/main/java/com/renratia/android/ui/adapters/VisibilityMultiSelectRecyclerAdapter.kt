/*
 * Multi-select list of users or groups for a visibility restriction, built on the base
 * multi-select adapter. Construction seeds the selection with the given entities, registers with
 * the activity bus and runs an empty search. performSearchRequest then asks the suggest call for
 * INDIVIDUALS, or the entity repository for GROUPS, each for 20 results. Both callbacks drop
 * responses whose query no longer equals currentSearchQuery before passing entities to
 * updateWithSearchResults. Any other Visibility value sends no request.
 */
package com.renratia.android.ui.adapters

import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility

class VisibilityMultiSelectRecyclerAdapter(private val visibility: Visibility, visibilityRestrictedIds: List<BaseEntityModel>) : BaseMultiSelectRecyclerAdapter<BaseEntityModel>(), EntityTypeListRepository.ISearchEntityListCallback {

    init {
        setSelectedListModel(BaseMultiSelectItemListModel(visibilityRestrictedIds, false))
        PWApp.get().activityBus.register(this)
        // The empty query loads the first unfiltered listing.
        performSearch("")
    }

    override fun performSearchRequest() {
        //First search is often an empty string
        if (visibility == Visibility.INDIVIDUALS) {
            PWApp.get().networkDataAccessor.suggest(EntityType.COMPANY_USER, currentSearchQuery, 20, object: NetworkDataAccessor.ISuggestCallback {
                override fun onSuggestionsLoaded(searchQuery: String, searchResults: List<BaseEntityModel>) {
                    // Stop doing anything if the search has changed
                    if (searchQuery != currentSearchQuery)
                        return
                    updateWithSearchResults(searchResults, true)
                }

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                }
            })
        } else if (visibility == Visibility.GROUPS) {
            // Asks for 20 results starting at offset 0, the same cap as the individuals request.
            val searchParams = SearchParams(currentSearchQuery, 20, 0).apply {
                this.searchRequestType = SearchParams.SearchRequestType.SEARCH
            }

            PWApp.get().entityTypeListRepository.syncEntities(EntityType.GROUP, searchParams, this)
        }
    }

    override fun onEntitiesLoaded(offset: Int, isEntireListLoaded: Boolean, params: SearchParams?, entities: List<BaseEntityModel>) {
        //Stop doing anything if the search has changed
        if(params?.phrase != currentSearchQuery) {
            return
        }

        updateWithSearchResults(entities,true)
    }

    override fun getUnselectedViewModels(listItems: List<BaseEntityModel>): List<BaseItemViewModel> {
        val unselectedViewModels = ArrayList<BaseItemViewModel>()
        for (visibilityRestrictedModel in listItems) {
            // Every unselected row is built enabled, with no per-entity check.
            unselectedViewModels.add(EntityRowViewModel(visibilityRestrictedModel).apply{
                isEnabled = true
            })
        }
        return unselectedViewModels
    }

    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
    }

}
