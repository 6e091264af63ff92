/*
 * Supplies the title, subtitle and click behaviour for the agenda row shown when there is nothing
 * to list. The flag fixed at construction picks between a nothing-planned variant and a
 * nothing-else variant. Both strings are resolved once in the initializer from app resources and
 * are then held in the mutable properties.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Empty ViewModel for the agenda item
 * Handles building the strings for the nothing planned or nothing else states
 */
class AgendaEmptyViewModel(val isNothingPlanned: Boolean) : BaseItemViewModel() {
    override val viewType: Int = ViewTypeConstants.AGENDA_EMPTY_VIEW
    var emptyTitle: String?
    var emptySubtitle: String?

    init {
        emptyTitle = buildEmptyTitle()
        emptySubtitle = buildEmptySubtitle()
    }

    private fun buildEmptyTitle(): String {
        return if (isNothingPlanned) {
            PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_title)
        } else {
            PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_title)
        }
    }

    private fun buildEmptySubtitle(): String {
        return if (isNothingPlanned) {
            PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_planned_subtitle)
        } else {
            PWApp.get().getString(R.string.dashboard_empty_agenda_nothing_else_subtitle)
        }
    }

    /**
     * Returns whether the click was handled. The nothing-planned variant does nothing and reports
     * false. The nothing-else variant posts a launch event for the agenda screen and reports true.
     */
    fun onClicked(): Boolean {
        if (isNothingPlanned) {
            return false
        } else {
            val intent = IntentRouter.buildAgendaActivity()
            PWApp.get().getActivityBus().post(LaunchActivityEvent(intent!!))
            return true
        }
    }
}
