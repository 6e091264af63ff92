/*
 * Drives the agenda card on the dashboard. Once register adds it as an observer of the agenda
 * repository, every add, update, move or remove callback swaps in the new agenda model and posts a
 * DashboardItemUpdatedEvent so the card can rebind; unregister must be called to stop those
 * callbacks. fetchDataInternal loads the agenda on the IO dispatcher and reports the outcome
 * through onDashboardItemLoaded. Clicks on the footer button or on an entry post a
 * LaunchActivityEvent on the activity bus and record a dashboard analytics action.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AgendaModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.AgendaRepository
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgendaOverviewItemViewModel(var agendaModel: AgendaModel? = null) : DashboardItemViewModel(), IDashboardTitleContract, IDashboardActionButtonContract, AgendaRepository.IAgendaDataRepositoryObserver {
    override val viewType = ViewTypeConstants.DASHBOARD_AGENDA
    val isNothingPlanned: Boolean
        /**
         * True when there is no model, or when its item list is null or empty. This also hides the
         * action button.
         */
        get () = agendaModel?.items.isNullOrEmpty()

    private val title = PWApp.get().getString(R.string.dashboard_agenda_title)

    /**
     * The title list has one entry and the spinner is off, so index 0 is the only valid selection.
     */
    override var selectedTitleIndex: Int = 0

    override fun isSpinnerEnabled(): Boolean = false

    override val isActionButtonVisible: Boolean get() = !isNothingPlanned

    override val titleOptions = listOf(title)
    override val actionButtonText: String = PWApp.get().getString(R.string.dashboard_section_footer_view_agenda)

    @Inject
    lateinit var agendaRepository: AgendaRepository

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override val isDisabled: Boolean
        get () {
            // Disabled only while offline with a stored agenda whose update timestamp is not positive
            val isOnline = ConnectivityUtil.isDeviceOnline()
            // For example, offline with a timestamp of 0 gives !(false || false || false), so the
            // card is disabled. The same case with a timestamp of 5 or with no timestamp is
            // enabled, and so is any online state.
            return !(isOnline || agendaModel?.getUpdatedTimestampInMillis() == null || agendaModel?.getUpdatedTimestampInMillis()!! > 0)
        }

    override fun register() {
        agendaRepository.addObserver(this)
    }

    override fun unregister() {
        agendaRepository.removeObserver(this)
    }

    override fun fetchDataInternal() {
        CoroutineScope(Dispatchers.IO).launch {
            // A Success whose data is null runs neither branch, which leaves the old model in
            // place and reports nothing. Any other result reports a failed load.
            when (val result = agendaRepository.fetchAgenda(0)) {
                is Resource.Success -> {
                    result.data?.run {
                        // The assignment happens on the IO thread before the load is reported, so
                        // the callback sees the new model.
                        this@AgendaOverviewItemViewModel.agendaModel = this
                        onDashboardItemLoaded(true)
                    }
                }
                else -> {
                    onDashboardItemLoaded(false)
                }
            }
        }
    }



    override fun onActionButtonClicked() {
        analyticsTracker.trackDashboardAction("view_schedule")
        val activityBus = PWApp.get().getActivityBus()
        val intent = IntentRouter.buildAgendaActivity()
        activityBus.post(LaunchActivityEvent(intent))
    }

    override fun onAgendaItemAdded(agendaModel: AgendaModel, position: Int) {
        updateViewModel(agendaModel)
    }

    override fun onAgendaItemUpdated(agendaModel: AgendaModel, position: Int) {
        updateViewModel(agendaModel)
    }

    override fun onAgendaItemMoved(agendaModel: AgendaModel, previousPosition: Int, updatedPosition: Int) {
        updateViewModel(agendaModel)
    }

    /**
     * All four callbacks ignore positions, entity type and id, and rely only on the full model
     * passed in.
     */
    override fun onAgendaItemRemoved(agendaModel: AgendaModel, entityType: EntityType, entityId: BigInteger?, position: Int) {
        updateViewModel(agendaModel)
    }

    fun onAgendaItemClicked(entityModel: BaseEntityModel) {
        analyticsTracker.trackDashboardAction("scheduled_event_clicked", entityModel.entityType.analyticsName)
        val activityBus = PWApp.get().getActivityBus()
        val intent = IntentRouter.buildEntityDetailActivity(entityModel)
        activityBus.post(LaunchActivityEvent(intent))
    }

    private fun updateViewModel(agendaModel: AgendaModel) {
        this.agendaModel = agendaModel
        val bus = PWApp.get().getActivityBus()
        bus.post(DashboardItemUpdatedEvent(this))
    }
}
