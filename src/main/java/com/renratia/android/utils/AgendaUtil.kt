/*
 * Filters agenda items into overdue tasks and into upcoming tasks or calendar events, and drops
 * items already present in another list.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.TaskModel

object AgendaUtil {

    fun findOverdueTasks(originalItems: List<AgendaItemModel?>): List<AgendaItemModel> {
        return originalItems.filterNotNull().filter { agendaItem ->
            val eventEntity = agendaItem.eventEntity
            // Calendar events and other entity types are never counted as overdue.
            eventEntity is TaskModel && eventEntity.isPastDueDate() && !eventEntity.isCompleted
        }
    }

    fun findUpcomingItems(items: List<AgendaItemModel>): List<AgendaItemModel> {
        return filterItemsByTimestamp(items, DateUtil.currentTimestamp)
    }

    private fun filterItemsByTimestamp(items: List<AgendaItemModel>, timestamp: Long): List<AgendaItemModel> {
        // A task must be incomplete, with eventTimestamp strictly after the cutoff. An event's
        // start milliseconds are divided by 1000, so a 90_500 ms start gives 90 and passes a
        // cutoff of 90, while a task at exactly the cutoff is excluded.
        return items.filterNotNull().filter { agendaItem ->
            when (val eventEntity = agendaItem.eventEntity) {
                is TaskModel -> {
                    (!eventEntity.isCompleted && agendaItem.eventTimestamp > timestamp)
                }
                is CalendarEventModel -> {
                    (eventEntity.getStartTimestampInMS() / 1000) >= timestamp
                }
                else -> {
                    false
                }
            }
        }
    }

    fun removeDuplicates(originalList: List<AgendaItemModel>, listToDedupe: List<AgendaItemModel>): List<AgendaItemModel> {
        return if (listToDedupe.isNotEmpty()) {
            // Membership uses equals, so an item repeated within listToDedupe is kept each time it
            // appears.
            listToDedupe.filter { agendaItemToCheck -> !originalList.contains(agendaItemToCheck) }
        } else {
            listToDedupe
        }
    }
}
