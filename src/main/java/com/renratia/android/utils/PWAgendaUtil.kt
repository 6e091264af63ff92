package com.renratia.android.utils

import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.TaskModel

object PWAgendaUtil {
    /**
     * Keeps incomplete past-due tasks in their original order. Null items and non-task entities
     * are skipped.
     */
    fun findOverdueTasks(originalItems: List<AgendaItemModel?>): List<AgendaItemModel> {
        // create result list
        val overdueItems = ArrayList<AgendaItemModel>()

        // iterate over original list, add overdue incomplete tasks to the result
        for (agendaItem in originalItems) {
            if (agendaItem != null && agendaItem.eventEntity is TaskModel) {
                val task = agendaItem.eventEntity as TaskModel
                if (task.isPastDueDate() && !task.isCompleted) {
                    overdueItems.add(agendaItem)
                }
            }
        }
        return overdueItems
    }

    /**
     * Items at or after the current timestamp. Completed tasks are excluded.
     */
    fun findUpcomingItems(items: List<AgendaItemModel?>): List<AgendaItemModel> {
        val timestamp = DateUtil.currentTimestamp
        return filterItemsByTimestamp(items, timestamp)
    }

    private fun filterItemsByTimestamp(
        items: List<AgendaItemModel?>,
        timestamp: Long
    ): List<AgendaItemModel> {
        // create result list
        val filteredItems =
            ArrayList<AgendaItemModel>()

        // iterate over original list, add qualifying items to the result
        for (agendaItem in items) {
            if (agendaItem == null) {
                continue
            }
            val baseEntity = agendaItem.eventEntity
            if (baseEntity is TaskModel) {
                // Tasks must be strictly after the timestamp, while calendar events at exactly the
                // timestamp are kept.
                if (!baseEntity.isCompleted && agendaItem.eventTimestamp > timestamp) {
                    filteredItems.add(agendaItem)
                }
            } else if (baseEntity is CalendarEventModel) {
                // Milliseconds are truncated to whole seconds before the comparison, e.g. 1,999 ms
                // becomes 1.
                if (baseEntity.getStartTimestampInMS() / 1000 >= timestamp) {
                    filteredItems.add(agendaItem)
                }
            }
        }
        return filteredItems
    }

    /**
     * Returns the items of listToDedupe that do not occur in originalList, compared by equals and
     * kept in listToDedupe's order. An empty list is returned unchanged.
     */
    fun removeDuplicates(
        originalList: List<AgendaItemModel?>,
        listToDedupe: List<AgendaItemModel>
    ): List<AgendaItemModel> {
        var dedupedList: List<AgendaItemModel> = listToDedupe

        if (listToDedupe.size > 0) {
            // keep only the items that are not already present in the original list
            dedupedList = listToDedupe.filter { !originalList.contains(it) }
        }

        return dedupedList
    }
}
