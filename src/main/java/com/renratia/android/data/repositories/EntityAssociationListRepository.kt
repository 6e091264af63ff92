/*
 * Passes association loading, counting and deletion through to NetworkDataAccessor, relays results
 * to caller callbacks and logs API errors. It also keeps a registry of observers keyed by
 * associated entity type, source entity type and source id. Association created and deleted events
 * arrive from the app's activity bus and go to the observers stored under the matching key.
 * Registration and event lookup must build the key from the same three values in the same order,
 * or events reach nobody.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.DeletedModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.EntityAssociatedEvent
import com.renratia.android.events.EntityAssociationDeletedEvent
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EntityAssociationListRepository @Inject constructor(
        private val networkDataAccessor: NetworkDataAccessor) : BaseRepository() {

    companion object {
        /**
         * Joins the three key parts, so each part's text must not itself contain a colon for keys
         * to stay distinct.
         */
        const val SEPARATOR_TOKEN = ":"
    }

    /**
     * Each key maps to a set of observers. Sets are created on demand and never removed, even when
     * they become empty.
     */
    private val observerMap: MutableMap<String, MutableSet<IAssociationRepositoryObserver>?> = mutableMapOf()

    init {
        PWApp.get().activityBus.register(this)
    }

    /**
     * Takes the associated type from the model's entity and the source type and id from its
     * source; a null anywhere in the chain becomes the text "null" in the key.
     */
    private fun getObserverKey(associationModel: AssociationModel?): String {
        val associatedModelEntityType = associationModel?.entity?.entityType
        val srcEntityType = associationModel?.source?.entityType
        val srcEntityId = associationModel?.source?.id
        return getObserverKey(associatedModelEntityType, srcEntityType, srcEntityId)
    }

    /**
     * For example, an associated type with value A, a source type with value B and id 42 give
     * "A:B:42".
     */
    private fun getObserverKey(associatedEntityType: EntityType?, sourceEntityType: EntityType?, sourceEntityId: BigInteger?): String =
            "${associatedEntityType?.value}$SEPARATOR_TOKEN${sourceEntityType?.value}$SEPARATOR_TOKEN$sourceEntityId"

    fun registerObserver(observer: IAssociationRepositoryObserver, entityType: EntityType, sourceEntityType: EntityType, sourceEntityId: BigInteger) {
        val key = getObserverKey(entityType, sourceEntityType, sourceEntityId)
        // Reuses the existing set or starts a new one; because it is a set, registering the same
        // observer twice keeps one entry.
        val entry = if (observerMap[key] == null) mutableSetOf() else observerMap[key]
        entry?.add(observer)
        observerMap[key] = entry
    }

    fun unregisterObserver(observer: IAssociationRepositoryObserver, entityType: EntityType, sourceEntityType: EntityType, sourceEntityId: BigInteger) {
        val key = getObserverKey(entityType, sourceEntityType, sourceEntityId)
        // Does nothing if the key was never registered; the emptied set stays in the map.
        observerMap[key]?.remove(observer)
    }

    fun syncAssociations(entityId: BigInteger,
                         entityType: EntityType,
                         associatedEntityType: EntityType,
                         limit: Int,
                         offset: Int,
                         callback: IGetEntityAssociationsCallback) {

        networkDataAccessor.getAssociations(entityId,
                entityType,
                associatedEntityType,
                limit,
                offset,
                object : NetworkDataAccessor.IGetEntityAssociationsCallback {
                    override fun onAssociationsLoaded(associationModels: List<AssociationModel>) {
                        // A short page means the server has nothing more. With limit 20, 13
                        // results give true, but exactly 20 give false, so one more request is
                        // needed to see an empty page.
                        val isEntireListLoaded = associationModels.size < limit
                        callback.onAssociationsLoaded(associationModels, isEntireListLoaded)
                    }

                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                        callback.onAPIError(errorServiceResponse)
                    }
                })

    }

    /**
     * Treats the association's source as the owning entity and its entity as the associated one,
     * matching the parameter order of the overload below.
     */
    fun deleteAssociation(associationModel: AssociationModel,
                          callback: IDeleteAssociationCallback?) {
        deleteAssociation(associationModel.source?.entityType,
                associationModel.source?.id,
                associationModel.entity?.entityType,
                associationModel.entity?.id,
                associationModel.id,
                callback)
    }

    fun deleteAssociation(entityType: EntityType?,
                          entityId: BigInteger?,
                          associatedEntityType: EntityType?,
                          associatedEntityId: BigInteger?,
                          associationId: BigInteger?,
                          callback: IDeleteAssociationCallback?) {
        networkDataAccessor.deleteAssociation(entityType,
                entityId,
                associatedEntityType,
                associatedEntityId,
                associationId,
                object : NetworkDataAccessor.IDeleteAssociationCallback {
                    override fun onAssociationDeleted(deletedModel: DeletedModel) {
                        callback?.onAssociationDeleted(deletedModel)
                    }

                    // IDeleteAssociationCallback has no error method, so a failed delete is only
                    // logged and the caller hears nothing.
                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                    }
                })
    }

    fun syncAssociationsCount(entityType: EntityType?, entityId: BigInteger?,
                              callback: IGetAssociationsCountCallback) {
        networkDataAccessor.getAssociationsCount(entityType, entityId, object : NetworkDataAccessor.IGetAssociationsCountCallback{
            override fun onAssociationsCountLoaded(associationsCountModel: AssociationsCountModel) {
                callback.onAssociationsCountLoaded(associationsCountModel)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // Logged as a warning with the status code, then forwarded so the caller can
                // react.
                LogUtil.log(LogUtil.LogLevel.Warning,
                        "API Error while loading association count. Status: ${errorServiceResponse.statusCode} Server message: ${errorServiceResponse.errorMessage}")
                callback.onAPIError(errorServiceResponse)
            }

        })
    }

    /**
     * Otto calls this for each posted EntityAssociatedEvent; observers are notified only when the
     * association's key matches one they registered under.
     */
    @Subscribe
    fun onEntityAssociated(event: EntityAssociatedEvent) {
        val key = getObserverKey(event.associationModel)
        observerMap[key]?.forEach { observer ->
            observer.onEntityAssociated(event.associationModel)
        }
    }

    /**
     * The event's entityType fills the associated-type slot of the key, so observers must have
     * registered with that same type.
     */
    @Subscribe
    fun onEntityAssociationDeleted(event: EntityAssociationDeletedEvent) {
        val key = getObserverKey(event.entityType, event.sourceEntityType, event.sourceEntityId)
        observerMap[key]?.forEach { observer ->
            observer.onEntityAssociationDeleted(event.entityType, event.entityId)
        }
    }

    /**
     * Leaves the observer map as it is.
     */
    override fun clear() { }

    interface IGetAssociationsCountCallback {
        fun onAssociationsCountLoaded(associationsCountModel: AssociationsCountModel)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    interface IDeleteAssociationCallback {
        fun onAssociationDeleted(deletedModel: DeletedModel)
    }

    /**
     * isEntireListLoaded is true when the returned page held fewer items than the requested limit.
     */
    interface IGetEntityAssociationsCallback {
        fun onAssociationsLoaded(associationModels: List<AssociationModel>, isEntireListLoaded: Boolean)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    /**
     * Observers registered with registerObserver receive these calls when a matching bus event
     * arrives.
     */
    interface IAssociationRepositoryObserver {
        fun onEntityAssociated(associationModel: AssociationModel)
        fun onEntityAssociationDeleted(entityType: EntityType, entityId: BigInteger)
    }
}
