/*
 * Builds the agenda's empty-state row, choosing the title and subtitle strings once at
 * construction from isNothingPlanned; the "nothing planned" variant does nothing on tap, while the
 * other variant opens the agenda screen.
 */
package com.renratia.android.ui.screens.agenda.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.ViewTypeConstants

class AgendaEmptyViewModel(
    val isNothingPlanned: Boolean
) : BaseItemViewModel() {

    var emptyTitle: String? = null
    var emptySubtitle: String? = null

    override val viewType = ViewTypeConstants.AGENDA_EMPTY_VIEW

    init {
        buildEmptyViewModel()
    }

    /**
     * Runs from init, so both texts are set before the row is bound.
     */
    private fun buildEmptyViewModel() {
        emptyTitle = if (isNothingPlanned) PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_title) else
             PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_title)
        emptySubtitle = if (isNothingPlanned) PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_subtitle) else
            PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_subtitle)
    }

    /**
     * Returns true only when it posted a LaunchActivityEvent for the agenda screen, which happens
     * just when isNothingPlanned is false.
     */
    fun onClicked(): Boolean {
        if(!isNothingPlanned) {
            val launchAgendaIntent = IntentRouter.buildAgendaActivity()
            PWApp.get().activityBus.post(LaunchActivityEvent(launchAgendaIntent))
            return true
        }
        return false
    }


}
