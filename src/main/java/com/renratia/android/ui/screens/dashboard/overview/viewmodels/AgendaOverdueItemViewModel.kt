/*
 * Builds the dashboard row that groups overdue agenda tasks. The title joins every event name and
 * the subtitle states how many there are. A click opens the agenda screen at the last model's
 * timestamp and records an analytics action. Injection runs in the initializer before the titles
 * are built, so the tracker is set before any click.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import javax.inject.Inject

class AgendaOverdueItemViewModel(private val agendaOverdueItemModels: List<AgendaItemModel>) : BaseItemViewModel() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val viewType = ViewTypeConstants.AGENDA_OVERDUE_TASK_ITEM
    var title: String? = null
        get () = field

        set (value) {
            field = value
        }

    var subtitle: String? = null
        get () = field

    init {
        PWApp.get().inject(this)
        generateTitles()

    }

    private fun generateTitles() {
        val sb = StringBuilder()
        // Separators go only between names, so events A, B and C give the title "A, B, C" and a
        // single event gives just its name. An empty list gives an empty title.
        for (x in 0 until agendaOverdueItemModels.size) {
            sb.append(agendaOverdueItemModels[x].eventName)
            if (x < agendaOverdueItemModels.size - 1) {
                sb.append(", ")
            }
        }
        title = sb.toString()
        subtitle = PWApp.get().getString(R.string.subheader_overdue_tasks_count, agendaOverdueItemModels.size, EntityType.TASK.getDisplayNamePlural())
    }

    fun onAgendaOverdueItemClick() {
        // Uses the last model in the list, so the list must hold at least one model.
        val eventTimestamp: Long = agendaOverdueItemModels.get(agendaOverdueItemModels.size - 1).eventTimestamp
        val bus = PWApp.get().getActivityBus()

        val intent = IntentRouter.buildAgendaActivity().setTimestamp(eventTimestamp)
        bus.post(LaunchActivityEvent(intent))
        analyticsTracker.trackDashboardAction("view_schedule_overdue")
    }
}
