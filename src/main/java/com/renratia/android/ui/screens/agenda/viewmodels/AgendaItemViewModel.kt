/*
 * Provides the shared behaviour of agenda rows built on an AgendaItemModel: titles, times and
 * icons are read from the model, and entity reads and writes go straight through to the model's
 * eventEntity. Subclasses supply related entities by overriding getRelatedEntities. The name,
 * icon, colour and click defaults here all come from its first element, and with the default empty
 * list the row reports no related entity. Taps on the row forward the entity to the constructor's
 * callback.
 */
package com.renratia.android.ui.screens.agenda.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.agenda.IAgendaItem
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Base class used to hold data for any Agenda Item model
 */
open class AgendaItemViewModel(val agendaItemModel: AgendaItemModel,
                               val isUpcomingDurationVisible: Boolean,
                               val onAgendaItemClicked: (BaseEntityModel) -> Unit) : BaseItemViewModel(), IAgendaItem {
    companion object {
        /**
         * A companion var, so changing it changes the threshold for every agenda item and subclass
         * at once.
         */
        var MIN_THRESHOLD_UPCOMING_DURATION = 15
    }

    override val viewType: Int = ViewTypeConstants.NO_VIEW_FOUND
    override val agendaItemType = IAgendaItem.AgendaItemType.EVENT

    var entity: BaseEntityModel?
        get() {
            return agendaItemModel.eventEntity
        }
        set(value) {
            agendaItemModel.eventEntity = value
        }

    fun getEntityType(): EntityType? {
        return agendaItemModel.eventEntity?.entityType
    }

    fun getTitle(): String? {
        return agendaItemModel.eventName
    }

    fun getDrawableIcon(): Int {
        // Requires eventEntity to be non-null; the !! throws otherwise.
        return agendaItemModel.eventEntity!!.entityType.iconResId
    }

    open fun getEventTimeDescription(): String? {
        return if (getEntityType() == EntityType.CALENDAR_EVENT) {
            (agendaItemModel.eventEntity as CalendarEventModel?)?.getDisplayDateAndTime()
        } else {
            ""
        }
    }

    open fun getUpcomingDurationDescription(): String {
        return ""
    }

    fun getEventStartTimestamp(): Long {
        return agendaItemModel.eventTimestamp
    }

    fun getEventEndTimestamp(): Long {
        if (getEntityType() == EntityType.CALENDAR_EVENT) {
            // Divides by 1000 with integer truncation, so 90,500 becomes 90; a missing calendar
            // entity gives 0, and non-calendar items end at their start.
            return ((agendaItemModel.eventEntity as CalendarEventModel?)?.getEndTimestampInMS() ?: 0L) / 1000L
        }
        return getEventStartTimestamp()
    }

    open fun hasRelatedEntity(): Boolean {
        return getRelatedEntities().isNotEmpty()
    }

    open fun getRelatedEntityName(): String {
        return if (hasRelatedEntity()) getRelatedEntities()[0].displayName.orEmpty() else ""
    }

    open fun getRelatedEntityDrawableIcon(): Int {
        return if (hasRelatedEntity()) getRelatedEntities()[0].entityType.iconResId else 0
    }

    open fun getRelatedEntityColor(): Int? {
        return if (hasRelatedEntity()) getRelatedEntities()[0].entityType.color else 0
    }

    private val relatedEntities = listOf<BaseEntityModel>()
    open fun getRelatedEntities(): List<BaseEntityModel> {
        return relatedEntities
    }

    /**
     * Does nothing when the entity is null.
     */
    override fun onItemClicked() {
        entity?.let {
            onAgendaItemClicked(it)
        }
    }

    open fun onRelatedEntityClick() {
        // Reads index 0, so it throws on an empty list; call it only when hasRelatedEntity is
        // true.
        val launchActivityIntent = IntentRouter.buildEntityDetailActivity(getRelatedEntities()[0])
        PWApp.get().activityBus.post(LaunchActivityEvent(launchActivityIntent))
    }
}
