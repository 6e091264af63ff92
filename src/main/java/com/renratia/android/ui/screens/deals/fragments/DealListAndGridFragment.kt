package com.renratia.android.ui.screens.deals.fragments

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.events.DashboardItemUpdatedEvent
import com.renratia.android.events.EntityCreatedEvent
import com.renratia.android.events.EntityListBottomToolbarCustomFilterItemClickedEvent
import com.renratia.android.events.EntityListBottomToolbarFilterItemClickedEvent
import com.renratia.android.events.EntityListBottomToolbarSortItemClickedEvent
import com.renratia.android.events.FilterApplyButtonClickedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.PipelinesOverviewItemViewModel
import com.renratia.android.ui.screens.deals.DealGridViewDelegate
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.ui.screens.pipelines.adapters.DealListRecyclerAdapter
import com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.ui.views.VerticalOnlySwipeToRefresh
import com.renratia.android.ui.views.widgets.DragGridView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import com.squareup.otto.Subscribe
import java.math.BigInteger

class DealListAndGridFragment : EntityListFragment(), DealGridViewDelegate.IDealGridViewCallback {

    /**
     * Created on first use. Its metadata callback routes into onMetadataLoaded, which continues
     * the grid load.
     */
    private val dealGridViewDelegate by lazy { DealGridViewDelegate { this.onMetadataLoaded(it) } }
    private val args by navArgs<DealListAndGridFragmentArgs>()

    private lateinit var dragGridView: DragGridView

    /**
     *  The currently selected pipeline id.
     */
    override var pipelineId: BigInteger? = null

    override var entityType: EntityType? = EntityType.DEAL

    /**
     * The swipe-to-refresh container of the grid view.
     */
    lateinit var gridSwipeContainer: VerticalOnlySwipeToRefresh

    /**
     * The view shown when there are no deals.
     */
    private lateinit var blankStateView: NestedScrollView

    /**
     *  The sort item in the toolbar.
     */
    private var sortToolbarButton: MenuItem? = null
    private var editToolbarButton: MenuItem? = null
    private var filterToolbarButton: MenuItem? = null

    var isBlankState = false

    override val hasOptionsMenu: Boolean = true

    override val layoutId = R.layout.fragment_deal_list_grid

    override fun onResume() {
        super.onResume()
        // Only orientation is checked here. setupBlankSateView also hides the toolbar in blank
        // state after entities load.
        ViewUtil.setVisibility(bottomToolbarRV, resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        dragGridView = view.findViewById(R.id.pipeline_gv)
        gridSwipeContainer = view.findViewById(R.id.swipe_container)
        blankStateView = view.findViewById(R.id.blank_state_view)
        bottomToolbarRV = view.findViewById(R.id.entity_list_bottom_toolbar_rv)
        floatingActionButton = view.findViewById(R.id.entity_list_fab)
    }

    override fun initializeData() {
        // Resolution runs only while pipelineId is null, so a pipeline chosen in the spinner
        // survives later calls.
        if (pipelineId == null) {

            // If a pipeline id was passed in the navigation arguments, then set that to be the pipelineId.
            val argPipelineIdText = args.pipelineId
            // Null or blank means no argument. Any other text must be a decimal integer, or
            // BigInteger throws NumberFormatException.
            val argPipelineId = if (!argPipelineIdText.isNullOrBlank()) BigInteger(argPipelineIdText) else null
            pipelineId = argPipelineId

            // If the pipeline id was not in the navigation argument
            // then just select the pipeline that was previously selected by the user.
            if (argPipelineId == null) {
                val customSettingsModel = Session.customSettingsModel
                if (customSettingsModel != null) {
                    // Falls back to the saved spinner index. If customSettingsModel is null,
                    // pipelineId stays null.
                    val selectedPipelineIndex = PipelineUtil.getSelectedPipelineIndex(customSettingsModel.pipelines)

                    pipelineId = customSettingsModel.getPipelineFromIndex(selectedPipelineIndex)?.id
                }
            }
        }
    }

    override fun initToolbar() {
        // Compose the custom action bar with pipelines selector and return button
        val actionBarUtilBuilder = CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // clearOnBack finishes the whole activity instead of popping the navigation back
                // stack.
                if (args.clearOnBack) {
                    activity?.finish()
                } else {
                    findNavController().navigateUp()
                }
            }
        initializePipelineSpinner(actionBarUtilBuilder)
    }

    /**
     * ListAdapter for use in recyclerview
     */
    override fun initializeListAdapter() {
        // The adapter is only created when entityType is non-null, which the DEAL default
        // guarantees unless it is overwritten.
        entityListAdapter = entityType?.let { DealListRecyclerAdapter(
            type = it,
            isTinyHeaders = true,
            onSelectedNewEntity = { onNewEntityClicked() },
            onMetadataLoaded = { this.onMetadataLoaded(it) },
            onEntitiesLoaded = { success, isEntireListLoaded, hasEntities, isFiltered -> onEntitiesLoaded(success, isEntireListLoaded, hasEntities, isFiltered) }
        ) }
    }

    override fun initializeRecyclerView() {
        gridSwipeContainer.run {
            setOnRefreshListener { loadEntities(true) }
            setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
        }
        // The delegate is configured before initialize so that it starts with the current search
        // params, the default sort and the selected pipelineId.
        dealGridViewDelegate.run {
            scrollStateListener = scrollStateListener
            baseSearchParams = searchParams
            gridSwipeContainer = this@DealListAndGridFragment.gridSwipeContainer
            selectedSortItemViewModel = defaultSortItemViewModel
            initialize(dragGridView, pipelineId, this@DealListAndGridFragment)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait uses the bottom toolbar; landscape moves sort and filter into the action bar.
        // In either orientation, blank state hides both. The same rule appears in
        // onPrepareOptionsMenu and setupBlankSateView, so keep the three in sync.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtil.setVisibility(bottomToolbarRV, false)

            sortToolbarButton?.isVisible = !isBlankState
            filterToolbarButton?.isVisible = !isBlankState

        } else {
            ViewUtil.setVisibility(bottomToolbarRV, !isBlankState)

            sortToolbarButton?.isVisible = false
            filterToolbarButton?.isVisible = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_pipeline_action_bar, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        editToolbarButton = menu.findItem(R.id.menu_pipeline_action_edit)
        sortToolbarButton = menu.findItem(R.id.menu_pipeline_action_sort)
        filterToolbarButton = menu.findItem(R.id.menu_pipeline_action_filter)
        // Editing a pipeline is for admins only. A null companyUser hides the item.
        editToolbarButton?.isVisible = Session.companyUser?.isAdmin ?: false

        // The menu items are recreated on each prepare, so visibility is reapplied from
        // isBlankState and orientation.
        sortToolbarButton?.isVisible = !isBlankState && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        filterToolbarButton?.isVisible = !isBlankState && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_pipeline_action_sort -> onSortButtonClicked()
            R.id.menu_pipeline_action_filter -> onFilterButtonClicked()
            R.id.menu_pipeline_action_edit -> {
                val context = context
                val pipelineId = pipelineId
                if (context != null && pipelineId != null) {
                    // The null check on context only guards the call; requireContext returns the
                    // same attached context.
                    PipelineCreationActivity.startForPipelineUpdate(requireContext(), pipelineId)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun updateSortToolbarButton(currentSortItemViewModel: SortItemViewModel) {
        super.updateSortToolbarButton(currentSortItemViewModel)
        // "d" selects the descending icon. Every other direction value shows ascending.
        sortToolbarButton?.icon = if (currentSortItemViewModel.sortDirection == "d") {
            DrawableUtil.getDrawable(context, R.drawable.ic_sort_desc_white_24dp)
        } else {
            DrawableUtil.getDrawable(context, R.drawable.ic_sort_asc_white_24dp)
        }
    }

    override fun trackView(pageType: String) {
        // The view is tracked as "pipeline" rather than by the entity type name.
        analyticsTracker.trackView("pipeline", null, entityType, pageType)
    }

    /**
     * Initializes the dropdown menu that select pipelines on the toolbar.
     * @param builder the builder of the custom action bar.
     */
    private fun initializePipelineSpinner(builder: CustomActionBarUtil.Builder) {

        // No custom settings gives an empty pipeline list. Admins still get the create option.
        val pipelineTextArray = Session.customSettingsModel?.pipelineOptions ?: listOf()
        val currentSelectedPipeline = Session.customSettingsModel?.getPipelineWithId(pipelineId)
        val isAdmin = Session.companyUser?.isAdmin ?: false

        // Add the option to create pipeline only if the user is Admin.
        val customTextArray = if (isAdmin) pipelineTextArray + getString(R.string.pipelines_create_with_plus)
            else pipelineTextArray

        // Initialize the custom action bar with spinner
        // Note that if the user is Admin, the new pipeline option will be added.
        // The item at the last index will be the add new pipeline option.
        // It will start pipeline creation navigation on selection.
        // Otherwise, it will just load the pipelines stages and cards.
        builder.setSpinner(
            customTextArray,
            currentSelectedPipeline?.displayName
        ) { index -> onSpinnerItemSelected(index, isAdmin, customTextArray)}
        // Throws if the fragment is detached or its activity is not an AppCompatActivity.
        builder.buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun onSpinnerItemSelected(index: Int, isAdmin: Boolean, customTextArray: List<String>): Boolean {
        // With isAdmin, the last spinner entry is the create-pipeline option appended in
        // initializePipelineSpinner. It returns false and leaves pipelineId and the saved index
        // unchanged.
        if (isAdmin && index == customTextArray.lastIndex) {
            activity?.let { PipelineCreationActivity.startForPipelineCreation(it) }
            return false
        } else {

            // Only initialize on different index.
            if (Session.customSettingsModel?.indexOfPipelineWithId(pipelineId) != index) {

                // Get and save the currently selected pipeline.
                val selectedPipeline = Session.customSettingsModel?.getPipelineFromIndex(index)
                // pipelineId must be updated before loadEntities, because
                // updatePipelineSearchParam and loadGridView both read it.
                pipelineId = selectedPipeline?.id
                PipelineUtil.saveSelectedPipelineIndex(index)

                resetBottomToolbarItems()
                // Switching pipelines drops the active filter (null), since the stages differ per
                // pipeline.
                initializeActiveFilter(null)
                updateActiveSort()
                loadEntities(false)
                KeyboardUtil.hideKeyboard(activity)

                // Refresh the dashboard's pipeline summary for the newly selected pipeline.
                PWApp.get().activityBus.post(DashboardItemUpdatedEvent(PipelinesOverviewItemViewModel.getInstance()))

                return true
            } else {
                return false
            }
        }
    }

    /**
     * Updates content of the recycler view (list view) and grid view.
     * @param forceRefresh Whether to force a refresh or not.
     */
    override fun loadEntities(forceRefresh: Boolean) {
        // Clear the list before reloading.
        entityListAdapter?.clearViewModels(false)

        super.loadEntities(forceRefresh)

        // The grid reloads with the same forceRefresh as the list, so both views reflect the same
        // pipeline.
        loadGridView(forceRefresh)
    }

    override fun onEntityCreated(event: EntityCreatedEvent) {
        onListChanged(true)
        loadGridView(true)
    }

    override fun onListChanged(isLoading: Boolean) {
        super.onListChanged(isLoading)
        loadGridView(false)
    }

    /**
     * Callback for when all stages are finished loading.
     */
    override fun onAllStagesLoaded() {
        // Stop any refresh animations once all stages are loaded.
        gridSwipeContainer.isRefreshing = false
    }

    /**
     * Loads the grid view.
     * @param forceRefresh Whether or not to force a refresh.
     */
    private fun loadGridView(forceRefresh: Boolean) {
        dealGridViewDelegate.loadGridView(forceRefresh, pipelineId)
    }

    /**
     * Allows any screen orientation.
     */
    override fun setupSupportedOrientation() {
        // Unlike other entity lists, this screen lets the system choose the orientation, so both
        // the portrait and landscape layouts of the toolbars apply.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Adds the current pipeline id to the given dynamic parameters.
     */
    override fun updatePipelineSearchParam(dynamicParameters: DynamicParameters?) {
        val pipelineId = pipelineId
        if (pipelineId != null) {
            // With no selected pipeline, no pipeline_id is sent. A null dynamicParameters is a
            // no-op.
            dynamicParameters?.put("pipeline_id", pipelineId)
        }
    }

    /**
     * Also passes the search params to the grid view delegate.
     */
    override fun updateSearchParams(params: SearchParams?) {
        super.updateSearchParams(params)
        // The delegate holds its own reference to the params for grid queries, so each update must
        // be forwarded here.
        dealGridViewDelegate.baseSearchParams = params
    }

    /**
     * Override which detects if there are entities in the list.
     */
    override fun onEntitiesLoaded(success: Boolean, isEntireListLoaded: Boolean, hasEntities: Boolean, isFiltered: Boolean) {
        super.onEntitiesLoaded(success, isEntireListLoaded, hasEntities, isFiltered)
        // An empty result counts as blank state only when no filter is applied. A filtered empty
        // list keeps the sort and filter controls visible so the user can change the filter.
        isBlankState = !hasEntities && !isFiltered
        // Stops the refresh spinner whether or not the load succeeded.
        gridSwipeContainer.isRefreshing = false
        setupBlankSateView(hasEntities, isFiltered)
    }

    /**
     * Shows or hides the blank state view and the toolbar buttons depending on whether there are entities.
     */
    private fun setupBlankSateView(hasEntities: Boolean, isFiltered: Boolean) {
        // The blank view appears for any empty result, filtered or not. isBlankState only decides
        // the toolbar controls.
        ViewUtil.setVisibility(blankStateView, !hasEntities)

        ViewUtil.setVisibility(bottomToolbarRV, !isBlankState && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        sortToolbarButton?.isVisible = !isBlankState && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        filterToolbarButton?.isVisible = !isBlankState && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Override blank state.
        if (!hasEntities) {

            val bsImage = blankStateView.findViewById<ImageView>(R.id.image)
            val bsTitle = blankStateView.findViewById<TextView>(R.id.title_tv)
            val bsSubtitle = blankStateView.findViewById<TextView>(R.id.description_tv)
            val bsNewEntityBtn = blankStateView.findViewById<MaterialButton>(R.id.action_btn)

            // In the filtered case only the image and title are set. The subtitle and action
            // button are hidden below, so their old text and listener need no reset.
            if (isFiltered) {
                bsImage.setImageResource(R.drawable.ic_empty_filters)
                bsTitle.text = getString(R.string.blank_state_empty_filters)
            } else {
                bsImage.setImageResource(R.drawable.ic_blank_state_deals)
                bsTitle.text = getString(R.string.blank_state_deals_title)

                bsSubtitle.text = getString(R.string.blank_state_deals_description)
                bsNewEntityBtn.text = getString(R.string.blank_state_deals_action)

                // Clicking the button will be similar from clicking the FAB
                bsNewEntityBtn.setOnClickListener { onNewEntityClicked() }
            }

            // Hide description if it is in filtered state.
            ViewUtil.setVisibility(bsSubtitle, !isFiltered)
            ViewUtil.setVisibility(bsNewEntityBtn, !isFiltered)
        }
    }

    /**
     * Callback for when metadata is finished loading.
     * Continues load flow of the fragment.
     */
    fun onMetadataLoaded(success: Boolean) {
        // On metadata failure the grid is cleared rather than left showing stale stages.
        if (success) {
            dealGridViewDelegate.loadAllStages()
        } else {
            dragGridView.clearGrid()
        }
    }

    @Subscribe
    override fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        super.onActivityLaunchEvent(event)
    }

    /**
     * Passes the applied sort to the grid view delegate.
     */
    @Subscribe
    override fun onSortApplyButtonClickedEvent(event: SortApplyButtonClickedEvent) {
        // Set on the delegate before super handles the event, so the delegate already holds the
        // new sort.
        dealGridViewDelegate.selectedSortItemViewModel = event.sortItemViewModel
        super.onSortApplyButtonClickedEvent(event)
    }

    /**
     * Adds the current pipeline id to the filter's dynamic parameters.
     */
    @Subscribe
    override fun onFilterApplyButtonClickedEvent(event: FilterApplyButtonClickedEvent) {
        val pipelineId = pipelineId
        if (pipelineId != null) {
            // Added before super handles the event, so the applied filter stays scoped to the
            // current pipeline. A null pipelineId or null dynamicParameters adds nothing.
            event.filterSearchParams.dynamicParameters?.put("pipeline_id", pipelineId)
        }
        super.onFilterApplyButtonClickedEvent(event)
    }

    @Subscribe
    override fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent) {
        super.onNoConnectionRetryEvent(event)
    }

    @Subscribe
    override fun onBottomToolbarSortItemClickedEvent(event: EntityListBottomToolbarSortItemClickedEvent) {
        super.onBottomToolbarSortItemClickedEvent(event)
    }

    @Subscribe
    override fun onBottomToolbarFilterItemClickedEvent(event: EntityListBottomToolbarFilterItemClickedEvent) {
        super.onBottomToolbarFilterItemClickedEvent(event)
    }

    @Subscribe
    override fun onBottomToolbarCustomFilterItemClickedEvent(event: EntityListBottomToolbarCustomFilterItemClickedEvent) {
        super.onBottomToolbarCustomFilterItemClickedEvent(event)
    }

    @Subscribe
    override fun onCustomFilterDetailApplyButtonClickedEvent(event: CustomFilterApplyButtonClickedEvent) {
        super.onCustomFilterDetailApplyButtonClickedEvent(event)
    }
}
