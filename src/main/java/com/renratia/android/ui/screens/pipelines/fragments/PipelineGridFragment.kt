package com.renratia.android.ui.screens.pipelines.fragments

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.entityselection.EntitySelectionActivity
import com.renratia.android.ui.screens.entitiyrelated.EntityRelatedListActivity
import com.renratia.android.ui.screens.entitylist.EntityListControllerViewModel
import com.renratia.android.ui.screens.pipelines.activities.PipelineCardCustomizationActivity
import com.renratia.android.ui.screens.pipelines.activities.PipelineCreationActivity
import com.renratia.android.ui.screens.pipelines.adapters.PipelineGridItemAdapter
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineGridHeaderViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridHeaderViewModel
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridItemViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.DragGridView
import com.renratia.android.ui.views.VerticalOnlySwipeToRefresh
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger
import javax.inject.Inject

/**
 * The pipelines board: one column per stage of the selected pipeline, with the stage's count and
 * value in its header and the pipeline's opportunities as cards. Dragging a card to another column
 * moves the opportunity to that stage.
 */
class PipelineGridFragment : BaseFragment<EntityListControllerViewModel>(), DragGridView.IDragItemChangedListener {

    @Inject
    lateinit var entityRepository: EntityRepository2

    @Inject
    lateinit var pipelinesRepository: PipelinesRepository

    @Inject
    lateinit var filtersRepository: FiltersRepository

    override val viewModel: EntityListControllerViewModel? by lazy {
        ViewModelProvider(this,
            EntityListControllerViewModel.Factory(entityRepository, pipelinesRepository, filtersRepository)
        ).get(EntityListControllerViewModel::class.java)
    }

    override val layoutId = R.layout.fragment_pipeline_grid

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var blankStateView: View
    private lateinit var settingsButton: ImageView
    private lateinit var swipeContainer: VerticalOnlySwipeToRefresh
    private lateinit var dragGridView: DragGridView
    private lateinit var floatingActionButton: FloatingActionButton

    private var pipeline: PipelineModel? = null
    private var searchParams = SearchParams()
    private val headerViewModels = mutableListOf<PipelineGridHeaderViewModel>()
    private val columnAdapters = mutableListOf<PipelineGridItemAdapter>()
    private val stageTotals = mutableMapOf<BigInteger, Int>()
    private var isDragging = false

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        searchView = view.findViewById(R.id.search_view)
        blankStateView = view.findViewById(R.id.blank_state_view)
        settingsButton = view.findViewById(R.id.iv_settings)
        swipeContainer = view.findViewById(R.id.swipe_container)
        dragGridView = view.findViewById(R.id.pipeline_gv)
        floatingActionButton = view.findViewById(R.id.entity_list_fab)
    }

    override fun initializeData() {
        pipeline = PipelineUtil.getSelectedPipeline(Session.pipelines.toMutableList())
    }

    override fun initToolbar() {
        val pipelines = Session.pipelines.toMutableList()
        CustomActionBarUtil.Builder()
            .setSpinner(PipelineUtil.getAvailablePipelineTitles(pipelines), pipeline?.displayName) { index ->
                onPipelineSelected(pipelines, index)
            }
            .also { builder ->
                if (activity is MainActivity) {
                    builder.hasProfileAvatar(true)
                        .hasNotificationsIcon(true)
                        .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.MORE)
                        .setNavigationOnClickListener { (activity as MainActivity).openDrawer() }
                } else {
                    builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                        .setNavigationOnClickListener { activity?.onBackPressed() }
                }
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        swipeContainer.setOnRefreshListener { loadPipeline() }
        swipeContainer.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
        dragGridView.setItemChangedListener(this)
        searchView.setHint(getString(R.string.common_search))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change reloads the board with the new phrase.
                if ((newText ?: "") != (searchParams.phrase ?: "")) {
                    searchParams.phrase = newText
                    loadPipeline()
                }
                return true
            }
        })
        // Editing, duplicating and customising a pipeline are for admins.
        ViewUtil.setVisibility(settingsButton, Session.companyUser?.isAdmin == true)
        settingsButton.setOnClickListener { showSettingsMenu(it) }
        floatingActionButton.setOnClickListener {
            activity?.let { EntityEntryActivity.startActivity(it, EntityType.DEAL) }
        }

        blankStateView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_blank_state_deals)
        blankStateView.findViewById<TextView>(R.id.title_tv).text = getString(R.string.blank_state_pipeline_deals_title)
        blankStateView.findViewById<TextView>(R.id.description_tv).text = getString(R.string.blank_state_pipeline_deals_description)
        blankStateView.findViewById<MaterialButton>(R.id.action_btn).apply {
            text = getString(R.string.blank_state_deals_action)
            setOnClickListener { floatingActionButton.performClick() }
        }
        ViewUtil.setVisibility(blankStateView, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackView("pipeline", null, EntityType.PIPELINE, "grid")
        // The company may have lost its last pipeline while this screen was away: read it again.
        initializeData()
        if (pipeline == null) {
            navigateTo(PipelineGridFragmentDirections.actionToPipelineBlankState())
        } else {
            initToolbar()
            loadPipeline()
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.pipelineSummary?.observe(viewLifecycleOwner) { onPipelineSummaryLoaded(it) }
        viewModel?.allDeals?.observe(viewLifecycleOwner) { onDealsLoaded(it) }
        viewModel?.stageDeals?.observe(viewLifecycleOwner, EventObserver { (stageId, response) ->
            onStageDealsLoaded(stageId, response)
        })
        // A deal's save has answered: a column a move has left short asks for its next page now, unless the server may still list a moved card in it.
        viewModel?.dealUpdateEvent?.observe(viewLifecycleOwner, EventObserver { columnAdapters.indices.forEach { loadMoreDealsAtEnd(it) } })
    }

    private fun onPipelineSelected(pipelines: MutableList<PipelineModel>, index: Int): Boolean {
        val selected = PipelineUtil.getPipelineFromIndex(pipelines, index) ?: return false
        if (selected.id == pipeline?.id) {
            return false
        }
        PipelineUtil.saveSelectedPipelineIndex(index)
        pipeline = selected
        loadPipeline()
        return true
    }

    /**
     * Asks for the stage summary first; the columns are built when it arrives, and then the deals of
     * every stage are fetched.
     */
    private fun loadPipeline() {
        val pipeline = pipeline ?: return
        swipeContainer.isRefreshing = true
        searchParams = SearchParams(searchParams.phrase).apply {
            dynamicParameters?.put("pipeline_id", pipeline.id)
        }
        viewModel?.fetchPipelineSummary(searchParams)
    }

    private fun onPipelineSummaryLoaded(summary: PipelineSummaryModel?) {
        val pipeline = pipeline ?: return
        dragGridView.clear()
        headerViewModels.clear()
        columnAdapters.clear()
        stageTotals.clear()

        pipeline.stages.forEachIndexed { index, stage ->
            val headerViewModel = PipelineGridHeaderViewModel(stage, summary,
                index == pipeline.stages.lastIndex, pipeline.isRevenue)
            val headerView = LayoutInflater.from(context)
                .inflate(ViewTypeConstants.DEAL_GRID_HEADER_VIEW, dragGridView, false)
            PipelineGridHeaderViewHolder(headerView, R.id.deal_card_header_layout).configureView(headerViewModel)

            val adapter = PipelineGridItemAdapter(pipeline, ::onCardClicked, ::onOwnerClicked, ::onTasksShortcutClicked).apply {
                searchQuery = searchParams.phrase ?: ""
                setLoadingViews()
            }
            headerViewModels.add(headerViewModel)
            columnAdapters.add(adapter)
            dragGridView.addGridColumn(headerView, adapter)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) loadMoreDeals(index)
                }
            })
        }
        viewModel?.fetchPipelineDeals(pipeline.stages.mapNotNull { it.id }, searchParams)
    }

    private fun onDealsLoaded(deals: Map<BigInteger, EntitySearchResponse>) {
        val pipeline = pipeline ?: return
        swipeContainer.isRefreshing = false
        pipeline.stages.forEachIndexed { index, stage ->
            val response = deals[stage.id] ?: return@forEachIndexed
            stage.id?.let { stageTotals[it] = response.totalLength }
            columnAdapters.getOrNull(index)?.apply {
                isLoading = false
                offset = 0
                setEntities(response.entities)
                offset = response.entities.size
            }
        }
        ViewUtil.setVisibility(blankStateView, deals.values.all { it.entities.isEmpty() } && searchParams.phrase.isNullOrEmpty())
    }

    /**
     * Fetches the next page of a column, from the deals the server has returned for it, once it
     * can't scroll down, while it holds fewer cards than its stage has, no card is being dragged and no move out of it
     * is still being saved.
     */
    private fun loadMoreDeals(column: Int) {
        val stageId = pipeline?.stages?.getOrNull(column)?.id ?: return
        val adapter = columnAdapters.getOrNull(column) ?: return
        val loaded = adapter.viewModels.size
        if (isDragging || adapter.isLoading || adapter.isFetchingData || loaded >= (stageTotals[stageId] ?: 0) ||
            (viewModel?.unsavedMovesOut?.get(stageId) ?: 0) > 0) {
            return
        }
        adapter.isFetchingData = true
        viewModel?.fetchStageDeals(stageId, adapter.offset, searchParams)
    }

    private fun onStageDealsLoaded(stageId: BigInteger, response: EntitySearchResponse) {
        val column = pipeline?.stages?.indexOfFirst { it.id == stageId } ?: -1
        // Only a column that asked for a page takes it: one the board has rebuilt since (a phrase, a refresh) asked for none.
        columnAdapters.getOrNull(column)?.takeIf { it.isFetchingData }?.apply {
            isFetchingData = false
            // A page asked before a card left the column misses the cards that moved up into its first places: it is
            // dropped and asked again from the lowered offset (once the move's save has answered).
            if (isFetchStale) {
                isFetchStale = false
                loadMoreDealsAtEnd(column)
                return
            }
            val shown = viewModels.mapNotNull { (it as? PipelineGridItemViewModel)?.pipelineRecord?.id }
            setEntities(response.entities.filter { it.id !in shown }, append = true)
            offset += response.entities.size
            if (response.entities.isNotEmpty()) loadMoreDealsAtEnd(column)
        }
    }

    /** Once the column has laid out its cards, asks for its next page if they leave it unable to scroll down. */
    private fun loadMoreDealsAtEnd(column: Int) {
        dragGridView.getRecyclerView(column)?.let { list -> list.post { if (!list.canScrollVertically(1)) loadMoreDeals(column) } }
    }

    override fun disableLoading() {
        swipeContainer.isRefreshing = false
    }

    override fun onItemDragStarted(column: Int, row: Int) {
        swipeContainer.isEnabled = false
        isDragging = true
    }

    override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        swipeContainer.isEnabled = true
        isDragging = false
        // A column whose page answered during the drag was refused its next page then: each asks again.
        columnAdapters.indices.forEach { loadMoreDealsAtEnd(it) }
    }

    /**
     * A card dropped on another column moves its opportunity to that column's stage.
     */
    override fun onItemMoved(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        if (fromColumn == toColumn) {
            return
        }
        val stage = pipeline?.stages?.getOrNull(toColumn) ?: return
        val deal = (columnAdapters.getOrNull(toColumn)?.getViewModel(toRow) as? PipelineGridItemViewModel)?.pipelineRecord ?: return
        deal.stageId = stage.id
        deal.stageName = stage.name
        headerViewModels.getOrNull(fromColumn)?.updateStageValuesWithDeal(deal, false)
        headerViewModels.getOrNull(toColumn)?.updateStageValuesWithDeal(deal, true)
        pipeline?.stages?.getOrNull(fromColumn)?.id?.let { stageTotals[it] = (stageTotals[it] ?: 0) - 1 }
        columnAdapters.getOrNull(fromColumn)?.let { it.offset = maxOf(it.offset - 1, 0); if (it.isFetchingData) it.isFetchStale = true }
        stage.id?.let { stageTotals[it] = (stageTotals[it] ?: 0) + 1 }
        viewModel?.updateDeal(deal, pipeline?.stages?.getOrNull(fromColumn)?.id)
    }

    private fun onCardClicked(deal: DealModel) {
        context?.let { EntityActivity.start(it, deal) }
    }

    private fun onOwnerClicked(deal: DealModel) {
        EntitySelectionActivity.start(this,
            getString(R.string.entity_field_owner),
            deal.id,
            deal.owner?.displayName,
            EntityType.COMPANY_USER,
            EntitySelectionActivity.Companion.SuggestionType.SUGGESTION,
            OWNER_REQUEST_CODE)
    }

    private fun onTasksShortcutClicked(deal: DealModel) {
        context?.let { EntityRelatedListActivity.start(it, deal, EntityType.TASK, deal.relatedTaskIds?.size ?: 0) }
    }

    private fun showSettingsMenu(anchor: View) {
        val pipelineId = pipeline?.id ?: return
        val menuView = LayoutInflater.from(anchor.context).inflate(R.layout.view_pipeline_settings_menu, null)
        val popup = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menuView.findViewById<View>(R.id.tv_duplicate_pipeline).setOnClickListener {
            popup.dismiss()
            PipelineCreationActivity.startForPipelineDuplicate(this, pipelineId)
        }
        menuView.findViewById<View>(R.id.tv_edit_cards).setOnClickListener {
            popup.dismiss()
            PipelineCardCustomizationActivity.start(this, pipelineId)
        }
        menuView.findViewById<View>(R.id.tv_edit_pipeline).setOnClickListener {
            popup.dismiss()
            PipelineCreationActivity.startForPipelineUpdate(this, pipelineId)
        }
        popup.showAsDropDown(anchor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OWNER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val owner = data.getStringExtra("targetEntity")?.let {
                PWApp.get().entityDeserializingGson.fromJson(it, CompanyUserModel::class.java)
            }
            val dealId = data.getStringExtra("sourceEntityId")?.toBigIntegerOrNull()
            columnAdapters.forEach { adapter ->
                adapter.updateDealOwner(dealId, owner)?.let { viewModel?.updateDeal(it) }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A created, edited or duplicated pipeline changes the company's pipelines.
            initializeData()
            initToolbar()
        }
    }

    companion object {
        private const val OWNER_REQUEST_CODE = 12
    }
}
