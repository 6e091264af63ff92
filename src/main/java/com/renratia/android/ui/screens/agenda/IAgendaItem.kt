/*
 * Tags an agenda row as task, event, empty time slot or closing row.
 */
package com.renratia.android.ui.screens.agenda

interface IAgendaItem {
    val agendaItemType: AgendaItemType
    enum class AgendaItemType {
        TASK, EVENT, EMPTY_TIME_SLOT, NOTHING_ELSE_PLANNED
    }
}
