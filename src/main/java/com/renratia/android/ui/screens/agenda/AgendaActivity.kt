/*
 * Shows a paged agenda in a swipe-to-refresh RecyclerView. A pull to refresh, or scrolling near
 * the end of the list, calls viewModel.getAgenda(offset), and the agenda LiveData then hands each
 * AgendaModel to onAgendaLoaded, which clears the loading indicators and fills the adapter.
 * Between onCreate and onDestroy the activity is also registered as an AgendaRepository observer,
 * and it copies each add, update, move and remove into the adapter by position. A Handler re-runs
 * updateCurrentTime every 50 seconds, and onResume can scroll once to a timestamp passed in the
 * intent. The Otto handlers start activities that were requested on the bus and send task
 * completion changes to the network layer.
 */
package com.renratia.android.ui.screens.agenda

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.AgendaModel
import com.renratia.android.data.repositories.AgendaRepository
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalDividerItemDecoration
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

class AgendaActivity : BaseActivity<AgendaControllerViewModel>(), AgendaRepository.IAgendaDataRepositoryObserver {

    @Inject
    lateinit var agendaRepository: AgendaRepository

    @Inject
    lateinit var mNetworkDataAccessor: NetworkDataAccessor

    private lateinit var toolbar: Toolbar
    internal lateinit var recyclerView: RecyclerView
    private lateinit var swipeToRefreshLayout: SwipeRefreshLayout
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    internal lateinit var agendaRecyclerAdapter: AgendaRecyclerAdapter

    /**
     * Handler() binds to the looper of the thread that builds the activity, so the runnable runs
     * back on that thread.
     */
    private val updateTimeHandler = Handler()
    private val updateTimeRunnable = Runnable { updateCurrentTime() }

    override val layoutId: Int = R.layout.view_swipeable_list_with_toolbar

    /**
     * Lazy creation delays the factory until first use, and agendaRepository must be injected by
     * then or its lateinit read throws.
     */
    override val viewModel: AgendaControllerViewModel by lazy {
        ViewModelProvider(this, AgendaControllerViewModel.Factory(agendaRepository))
                .get(AgendaControllerViewModel::class.java)
    }

    /**
     * Order matters here: bind() fills the views that initializeRecyclerView uses, and the adapter
     * must exist before refresh() sets isLoading on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()

        initializeRecyclerView()
        initializeToolbar()
        observe()
        refresh()

        agendaRepository.addObserver(this)
        analyticsTracker.trackView("agenda")
    }

    override fun onResume() {
        super.onResume()
        // A value of 0 or less means no timestamp was passed. Removing the extra keeps later
        // resumes from scrolling again.
        val timestamp = intent.getLongExtra("timestamp", 0L)
        if (timestamp > 0) {
            intent.removeExtra("timestamp")
            scrollToTimestamp(timestamp)
        }
        updateCurrentTime()
    }

    override fun onDestroy() {
        // Unregistering stops repository callbacks from reaching a destroyed activity, and
        // removing the runnable stops the 50-second loop.
        agendaRepository.removeObserver(this)
        updateTimeHandler.removeCallbacks(updateTimeRunnable)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
        swipeToRefreshLayout = findViewById(R.id.swipe_to_refresh)
    }

    private fun initializeRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        agendaRecyclerAdapter = AgendaRecyclerAdapter(
                onItemClicked = { PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(it))) })

        recyclerView.layoutManager = layoutManager

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                // Posting moves the adapter change out of the scroll callback, because
                // RecyclerView can reject adapter notifications made during scrolling or layout.
                recyclerView.post {
                    agendaRecyclerAdapter.setFetchingData(true)
                    loadMore(totalItemsCount)
                }
            }
        }

        recyclerView.adapter = agendaRecyclerAdapter

        // The divider is added only when the drawable resolves. A null result skips the
        // decoration.
        DrawableUtil.getDrawable(this, R.drawable.horizontal_divider)?.let {
            recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration(it).also {
                        it.setSubheaderDividersEnabled(false)
                    })
        }

        val onScrollListener = OnScrollListenerBuilder()
                .setOnScrolledListener(scrollListener)
                .build()

        recyclerView.addOnScrollListener(onScrollListener)

        swipeToRefreshLayout.setOnRefreshListener { refresh() }
        swipeToRefreshLayout.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    private fun initializeToolbar() {
        setTitle(R.string.title_activity_agenda)
        CustomActionBarUtil.Builder()
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .buildToolbar(this, toolbar)
    }

    /**
     * Offset 0 asks again for the agenda from the start. isLoading stays true until disableLoading
     * clears it.
     */
    private fun refresh() {
        viewModel.getAgenda(0)
        agendaRecyclerAdapter.isLoading = true
    }

    /**
     * The offset is the item count from the scroll listener. For example, with 20 items shown, the
     * next request starts at 20.
     */
    internal fun loadMore(offset: Int) {
        viewModel.getAgenda(offset)
        agendaRecyclerAdapter.setFetchingData(true)
    }

    override fun observe() {
        super.observe()
        viewModel.agenda.observe(this, Observer(this::onAgendaLoaded))
    }

    /**
     * Reached through the LiveData observer for both first loads and later pages.
     */
    internal fun onAgendaLoaded(agendaModel: AgendaModel) {
        disableLoading()
        updateCurrentTime()

        agendaRecyclerAdapter.setAgendaItems(agendaModel.items)
        // An empty result turns off scroll loading, so scrolling no longer requests pages. Any
        // non-empty result turns it back on.
        scrollListener.loadOnScroll = !agendaModel.items.isEmpty()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The adapter gets refresh as its retry action, so a retry starts again from offset 0.
        agendaRecyclerAdapter.setOffline { refresh() }
    }

    /**
     * Resets all three indicators together, so the swipe spinner, the full-list loader and the
     * footer loader cannot be left running after a load.
     */
    override fun disableLoading() {
        super.disableLoading()
        swipeToRefreshLayout.isRefreshing = false
        agendaRecyclerAdapter.isLoading = false
        agendaRecyclerAdapter.setFetchingData(false)
    }

    // Re-evaluates the current event position and schedules the next update.
    private fun updateCurrentTime() {
        agendaRecyclerAdapter.getMostRecentlyStartedEventPosition(DateUtil.getCurrentTimestamp())
        // Removing before posting keeps at most one pending runnable, even though onResume,
        // onAgendaLoaded and the runnable itself all call this method.
        updateTimeHandler.removeCallbacks(updateTimeRunnable)
        updateTimeHandler.postDelayed(updateTimeRunnable, UPDATE_TIME_DECORATION_INTERVAL)
    }

    private fun scrollToTimestamp(timestamp: Long) {
        // Scrolls to whatever position the adapter reports for the given timestamp, not the
        // current time.
        val position = agendaRecyclerAdapter.getMostRecentlyStartedEventPosition(timestamp)
        recyclerView.scrollToPosition(position)
    }

    override fun onAgendaItemAdded(agendaModel: AgendaModel, position: Int) {
        // The repository passes the whole model plus an index. The cast requires the entry at that
        // index to be an AgendaItemModel, or it throws ClassCastException.
        val item = agendaModel.items[position] as AgendaItemModel
        agendaRecyclerAdapter.addAgendaItem(item, position)
    }

    override fun onAgendaItemUpdated(agendaModel: AgendaModel, position: Int) {
        val item = agendaModel.items[position] as AgendaItemModel
        agendaRecyclerAdapter.updateAgendaItem(item, position)
    }

    override fun onAgendaItemMoved(agendaModel: AgendaModel, previousPosition: Int, updatedPosition: Int) {
        // The item is read at updatedPosition because the model passed in already reflects the
        // move.
        val item = agendaModel.items[updatedPosition] as AgendaItemModel
        agendaRecyclerAdapter.moveAgendaItem(item, previousPosition, updatedPosition)
    }

    override fun onAgendaItemRemoved(agendaModel: AgendaModel, entityType: EntityType, entityId: BigInteger, position: Int) {
        // Only the position is used. entityType and entityId are ignored.
        agendaRecyclerAdapter.removeAgendaItem(position)
    }

    @Subscribe
    fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        event.intentBuilder.startActivity(this)
    }

    @Subscribe
    fun onTaskStateChanged(event: TaskCompletedStateChangedEvent) {
        // Sends the changed task with false and null arguments. Analytics records "completed" only
        // when taskModel is non-null and isCompleted is true.
        mNetworkDataAccessor.updateEntity(event.taskModel, false, null)
        analyticsTracker.trackTaskStatusUpdate(event.taskModel != null && event.taskModel.isCompleted)
    }

    companion object {
        /**
         * In milliseconds, so 50000 is 50 seconds between position updates.
         */
        private const val UPDATE_TIME_DECORATION_INTERVAL: Long = 50000
    }
}
