/*
 * Lets agenda rows report which of four kinds they are: task, event, empty time slot or
 * nothing-else-planned.
 */
package com.renratia.android.ui.viewmodels;

public interface IAgendaItemRow {
    enum AgendaRowType {
        TASK,
        EVENT,
        EMPTY_TIME_SLOT,
        NOTHING_ELSE_PLANNED
    }

    AgendaRowType getAgendaRowType();
}
