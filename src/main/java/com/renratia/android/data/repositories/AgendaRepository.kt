package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.AgendaModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.sources.network.managers.AgendaAPIManager
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.events.EntityCreatedEvent
import com.renratia.android.events.EntityDeletedEvent
import com.renratia.android.events.EntityUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import com.squareup.otto.Subscribe
import java.math.BigInteger
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single shared instance that keeps today's agenda in memory and updates it from the entity
 * create, update and delete events handled below.
 */
@Singleton
class AgendaRepository @Inject constructor(
    private val agendaAPIManager: AgendaAPIManager
) : BaseRepository() {

    private var agendaModel: AgendaModel = AgendaModel()
    /**
     * Observers are called synchronously after each change, and the positions they receive are
     * indexes into agendaModel.items after that change.
     */
    private val observerList: MutableList<IAgendaDataRepositoryObserver> = mutableListOf()

    interface IAgendaDataRepositoryObserver {
        fun onAgendaItemAdded(
            agendaModel: AgendaModel,
            position: Int)

        fun onAgendaItemMoved(
            agendaModel: AgendaModel,
            previousPosition: Int,
            updatedPosition: Int)

        fun onAgendaItemRemoved(
            agendaModel: AgendaModel,
            entityType: EntityType,
            entityId: BigInteger,
            position: Int)

        fun onAgendaItemUpdated(
            agendaModel: AgendaModel,
            position: Int)
    }

    fun addObserver(observer: IAgendaDataRepositoryObserver) {
        // A second add of the same observer is ignored, so each observer is called once per
        // change.
        if (!observerList.contains(observer)) {
            observerList.add(observer)
        }
    }

    fun removeObserver(observer: IAgendaDataRepositoryObserver) {
        observerList.remove(observer)
    }

    /**
     * Fetches assignment agenda from the server
     */
    suspend fun fetchAgenda(
        offset: Int,
        limit: Int = 21
    ): Resource<AgendaModel> {
        /* Init search params */
        val searchParams = SearchParams(limit = limit, offset = offset)

        /* Setup dynamic parameters */
        val dynamicParameters = DynamicParameters()
        // Limits the agenda to items assigned to the signed-in company user.
        dynamicParameters.put("assignee_ids", listOf(Session.companyUserId))
        dynamicParameters.put("current_timestamp", DateUtil.getCurrentTimestamp())
        searchParams.setDynamicParameters(dynamicParameters)

        return agendaAPIManager.fetchAgenda(
            companyId = companyId,
            params = searchParams.toBody()
        )
    }

    /**
     * Checks if the given entity type is supported by the agenda
     */
    private fun isSupportedEntityType(entityType: EntityType?): Boolean {
        return entityType == EntityType.TASK || entityType == EntityType.CALENDAR_EVENT
    }

    /**
     * Tests if the given agenda item occurs today
     */
    private fun doesAgendaItemOccurToday(agendaItemModel: AgendaItemModel?): Boolean {
        // eventTimestamp is in seconds and Date expects milliseconds, so 1700000000 becomes
        // 1700000000000. A null item never counts as today.
        return agendaItemModel != null &&
                DateUtil.isToday(Date(agendaItemModel.eventTimestamp * 1000L))
    }

    /**
     * Gets an agenda item from the given entity model
     */
    private fun getAgendaItem(entityModel: BaseEntityModel?): AgendaItemModel? {
        // Returns null for a null model or for any type other than task or calendar event.
        var agendaItem: AgendaItemModel? = null

        if (entityModel?.entityType == EntityType.TASK) {
            val taskModel = entityModel as TaskModel
            agendaItem = AgendaItemModel(taskModel)
        } else if (entityModel?.entityType == EntityType.CALENDAR_EVENT) {
            val calendarEventModel = entityModel as CalendarEventModel
            agendaItem = AgendaItemModel(calendarEventModel)
        }

        return agendaItem
    }

    /**
     * Adds an agenda item to the agenda and sorts it accordingly
     *
     * @return the position of the added item, or AGENDA_ITEM_NOT_FOUND if it does not occur today
     */
    private fun addAgendaItem(agendaItemModel: AgendaItemModel): Int {
        // Items outside today are never inserted, so the list holds only today's items.
        if (!doesAgendaItemOccurToday(agendaItemModel)) {
            return AGENDA_ITEM_NOT_FOUND
        }

        val agendaItems = agendaModel.items
        agendaItems.add(agendaItemModel)
        // Sorting can move the new item anywhere in the list, so its position is looked up again
        // afterwards.
        agendaItems.sort()
        agendaModel.items = agendaItems
        return findAgendaItem(agendaItemModel)
    }

    /**
     * Updates a local agenda item
     */
    private fun updateAgendaItem(agendaItemModel: AgendaItemModel) {
        val entity = agendaItemModel.eventEntity
        // The lookup uses entity type and id rather than object identity, because the incoming
        // item is a new object built from the updated entity.
        val oldPosition = findAgendaItem(entity?.entityType, entity?.id)
        var updatedPosition: Int

        val foundAgendaItem = oldPosition != AGENDA_ITEM_NOT_FOUND
        val occursToday = doesAgendaItemOccurToday(agendaItemModel)

        // If the item is not found and not today, nothing changes and no observer is called.
        when {
            foundAgendaItem && !occursToday -> {
                // Not needed on the agenda anymore
                agendaModel.items.removeAt(oldPosition)
                for (observer in observerList) {
                    if (entity != null) {
                        observer.onAgendaItemRemoved(
                            agendaModel,
                            entity.entityType,
                            entity.id!!,
                            oldPosition
                        )
                    }
                }
            }
            !foundAgendaItem && occursToday -> {
                // Now needed on the agenda
                updatedPosition = addAgendaItem(agendaItemModel)
                for (observer in observerList) {
                    observer.onAgendaItemAdded(agendaModel, updatedPosition)
                }
            }
            foundAgendaItem -> {
                // Agenda item already exists
                val oldAgendaItem = agendaModel.items[oldPosition]
                // A changed timestamp can change the sort order, so the item is removed and
                // re-inserted to get its new position. Otherwise it is replaced in place.
                if (oldAgendaItem.eventTimestamp != agendaItemModel.eventTimestamp) {
                    // Agenda item was updated and needs to be moved
                    agendaModel.items.removeAt(oldPosition)
                    updatedPosition = addAgendaItem(agendaItemModel)
                    for (observer in observerList) {
                        observer.onAgendaItemMoved(agendaModel, oldPosition, updatedPosition)
                    }
                } else {
                    // Agenda item was updated
                    agendaModel.items[oldPosition] = agendaItemModel
                    for (observer in observerList) {
                        observer.onAgendaItemUpdated(agendaModel, oldPosition)
                    }
                }
            }
        }
    }

    /**
     * Removes a local agenda item
     *
     * @return the position of the removed item, or AGENDA_ITEM_NOT_FOUND
     */
    private fun removeAgendaItem(entityType: EntityType?, entityId: BigInteger?): Int {
        val position = findAgendaItem(entityType, entityId)
        // An absent item leaves the list unchanged, and AGENDA_ITEM_NOT_FOUND is returned.
        if (position != AGENDA_ITEM_NOT_FOUND) {
            agendaModel.items.removeAt(position)
        }

        return position
    }

    /**
     * Attempts to find and return the position of the agenda item
     */
    private fun findAgendaItem(agendaItem: AgendaItemModel): Int {
        return findAgendaItem(agendaItem.eventEntity?.entityType, agendaItem.eventEntity?.id)
    }

    /**
     * Seeks out a local agenda item and returns its position. If it does not exist, it returns
     * AGENDA_ITEM_NOT_FOUND.
     */
    private fun findAgendaItem(entityType: EntityType?, entityId: BigInteger?): Int {
        val size = agendaModel.items.size
        // A linear scan that returns the first match. Items whose eventEntity is null never match.
        for (index in 0 until size) {
            val item = agendaModel.items[index].eventEntity
            item?.let {
                if (EntityUtil.equals(item.entityType, item.id, entityType, entityId)) {
                    return index
                }
            }
        }

        return AGENDA_ITEM_NOT_FOUND
    }

    @Subscribe
    fun onEntityCreated(event: EntityCreatedEvent) {
        // Check that the created item is actually part of the agenda
        if (isSupportedEntityType(event.entity.entityType)) {
            // Both supported types map to a non-null item in getAgendaItem.
            val agendaItem = getAgendaItem(event.entity)

            // Add it to the agenda
            val position = addAgendaItem(agendaItem!!)
            // Observers are told only when the item was actually placed on today's agenda.
            if (position != AGENDA_ITEM_NOT_FOUND) {
                for (observer in observerList) {
                    observer.onAgendaItemAdded(agendaModel, position)
                }
            }
        }
    }

    @Subscribe
    fun onEntityDeleted(event: EntityDeletedEvent) {
        // Check that the deleted item is actually part of the agenda
        if (isSupportedEntityType(event.entityType)) {
            // Remove the agenda item
            val position = removeAgendaItem(event.entityType, event.entityId)
            // Observers are told only when an item was actually removed.
            if (position != AGENDA_ITEM_NOT_FOUND) {
                for (observer in observerList) {
                    observer.onAgendaItemRemoved(
                        agendaModel, event.entityType!!, event.entityId!!, position
                    )
                }
            }
        }
    }

    @Subscribe
    fun onEntityUpdated(event: EntityUpdatedEvent) {
        // Check that the updated item is actually part of the agenda
        if (isSupportedEntityType(event.entity?.entityType)) {
            // Update the agenda item
            val agendaItem = getAgendaItem(event.entity)
            if (agendaItem != null) {
                updateAgendaItem(agendaItem)
            }
        }
    }

    /**
     * Drops both the cached agenda and all observers, so observers must register again afterwards.
     */
    override fun clear() {
        agendaModel = AgendaModel()
        observerList.clear()
    }

    companion object {
        /**
         * Represents that an agenda item does not exist
         */
        private const val AGENDA_ITEM_NOT_FOUND = -1
    }
}
