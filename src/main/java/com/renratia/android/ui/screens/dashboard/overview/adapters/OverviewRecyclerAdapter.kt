/*
 * Shows the dashboard as a RecyclerView of cards, one view model per card type, ordered by
 * viewsToDisplay. reload rebuilds the view models, leaving out types the user cannot access or
 * whose model is disabled. It then queues them, invalidates their data and asks each one to fetch.
 * Results come back as bus events: each loaded event shortens the queue, which calls onComplete
 * once it is empty, and both loaded and updated events go through updateViewModel to insert,
 * replace or remove a card. Registration on the activity bus happens at construction, so tearDown
 * is needed to unregister the adapter and its view models.
 */
package com.renratia.android.ui.screens.dashboard.overview.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.DashboardItemLoadedEvent
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel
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
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe
import java.util.LinkedList

/**
 * onPipelineClicked is handed to the pipeline card's view model, and onComplete runs when the
 * loading queue drains.
 */
class OverviewRecyclerAdapter(
    private val onPipelineClicked: () -> Unit,
    private val onComplete: () -> Unit
) : BaseRecyclerAdapter() {

    companion object {
        /**
         * Returned by getViewModelPosition when no shown view model has the requested type; it
         * also falls outside every range check below.
         */
        const val NO_POSITION = -1
    }

    /**
     * The order of this list is the display order used by addViewModel. removeViewModel deletes
     * entries from it, so a removed type stays out of later reloads and updates.
     */
    private val viewsToDisplay = mutableListOf(
        ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_GET_STARTED,
        ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_OVERVIEW,
        ViewTypeConstants.DASHBOARD_PIPELINE_VALUE,
        ViewTypeConstants.DASHBOARD_AGENDA,
        ViewTypeConstants.DASHBOARD_RECENT_CONTACTS,
        ViewTypeConstants.DASHBOARD_SUGGESTED_CONTACTS
    )

    /**
     * Holds the view models waiting for their first load, one entry per fetch started by
     * processQueue.
     */
    private var viewModelsToLoad = LinkedList<DashboardItemViewModel>()

    init {
        PWApp.get().activityBus.register(this)
    }

    /**
     * Dispatches on the holder's item view type; any type not listed here leaves the holder
     * unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType

        when (viewType) {
            ViewTypeConstants.DASHBOARD_EMPTY_VIEW -> onBindEmptyViewHolder(viewHolder)
            ViewTypeConstants.NO_CONNECTION_VIEW -> onBindNoConnectionViewHolder(viewHolder)
            ViewTypeConstants.DASHBOARD_AGENDA -> onBindAgendaViewHolder(viewHolder, position)
            ViewTypeConstants.DASHBOARD_PIPELINE_VALUE -> onBindPipelineViewHolder(
                viewHolder,
                position
            )
            ViewTypeConstants.DASHBOARD_RECENT_CONTACTS -> onBindRecentContactsViewHolder(
                viewHolder,
                position
            )
            ViewTypeConstants.DASHBOARD_SUGGESTED_CONTACTS -> onBindSuggestedContactsViewHolder(
                viewHolder,
                position
            )
            ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_GET_STARTED -> onBindContactsImportGetStartedViewHolder(
                viewHolder,
                position
            )
            ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_OVERVIEW -> onBindContactsImportOverviewViewHolder(
                viewHolder,
                position
            )
        }
    }

    /**
     * The empty card is rebuilt on every bind from a fixed icon and description string, with an
     * empty third argument.
     */
    private fun onBindEmptyViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val viewModel = EmptyViewModel(
            R.drawable.ic_home_outline,
            PWApp.get().getString(R.string.dashboard_empty_description),
            ""
        )

        if (viewHolder is EmptyViewHolder) {
            viewHolder.configureView(viewModel)
        }
    }

    private fun onBindNoConnectionViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val noConnectionViewHolder = viewHolder as NoConnectionViewHolder?

        noConnectionViewHolder?.let {
            // The no-connection card gets a lambda that does nothing as its action.
            val viewModel = NoConnectionViewModel({ })
            noConnectionViewHolder.configureView(viewModel)
        }
    }

    /**
     * Each typed bind method checks both the holder and the model at that position; if either is
     * not the expected class, the holder is left as it was.
     */
    private fun onBindPipelineViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is PipelinesOverviewItemViewHolder &&
            genericVM is PipelinesOverviewItemViewModel
        ) {
            viewHolder.configureView(genericVM)
        }
    }

    private fun onBindRecentContactsViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is RecentlyContactedItemViewHolder &&
            genericVM is RecentlyContactedItemViewModel
        ) {
            viewHolder.configureView(genericVM)
        }
    }

    private fun onBindSuggestedContactsViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is SuggestedContactsItemViewHolder &&
            genericVM is SuggestedContactsItemViewModel
        ) {
            viewHolder.configureView(genericVM)
        }
    }

    private fun onBindAgendaViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is AgendaOverviewItemViewHolder && genericVM is AgendaOverviewItemViewModel) {
            viewHolder.configureView(genericVM)
        }
    }

    private fun onBindContactsImportGetStartedViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is ContactImportGetStartedItemViewHolder &&
            genericVM is ContactImportGetStartedItemViewModel) {
            viewHolder.configureView(genericVM)
        }
    }

    private fun onBindContactsImportOverviewViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val genericVM = getViewModel(position)

        if (viewHolder is ContactImportOverviewItemViewHolder &&
            genericVM is ContactImportOverviewItemViewModel) {
            viewHolder.configureView(genericVM)
        }
    }

    /**
     * The connectivity check runs for every position, so when the device is offline every row
     * reports the no-connection type whatever model sits there. Otherwise an empty model list
     * gives the empty type, and the rest defer to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!ConnectivityUtil.isDeviceOnline()) {
            ViewTypeConstants.NO_CONNECTION_VIEW
        } else if (viewModels.isEmpty()) {
            ViewTypeConstants.DASHBOARD_EMPTY_VIEW
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Order matters: initializeViewModels fills viewModels first, so that initializeLoadingQueue
     * finds those same instances by position and queues them rather than new copies. Only then
     * does processQueue start the fetches.
     */
    fun reload() {
        initializeViewModels()
        initializeLoadingQueue()
        processQueue()
    }

    /**
     * Old models are unregistered before the list is cleared, so they stop receiving bus events
     * once they are no longer shown.
     */
    private fun initializeViewModels() {
        for (viewModel in viewModels) {
            (viewModel as DashboardItemViewModel).unregister()
        }
        viewModels.clear()

        for (number in viewsToDisplay) {
            val viewModel = buildViewModel(number)

            viewModel?.let {
                viewModels.add(it)
            }
        }
        notifyDataSetChanged()
    }

    private fun initializeLoadingQueue() {
        viewModelsToLoad.clear()

        for (number in viewsToDisplay) {
            val position = getViewModelPosition(number)
            // A type with no shown model is built again; if buildViewModel still returns null it
            // is not queued.
            val itemBaseVM = if(position == NO_POSITION) {
                buildViewModel(number)
            } else {
                getViewModel(position)
            }
            if (itemBaseVM is DashboardItemViewModel) {
                viewModelsToLoad.add(itemBaseVM)
            }
        }

        // Every queued model is invalidated before any fetch starts in processQueue.
        for (item in viewModelsToLoad) {
            item.invalidateData()
        }
    }

    /**
     * Results arrive asynchronously through onDashboardItemLoaded, one event per fetched model.
     */
    private fun processQueue() {
        for (viewModel in viewModelsToLoad) {
            viewModel.fetchData()
        }
    }

    /**
     * Returns null for types the user cannot access through VisibilityUtil, for import cards that
     * report isDisabled, and for unknown types. A null means the card is not shown.
     */
    private fun buildViewModel(viewType: Int): DashboardItemViewModel? {
        return when (viewType) {
            ViewTypeConstants.DASHBOARD_AGENDA -> {
                AgendaOverviewItemViewModel()
            }

            ViewTypeConstants.DASHBOARD_PIPELINE_VALUE -> {
                if (VisibilityUtil.canAccessEntityType(EntityType.DEAL)) {
                    PipelinesOverviewItemViewModel(onPipelineClicked)
                } else {
                    null
                }
            }

            ViewTypeConstants.DASHBOARD_RECENT_CONTACTS -> {
                if (VisibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                    RecentlyContactedItemViewModel()
                } else {
                    null
                }
            }

            ViewTypeConstants.DASHBOARD_SUGGESTED_CONTACTS -> {
                if (VisibilityUtil.canAccessEntityType(EntityType.CONTACT_SUGGESTION)) {
                    SuggestedContactsItemViewModel()
                } else {
                    null
                }
            }

            ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_GET_STARTED -> {
                val viewModel = ContactImportGetStartedItemViewModel()

                if (viewModel.isDisabled) null else viewModel
            }

            ViewTypeConstants.DASHBOARD_CONTACTS_IMPORT_OVERVIEW -> {
                val viewModel = ContactImportOverviewItemViewModel()

                if (viewModel.isDisabled) null else viewModel
            }

            else -> null
        }
    }

    private fun updateViewModel(viewModel: DashboardItemViewModel) {
        // The view model is found with indexOf, so lookup goes by equality, not by view type.
        val position = viewModels.indexOf(viewModel)

        // A view model that isn't shown is inserted in display order unless it is disabled, failed
        // or its type is no longer displayed. A shown one is removed if it
        // is disabled or failed, otherwise replaced in place.
        if (position == -1) {
            if (!viewModel.isDisabled && !viewModel.isFailed &&
                viewsToDisplay.contains(viewModel.viewType)
            ) {
                addViewModel(viewModel)
            }
        } else {
            if (viewModel.isDisabled || viewModel.isFailed) {
                removeViewModelInternal(position)
            } else {
                replaceViewModel(position, viewModel)
            }
        }
    }

    /**
     * Inserts after every shown model whose type comes no later in viewsToDisplay. Example: with
     * order [GET_STARTED, IMPORT_OVERVIEW, PIPELINE, AGENDA, ...] and shown models [GET_STARTED,
     * AGENDA], inserting PIPELINE (index 2) passes GET_STARTED (index 0), stops at AGENDA (index
     * 3) and lands at position 1. A shown model whose type is missing from viewsToDisplay has
     * index -1 and never stops the loop.
     */
    fun addViewModel(viewModel: DashboardItemViewModel) {
        val index = viewsToDisplay.indexOf(viewModel.viewType)

        // Find the position that this view should be inserted into based on the order of viewsToDisplay
        var insertIndex = 0
        for (vm in viewModels) {
            if (viewsToDisplay.indexOf(vm.viewType) > index) {
                break
            }

            insertIndex++
        }

        viewModel.register()
        viewModels.add(insertIndex, viewModel)
        // The whole list is refreshed instead of a single insert notification.
        notifyDataSetChanged()
    }

    private fun replaceViewModel(position: Int, viewModel: DashboardItemViewModel) {
        // Positions outside the list are ignored without error.
        if (position in 0..(viewModels.size - 1)) {
            val existingViewModel = getViewModel(position) as DashboardItemViewModel?

            if (existingViewModel != viewModel) {
                existingViewModel?.unregister()
                viewModels[position] = viewModel
                viewModel.register()

            }
            notifyItemChanged(position)
        }
    }

    /**
     * viewType must be present in viewsToDisplay, since the index from indexOf is passed straight
     * to removeAt.
     */
    override fun removeViewModel(viewType: Int, notify: Boolean) {
        val index = viewsToDisplay.indexOf(viewType)

        viewsToDisplay.removeAt(index)

        val position = getViewModelPosition(viewType)

        // When no card of this type is shown, position is NO_POSITION and removeViewModelInternal
        // does nothing.
        removeViewModelInternal(position)
    }

    private fun removeViewModelInternal(position: Int) {
        if (position in 0..(viewModels.size - 1)) {
            val viewModel = viewModels.removeAt(position) as DashboardItemViewModel
            viewModel.unregister()
            notifyItemRemoved(position)
        }
    }

    /**
     * Linear scan that returns the first position whose model has the given view type.
     */
    private fun getViewModelPosition(viewType: Int): Int {
        val count = viewModels.size

        for (i in 0..count - 1) {
            val itemBaseVM = getViewModel(i)

            if (itemBaseVM != null && viewType == itemBaseVM.viewType) {
                return i
            }
        }

        return NO_POSITION
    }

    /**
     * Unregisters every shown view model and then the adapter itself. After this the adapter gets
     * no further bus events.
     */
    fun tearDown() {
        for (viewModel in viewModels) {
            (viewModel as DashboardItemViewModel).unregister()
        }
        PWApp.get().activityBus.unregister(this)
    }

    /**
     * Pipeline models have their data invalidated before the update is applied; every other model
     * type goes straight to updateViewModel.
     */
    @Subscribe
    fun onDashboardItemUpdated(event: DashboardItemUpdatedEvent) {
        val viewModel = event.viewModel

        if (viewModel is PipelinesOverviewItemViewModel) {
            viewModel.invalidateData()
        }

        updateViewModel(viewModel)
    }

    @Subscribe
    fun onDashboardItemLoaded(event: DashboardItemLoadedEvent) {
        // poll drops the head of the queue whatever model the event carries, so the queue works as
        // a counter of outstanding loads. Example: with four models queued, the fourth loaded
        // event empties it and calls onComplete before that event's model is applied below. Any
        // later loaded event finds the queue still empty and calls onComplete again.
        viewModelsToLoad.poll()

        if (viewModelsToLoad.isEmpty()) {
            onComplete()
        }

        val viewModel = event.viewModel
        updateViewModel(viewModel)
    }
}
