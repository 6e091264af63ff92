/*
 * Shows a paged list of recent contacts for the entity type passed in the launching intent, with
 * pull-to-refresh and more rows loaded on scroll. The activity builds and registers a
 * RecentContactsViewModel and asks it to fetch. Results and errors come back through Otto
 * @Subscribe handlers, not return values. A full reload resets the search offset to 0 first. A
 * load-more advances the offset instead. The scroll listener's loadOnScroll flag follows each
 * loaded event's isEntireListLoaded value.
 */
package com.renratia.android.ui.screens.recentcontacts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.RecentContactListChangedEvent
import com.renratia.android.events.RecentContactListLoadedEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.recentcontacts.viewmodels.RecentContactRowViewModel
import com.renratia.android.ui.screens.recentcontacts.viewmodels.RecentContactsViewModel
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

class RecentContactListActivity : BaseActivity<BaseControllerViewModel>() {
    // General
    override val layoutId = R.layout.view_swipeable_list_with_toolbar

    // View model
    lateinit var recentContactsViewModel: RecentContactsViewModel

    // User Interface
    private lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var recentContactsAdapter: RecentContactsRecyclerAdapter
    private lateinit var swipeToRefresh: SwipeRefreshLayout

    // Variables
    private var entityType: EntityType? = null
    /**
     * Assigned only in initializeRecyclerView. onSearchListUpdated reads it, so it must be set
     * before any loaded event arrives.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    // ================ Activity lifecycle ================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        // Must run before the toolbar and list setup, because both read the view model or
        // entityType that this step creates.
        initializeData()
        initializeToolbar()
        initializeRecyclerView(entityType)
        // Clears the adapter and shows its loading state, so the first page replaces an empty list
        // rather than stale rows.
        setFullPageLoading()
        recentContactsViewModel.fetchData()
    }

    override fun onDestroy() {
        // This balances the register() call in initializeData(), so the view model is unregistered
        // when the screen is destroyed, also when it is recreated without finish().
        recentContactsViewModel.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onResume() also runs right after onCreate(). This check stops a second fetch from
        // starting while one is still in progress. A reload starts again from the first page.
        if (!recentContactsViewModel.isLoading) {
            setFullPageLoading()
            recentContactsViewModel.getSearchParams()?.offset = 0
            recentContactsViewModel.fetchData()
        }
        KeyboardUtil.hideKeyboard(this)
    }

    // ================ Optionsmenu click events ================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes through the activity transition, so any shared-element animation plays
                // in reverse on the way back.
                finishAfterTransition()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // ================ Setup ================

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
        swipeToRefresh = findViewById(R.id.swipe_to_refresh)
    }

    private fun initializeData() {
        // The extra is effectively required: a missing value gives null here, and
        // initializeRecyclerView asserts it non-null with !!.
        entityType = intent.getSerializableExtra("entityType") as EntityType?

        recentContactsViewModel = RecentContactsViewModel(entityType)
        recentContactsViewModel.register()
    }

    private fun initializeToolbar() {
        title = recentContactsViewModel.title
        val builder = CustomActionBarUtil.Builder()
        builder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        builder.buildToolbar(this, toolbar)
    }

    private fun initializeRecyclerView(entityType: EntityType?) {
        val layoutManager = LinearLayoutManager(this)

        recentContactsAdapter = RecentContactsRecyclerAdapter(entityType!!)
        recentContactsAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // Every row this adapter serves is cast to RecentContactRowViewModel. A row whose
                // entity is null simply ignores the click.
                val viewModel = recentContactsAdapter.getViewModel(position) as RecentContactRowViewModel
                val entity = viewModel.getEntity()
                if (entity != null) {
                    IntentRouter.buildEntityDetailActivity(entity)
                            .startActivity(this@RecentContactListActivity)
                }
            }
        })
        recentContactsAdapter.setOnItemLongClickListener(null)

        // onLoadMore first moves the offset on so the next fetch asks for the following page. It
        // then posts the fetch to the RecyclerView's queue, so the adapter is changed after the
        // current scroll callback returns.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager, 10) {
            override fun onLoadMore(totalItemsCount: Int) {
                recentContactsViewModel.updateLoadMoreOffset()
                recyclerView.post {
                    recentContactsAdapter.setFetchingData(true)
                    recentContactsViewModel.fetchData()
                }
            }
        }

        recyclerView.adapter = recentContactsAdapter
        recyclerView.layoutManager = layoutManager
        // Removes any listener already attached, so only this one triggers load-more if setup runs
        // again.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(OnScrollListenerBuilder()
                .setOnScrolledListener(scrollListener)
                .build())

        // Swipeable refresh
        swipeToRefresh.setOnRefreshListener {
            // Unlike setFullPageLoading, a pull-to-refresh keeps the current rows on screen while
            // the fetch for offset 0 runs. The loaded event then replaces them.
            recentContactsAdapter.isLoading = true
            recentContactsViewModel.getSearchParams()?.offset = 0
            recentContactsViewModel.fetchData()
        }
        swipeToRefresh.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    // ================ Eventbus Receivers ================

    @Subscribe
    fun onRecentContactListLoadedEvent(event: RecentContactListLoadedEvent) {
        // Each page, whether first, refreshed or load-more, goes through onSearchListUpdated.
        onSearchListUpdated(event.searchParams, event.entities, event.isEntireListLoaded)
    }

    @Subscribe
    fun onRecentContactListChangedEvent(event: RecentContactListChangedEvent?) {
        // The list changed elsewhere, so it is cleared and fetched again from the first page.
        setFullPageLoading()
        recentContactsViewModel.getSearchParams()?.offset = 0
        recentContactsViewModel.fetchData()
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse) {
        // All three loading indicators are reset on any API error. Otherwise the spinner, footer
        // or full-page state would stay up.
        recentContactsAdapter.setFetchingData(false)
        recentContactsAdapter.isLoading = false
        swipeToRefresh.isRefreshing = false
        if (event.isNetworkError) {
            // For network errors only, the adapter gets a retry action that performs the same full
            // reload from offset 0.
            recentContactsAdapter.setOffline {
                setFullPageLoading()
                recentContactsViewModel.getSearchParams()?.offset = 0
                recentContactsViewModel.fetchData()
            }
        }
    }

    // ================ Private ================

    /** Clear everything (so would display loading) */
    private fun setFullPageLoading() {
        // isLoading is set before the rows are cleared, so the adapter has its loading flag set by
        // the time it is emptied.
        recentContactsAdapter.isLoading = true
        recentContactsAdapter.clearViewModels()
    }

    private fun onSearchListUpdated(params: SearchParams, entities: List<BaseEntityModel>, isEntireListLoaded: Boolean) {
        // Resets the footer, the full-page loading flag and the refresh spinner, whichever of them
        // started this fetch.
        recentContactsAdapter.setFetchingData(false)
        recentContactsAdapter.isLoading = false
        recentContactsAdapter.setRecentContacts(entities)
        swipeToRefresh.isRefreshing = false
        // For example, a page with isEntireListLoaded true sets loadOnScroll to false. A later
        // reload that reports more rows sets it back to true.
        scrollListener.loadOnScroll = !isEntireListLoaded
    }
}
