/*
 * Keeps lists of list observers per entity type and passes Otto bus create, update and delete
 * events only to the observers registered under the event's entity type. syncEntities runs a
 * network search and hands the loaded offset, limit, total count and entities to the caller's
 * callback, or passes the API error through; results are not stored here. Observers receive only
 * events posted while they are registered, and clear drops all registrations and empties the two
 * data maps.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.events.EntityCreatedEvent
import com.renratia.android.events.EntityDeletedEvent
import com.renratia.android.events.EntityUpdatedEvent
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EntityTypeListRepository @Inject constructor(
        private val networkDataAccessor: NetworkDataAccessor) : BaseRepository() {

    /**
     * The key is nullable, so observers registered with a null type sit under their own null key
     * and are reached only by an event whose type lookup yields null.
     */
    private val observerMap = mutableMapOf<EntityType?, MutableList<IListObserver>>()
    private val dataMap = mutableMapOf<String, EntitySearchResponse>()
    private val entityTypeKeyMap = hashMapOf<EntityType, MutableList<String>>()

    fun registerObserver(observer: IListObserver, entityType: EntityType?) {
        // Reuses the type's existing list or starts one; duplicates are not checked, so an
        // observer registered twice gets every event twice.
        val observerList = observerMap[entityType] ?: mutableListOf()
        observerList.add(observer)

        observerMap[entityType] = observerList
    }

    fun unregisterObserver(observerToRemove: IListObserver, entityType: EntityType?) {
        val observerList = observerMap[entityType] ?: return
        // MutableList.remove drops only the first matching entry, and an emptied list stays in the
        // map.
        observerList.remove(observerToRemove)
    }

    fun hasObservers(entityType: EntityType): Boolean {
        val observerList = observerMap[entityType] ?: return false
        // An emptied list can remain after unregistering, so this checks emptiness rather than
        // whether the key is present.
        return !observerList.isEmpty()
    }

    fun syncEntities(entityType: EntityType?,
                     searchParams: SearchParams,
                     callback: ISearchEntityListCallback?) {

        networkDataAccessor.search(searchParams, entityType, searchParams.searchRequestType, object : NetworkDataAccessor.ISearchCallback {
            override fun onSearchLoaded(offset: Int, limit: Int, searchListModel: EntitySearchResponse?) {
                // A null response produces no callback at all, neither loaded nor error.
                searchListModel?.let {
                    val modifiedSearchListModel = EntitySearchResponse(it)
                    callback?.onEntitiesLoaded(
                            offset,
                            limit,
                            modifiedSearchListModel.totalLength,
                            modifiedSearchListModel.entities,
                            searchParams)
                }
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback?.onAPIError(errorServiceResponse)
            }
        })
    }

    @Subscribe
    fun onEntityCreated(event: EntityCreatedEvent) {
        observerMap[event.entity.entityType]?.let {
            for (observer in it) {
                // New entities are always reported at position 0.
                observer.onEntityCreated(event.entity, 0)
            }
        }
    }

    @Subscribe
    fun onEntityUpdated(event: EntityUpdatedEvent) {
        observerMap[event.entity?.entityType]?.let {
            for (observer in it) {
                // An event with a null entity looks up the null key and then skips every observer,
                // so nothing is delivered.
                event.entity?.let { observer.onEntityUpdated(it) }

            }
        }
    }

    @Subscribe
    fun onEntityDeleted(event: EntityDeletedEvent) {
        observerMap[event.entityType]?.let {
            for (observer in it) {
                observer.onEntityDeleted(event.entityType, event.entityId)
            }
        }
    }

    // region Clear method
    override fun clear() {
        dataMap.clear()
        entityTypeKeyMap.clear()
        observerMap.clear()
    }
    // endregion


    interface ISearchEntityListCallback {
        fun onEntitiesLoaded(offset: Int, limit: Int, totalCount: Int, entityModels: List<BaseEntityModel>?, searchParams: SearchParams)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    interface IListObserver {
        fun onEntityCreated(entityModel: BaseEntityModel, position: Int)
        fun onEntityDeleted(entityType: EntityType, entityId: BigInteger)
        fun onEntityUpdated(entityModel: BaseEntityModel)
    }
}
