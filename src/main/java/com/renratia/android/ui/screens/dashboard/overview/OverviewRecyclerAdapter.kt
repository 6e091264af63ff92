/*
 * Keeps an ordered list of dashboard cards for a RecyclerView, where viewsToDisplay sets both
 * which card layouts may appear and their order. buildViewModel creates the cards, some only when
 * visibilityUtil grants access or the model is not disabled, and reload invalidates each card and
 * then fetches its data. Models report back through Otto bus events. A loaded event shrinks the
 * loading queue and calls onComplete once the queue is empty, and both loaded and updated events
 * go through updateViewModel, which inserts, replaces or removes the card. Call initialize before
 * reload, and call tearDown to unregister the adapter and its models from the bus.
 */
package com.renratia.android.ui.screens.dashboard.overview

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.DashboardItemLoadedEvent
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewholders.AgendaOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.ContactImportGetStartedItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.ContactImportOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.PipelinesOverviewItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.RecentlyContactedItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.SuggestedContactsItemViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverviewItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.ContactImportGetStartedItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.ContactImportOverviewItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.DashboardItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.PipelinesOverviewItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.RecentlyContactedItemViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.SuggestedContactsItemViewModel
import com.renratia.android.ui.viewholders.EmptyViewHolder
import com.renratia.android.ui.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.viewmodels.EmptyViewModel
import com.renratia.android.ui.viewmodels.NoConnectionViewModel
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import java.util.LinkedList

/**
 * onPipelineClicked is handed to every PipelinesOverviewItemViewModel this adapter builds, and
 * onComplete runs when the loading queue drains in onDashboardItemLoaded.
 */
class OverviewRecyclerAdapter(
    private val onPipelineClicked: (pipelineId: BigInteger) -> Unit,
    private val onComplete: () -> Unit
) : BaseRecyclerAdapter() {

    /**
     * Stays null until initialize runs. While it is null, buildViewModel returns null for the
     * recents, pipeline and suggested-contacts cards, so those cards are skipped.
     */
    private var visibilityUtil: VisibilityUtil? = null

    /**
     * The index of a layout here is its display rank, which addViewModel uses to place inserted
     * cards. removeViewModel deletes entries, so removed types are never rebuilt or re-added.
     */
    private val viewsToDisplay: MutableList<Int> = mutableListOf(
        R.layout.card_dashboard_contact_import_get_started,
        R.layout.card_dashboard_contact_import_overview,
        R.layout.card_dashboard_pipeline,
        R.layout.card_dashboard_agenda,
        R.layout.card_dashboard_entity_list, // Recents
        R.layout.card_dashboard_suggested_contacts
    )
    /**
     * Works as a countdown of outstanding loads: each loaded event polls one entry, whichever
     * model sent it.
     */
    private var viewModelsToLoad: LinkedList<DashboardItemViewModel> = LinkedList()

    init {
        PWApp.get().activityBus.register(this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the layout id used as view type; a type not listed here binds nothing.
        when (viewHolder.itemViewType) {
            R.layout.view_empty_tab -> onBindEmptyViewHolder(viewHolder)
            R.layout.view_no_connection -> onBindNoConnectionViewHolder(viewHolder)
            R.layout.card_dashboard_agenda -> onBindAgendaViewHolder(viewHolder, position)
            R.layout.card_dashboard_contact_import_get_started ->
                onBindContactsImportGetStartedViewHolder(viewHolder, position)
            R.layout.card_dashboard_contact_import_overview ->
                onBindContactsImportOverviewViewHolder(viewHolder, position)
            R.layout.card_dashboard_pipeline -> onBindPipelineViewHolder(viewHolder, position)
            R.layout.card_dashboard_suggested_contacts -> onBindSuggestedContactsViewHolder(viewHolder, position)
            R.layout.card_dashboard_entity_list -> onBindRecentContactsViewHolder(viewHolder, position) // Recents
        }
    }

    private fun onBindEmptyViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val viewModel = EmptyViewModel(
            imageResId = R.drawable.ic_home_white_outline,
            descriptionText = PWApp.get().getString(R.string.dashboard_empty_description),
            titleText = ""
        )

        // If the holder is some other class, the row is left unbound.
        if (viewHolder is EmptyViewHolder) {
            viewHolder.bind(viewModel)
        }
    }

    private fun onBindNoConnectionViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Unlike the other binders, this one casts directly, so a holder of another class would
        // throw ClassCastException.
        val noConnectionViewHolder = viewHolder as NoConnectionViewHolder
        val viewModel = NoConnectionViewModel { }
        noConnectionViewHolder.bind(viewModel)
    }

    private fun onBindPipelineViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        // Each card binder checks both the holder class and the model class, so a mismatch at this
        // position silently skips binding.
        if (viewHolder is PipelinesOverviewItemViewHolder && viewModel is PipelinesOverviewItemViewModel) {
            viewHolder.configureView(viewModel = viewModel)
        }
    }

    private fun onBindRecentContactsViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewHolder is RecentlyContactedItemViewHolder && viewModel is RecentlyContactedItemViewModel) {
            viewHolder.configureView(viewModel = viewModel)
        }
    }

    private fun onBindSuggestedContactsViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewHolder is SuggestedContactsItemViewHolder && viewModel is SuggestedContactsItemViewModel) {
            viewHolder.configureView(viewModel = viewModel)
        }
    }

    private fun onBindAgendaViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewHolder is AgendaOverviewItemViewHolder && viewModel is AgendaOverviewItemViewModel) {
            viewHolder.configureView(viewModel = viewModel)
        }
    }

    private fun onBindContactsImportGetStartedViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewHolder is ContactImportGetStartedItemViewHolder && viewModel is ContactImportGetStartedItemViewModel) {
            viewHolder.configureView(viewModel)
        }
    }

    private fun onBindContactsImportOverviewViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewHolder is ContactImportOverviewItemViewHolder && viewModel is ContactImportOverviewItemViewModel) {
            viewHolder.configureView(viewModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Offline status is checked first, so every position shows the no-connection layout even
        // when cards exist; the empty layout is used only while online with no models.
        return if (!PWApp.get().connectivityUtil.isDeviceOnline()) {
            R.layout.view_no_connection
        } else if (viewModels.isEmpty()) {
            R.layout.view_empty_tab
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * The utility must be stored before the models are built, otherwise the access-gated cards are
     * left out.
     */
    fun initialize(visibilityUtil: VisibilityUtil) {
        this.visibilityUtil = visibilityUtil

        initializeViewModels()
    }

    /**
     * Rebuilds the view models and fetches their data.
     */
    fun reload() {
        initializeViewModels()
        initializeLoadingQueue()

        processQueue()
    }

    /**
     * Old models are unregistered before the list is cleared, so discarded cards stop taking part
     * in bus traffic. Types whose buildViewModel returns null simply leave no entry.
     */
    private fun initializeViewModels() {
        for (viewModel in viewModels) {
            (viewModel as DashboardItemViewModel).unregister()
        }
        viewModels.clear()

        for (viewType in viewsToDisplay) {
            val viewModel = buildViewModel(viewType)
            if (viewModel != null) {
                viewModels.add(viewModel)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Prefers the model already in the list for each displayed type. If none exists, it builds a
     * fresh one that is queued but not listed; that model is inserted by updateViewModel when it
     * reports back. Because reload has just rebuilt the list, a fresh build normally happens only
     * for types that were skipped.
     */
    private fun initializeLoadingQueue() {
        viewModelsToLoad.clear()

        for (viewType in viewsToDisplay) {
            val viewModelPos = getViewModelPosition(viewType)

            val viewModel : BaseItemViewModel? = if (viewModelPos == -1) {
                buildViewModel(viewType)
            } else {
                getViewModel(viewModelPos)
            }

            if (viewModel is DashboardItemViewModel) {
                viewModelsToLoad.add(viewModel)
            }
        }

        // Every queued model is invalidated before any fetch starts in processQueue.
        for (viewModel in viewModelsToLoad) {
            viewModel.invalidateData()
        }
    }

    private fun processQueue() {
        // Fetches start one after another without waiting; completion arrives asynchronously as
        // DashboardItemLoadedEvent.
        for (viewModel in viewModelsToLoad) {
            viewModel.fetchData()
        }
    }

    private fun buildViewModel(viewType: Int): DashboardItemViewModel? {
        return when (viewType) {
            R.layout.card_dashboard_agenda -> {
                AgendaOverviewItemViewModel()
            }
            R.layout.card_dashboard_contact_import_get_started ->
                ContactImportGetStartedItemViewModel().takeUnless { it.isDisabled() }
            R.layout.card_dashboard_contact_import_overview ->
                ContactImportOverviewItemViewModel().takeUnless { it.isDisabled() }
            R.layout.card_dashboard_entity_list -> { // Recents
                if (visibilityUtil?.canAccessEntityType(EntityType.CONTACT) == true) {
                    RecentlyContactedItemViewModel()
                } else {
                    null
                }
            }
            R.layout.card_dashboard_pipeline -> {
                if (visibilityUtil?.canAccessEntityType(EntityType.DEAL) == true) {
                    PipelinesOverviewItemViewModel(onPipelineClicked)
                } else {
                    null
                }
            }
            R.layout.card_dashboard_suggested_contacts -> {
                if (visibilityUtil?.canAccessEntityType(EntityType.CONTACT_SUGGESTION) == true) {
                    SuggestedContactsItemViewModel()
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    private fun updateViewModel(viewModel: DashboardItemViewModel) {
        // A model that is disabled or failed is removed if listed and never inserted; one not in
        // the list is inserted if its type is still displayed; any other is replaced in place.
        val viewModelPos = viewModels.indexOf(viewModel)

        when {
            // With viewModelPos of NO_POSITION, removeViewModelInternal's bounds check makes the
            // removal a no-op.
            viewModel.isDisabled() || viewModel.isFailed() -> removeViewModelInternal(viewModelPos)
            viewModelPos == NO_POSITION -> if (viewsToDisplay.contains(viewModel.viewType)) addViewModel(viewModel)
            else -> replaceViewModel(viewModelPos, viewModel)
        }
    }

    fun addViewModel(viewModel: DashboardItemViewModel) {
        val viewType = viewModel.viewType
        // Finds the insertion point by counting leading models whose rank is not above the new
        // one. For example, with ranks A0 B1 C2 D3 E4 and a list of A, C, E, adding D counts A and
        // C, stops at E (4 > 3) and inserts at index 2. A type absent from viewsToDisplay has rank
        // -1 and goes to index 0.
        val viewPos = viewsToDisplay.indexOf(viewType)

        var vmPos = 0
        for (vm in viewModels) {
            val vmViewType = vm.viewType
            val vmViewPos = viewsToDisplay.indexOf(vmViewType)

            if (vmViewPos > viewPos) {
                break
            }

            vmPos++
        }

        // The model is registered only as it enters the list, matching the unregister calls made
        // when models leave.
        viewModel.register()
        viewModels.add(vmPos, viewModel)
        notifyDataSetChanged()
    }

    private fun replaceViewModel(position: Int, viewModel: DashboardItemViewModel) {
        if (position >= 0 && position < viewModels.size) {
            // The != comparison uses equals, so an equal model keeps its registration and only the
            // row is refreshed. Out-of-range positions are ignored entirely.
            val oldViewModel = getViewModel(position) as DashboardItemViewModel?
            if (oldViewModel != viewModel) {
                oldViewModel?.unregister()
                viewModels[position] = viewModel
                viewModel.register()
            }

            notifyItemChanged(position)
        }
    }

    override fun removeViewModel(viewType: Int, notify: Boolean) {
        // The type must be present in viewsToDisplay: indexOf returns -1 otherwise, and
        // removeAt(-1) throws. The notify argument is not consulted.
        val pos = viewsToDisplay.indexOf(viewType)
        viewsToDisplay.removeAt(pos)

        val viewModelPosition = getViewModelPosition(viewType)

        removeViewModelInternal(viewModelPosition)
    }

    private fun removeViewModelInternal(position: Int) {
        // NO_POSITION and out-of-range positions fall through without touching the list.
        if (position > NO_POSITION && position < viewModels.size) {
            val viewModel = viewModels.removeAt(position) as DashboardItemViewModel
            viewModel.unregister()
            notifyItemRemoved(position)
        }
    }

    /**
     * Linear scan that returns the first model with this view type, or -1, which equals
     * NO_POSITION.
     */
    fun getViewModelPosition(viewType: Int): Int {
        val numViewModels = viewModels.size

        for (i in 0 until numViewModels) {
            val viewModel = getViewModel(i)

            if (viewModel != null && viewType == viewModel.viewType) {
                return i
            }
        }

        return -1
    }

    fun tearDown() {
        // Unregisters every listed model and then the adapter itself, after which neither event
        // handler runs.
        for (i in viewModels) {
            (i as DashboardItemViewModel).unregister()
        }
        PWApp.get().activityBus.unregister(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onDashboardItemUpdated(event: DashboardItemUpdatedEvent) {
        val viewModel = event.viewModel
        // Pipeline models are invalidated before being placed back in the list, so they are shown
        // in an invalidated state.
        if (viewModel is PipelinesOverviewItemViewModel) {
            viewModel.invalidateData()
        }

        updateViewModel(viewModel)
    }

    /**
     * Takes the loaded item off the loading queue, reports completion once the queue is empty
     * and updates the item in the list.
     */
    @Suppress("unused")
    @Subscribe
    fun onDashboardItemLoaded(event: DashboardItemLoadedEvent) {
        // poll on an already empty queue returns null without error, so each such extra loaded
        // event calls onComplete again.
        viewModelsToLoad.poll()

        if (viewModelsToLoad.isEmpty()) {
            onComplete()
        }

        val viewModel = event.viewModel
        // The list is updated after onComplete, so the callback runs before the final card is
        // inserted, replaced or removed.
        updateViewModel(viewModel)
    }

    companion object {
        const val NO_POSITION = -1
    }
}
