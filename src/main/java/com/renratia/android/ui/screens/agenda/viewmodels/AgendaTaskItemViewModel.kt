/*
 * Presents a task as an agenda row, reading completion, overdue state, due time and related entity
 * from the item's TaskModel. A null entity makes the state getters report false and the related
 * list empty, while an entity of another type makes the casts throw. Checking the box writes
 * completion back to the model before announcing it on the activity bus.
 */
package com.renratia.android.ui.screens.agenda.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.agenda.IAgendaItem
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class AgendaTaskItemViewModel(agendaItemModel: AgendaItemModel,
                              isUpcomingDurationVisible: Boolean,
                              onAgendaTaskClicked: (BaseEntityModel) -> Unit)
    : AgendaItemViewModel(agendaItemModel, isUpcomingDurationVisible, onAgendaTaskClicked) {

    override val viewType = ViewTypeConstants.AGENDA_TASK_ITEM
    override val agendaItemType = IAgendaItem.AgendaItemType.TASK

    fun isCompleted() = (agendaItemModel.eventEntity as TaskModel?)?.isCompleted ?: false
    fun isOverdue() = (agendaItemModel.eventEntity as TaskModel?)?.isPastDueDate() ?: false
    override fun getEventTimeDescription(): String? = (agendaItemModel.eventEntity as TaskModel?)?.dueTimeDisplayString
    /**
     * Returns the task's single relatedTo entity when present, so the base name, icon and click
     * defaults use it.
     */
    override fun getRelatedEntities(): List<BaseEntityModel> {
        val task  = agendaItemModel.eventEntity as TaskModel?
        task?.relatedTo?.let {
            return listOf(it)
        }
        return emptyList()
    }

    override fun getUpcomingDurationDescription(): String {
        if (!isUpcomingDurationVisible) {
            return ""
        }

        val durationInSeconds = DateUtil.getIntervalFromThreshold(getEventStartTimestamp(), AgendaItemViewModel.MIN_THRESHOLD_UPCOMING_DURATION)

        // Unlike calendar rows there is no in-progress case: only a non-zero interval produces
        // text, singular for exactly 1 minute and plural otherwise.
        if (durationInSeconds != 0L) {
            val roundedDuration = DateUtil.getRoundedMinute(durationInSeconds, 0)
            return if (roundedDuration == 1) {
                PWApp.get().getString(R.string.agenda_upcoming_task_duration, roundedDuration)
            } else {
                PWApp.get().getString(R.string.agenda_upcoming_task_duration_plural, roundedDuration)
            }
        }

        return ""
    }

    fun onCheckedChanged(isChecked: Boolean) {
        (agendaItemModel.eventEntity as TaskModel?)?.isCompleted = isChecked
        // The event carries the same task object just updated, so listeners see the new
        // isCompleted value.
        PWApp.get().activityBus.post(TaskCompletedStateChangedEvent(agendaItemModel.eventEntity as TaskModel?))
    }
}
