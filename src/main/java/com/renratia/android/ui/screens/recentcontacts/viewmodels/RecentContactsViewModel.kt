/*
 * Holds the state behind a recent-contacts list for one entity type: paged search parameters, a
 * loading flag and the latest filtered entities. fetchData asks the entity repository for a page,
 * and its callback clears isLoading, stores the raw page size, filters the entities and posts a
 * RecentContactListLoadedEvent on the activity bus. While registered, repository create, update
 * and delete callbacks only post a RecentContactListChangedEvent. The offset moves only when
 * updateLoadMoreOffset is called.
 */
package com.renratia.android.ui.screens.recentcontacts.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.RecentContactListChangedEvent
import com.renratia.android.events.RecentContactListLoadedEvent
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

class RecentContactsViewModel(val entityType: EntityType?) : EntityTypeListRepository.IListObserver {
    var entities: List<BaseEntityModel> = listOf()

    /**
     * Starts true, so the list reads as loading before the first fetch finishes.
     */
    var isLoading: Boolean = true

    /**
     * Raw size of the last page before filtering. It is added to the next offset, so paging follows
     * what the server returned, not the shorter filtered list.
     */
    private var lastSearchResultCount: Int = 0

    private var searchParams: SearchParams? = null

    val title: String
        get() {
            return PWApp.get().getString(R.string.dashboard_recent_contacted_title, entityType?.displayNamePlural)
        }

    init {
        buildSearchParams()
    }

    /**
     * Setting null makes the next getSearchParams rebuild the defaults, which discards the current
     * offset.
     */
    fun setSearchParams(searchParams: SearchParams?) {
        this.searchParams = searchParams
    }

    fun getSearchParams(): SearchParams? {
        if (searchParams == null) {
            buildSearchParams()
        }
        return searchParams
    }

    fun invalidateData() {
        PWApp.get().activityBus.post(RecentContactListChangedEvent())
    }

    fun updateLoadMoreOffset() {
        // Each call adds the last raw page size again: with a null offset and 25 results, the
        // offset becomes 25, then 50 after the next full page. Calling twice without a new load
        // skips a page.
        getSearchParams()?.let { it.offset = (it.offset ?: 0) + lastSearchResultCount }
    }

    private fun filterEntitiesByLastInteraction(contacts: List<BaseEntityModel>): List<BaseEntityModel> {
        return EntityUtil.filterContactEntitiesBecauseOfServerLimitations(contacts)
    }

    private fun buildSearchParams() {
        searchParams = SearchParamsUtil.getRecentContactsSearchParams(25)
    }

    fun register() {
        PWApp.get().entityTypeListRepository.registerObserver(this, entityType)
    }

    fun unregister() {
        PWApp.get().entityTypeListRepository.unregisterObserver(this, entityType)
    }

    fun fetchData(){
        isLoading = true
        val callback = object: EntityTypeListRepository.ISearchEntityListCallback {
            override fun onEntitiesLoaded(offset: Int, limit: Int, totalCount: Int, entityModels: List<BaseEntityModel>?, searchParams: SearchParams) {
                isLoading = false
                // A short page marks the list complete: with limit 25, 10 results give true, and a
                // null list is treated as empty.
                onLoadEntityList(searchParams, entityModels ?: listOf(), ((entityModels?.size ?: 0) < limit))
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // On error only the flag changes: entities and offset stay as they were, and no
                // event is posted.
                isLoading = false;
            }
        }
        PWApp.get().entityTypeListRepository.syncEntities(entityType, SearchParams(getSearchParams()), callback)
    }

    fun onLoadEntityList(searchParams: SearchParams?, entities: List<BaseEntityModel>, isEntireListLoaded: Boolean) {
        updateEntityList(entities)
        // The event carries the unfiltered list passed in, while entities now holds the filtered
        // one.
        PWApp.get().activityBus.post(RecentContactListLoadedEvent(searchParams, entities, isEntireListLoaded))
    }

    private fun updateEntityList(entityModels: List<BaseEntityModel>) {
        lastSearchResultCount = entityModels.size
        entities = filterEntitiesByLastInteraction(entityModels)
    }

    /**
     * All three observer callbacks ignore their arguments and only post a change event.
     */
    override fun onEntityCreated(entityModel: BaseEntityModel, position: Int) {
        invalidateData()
    }

    override fun onEntityUpdated(entityModel: BaseEntityModel) {
        invalidateData()
    }

    override fun onEntityDeleted(entityType: EntityType, entityId: BigInteger) {
        invalidateData()
    }
}
