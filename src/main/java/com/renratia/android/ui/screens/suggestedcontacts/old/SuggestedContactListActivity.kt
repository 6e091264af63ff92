/*
 * Shows a paged, pull-to-refresh list of suggested contacts under a toolbar, backed by a view
 * model built from the injected contact and entity repositories. onCreate binds the views, sets up
 * the toolbar and list, then observes the view model's entities and isEntireListLoaded values.
 * Each resume clears the list and fetches again from offset 0, and scrolling near the end fetches
 * the next page until the view model reports the whole list as loaded. Otto bus events reload the
 * list, dismiss a suggestion by its primary email, open the entry screen, or show an offline state
 * on network errors, and disableLoading clears every loading indicator after each result or error.
 */
package com.renratia.android.ui.screens.suggestedcontacts.old

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.SuggestedContactEntryEvent
import com.renratia.android.events.SuggestedContactListChangedEvent
import com.renratia.android.events.SuggestedContactListItemDismissedEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrolledListener
import com.renratia.android.ui.views.recyclerview.itemdecoration.HorizontalDividerItemDecoration
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.squareup.otto.Subscribe
import javax.inject.Inject

class SuggestedContactListActivity
    : BaseActivity<SuggestedContactListControllerViewModel>() {

    // Must be set before viewModel is first read, because its lazy factory passes this repository
    // in.
    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var entityRepository: EntityRepository2

    // region binding
    private lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerAdapter: SuggestedContactListRecyclerAdapter
    private lateinit var swipeContainer: SwipeRefreshLayout

    // Lazy so the factory only runs once the repositories are injected; ViewModelProvider keeps
    // one instance for this activity across configuration changes.
    override val viewModel: SuggestedContactListControllerViewModel by lazy {
        ViewModelProvider(
            this,
            SuggestedContactListControllerViewModel.Factory(
                contactsRepository,
                entityRepository
            )
        )
            .get(SuggestedContactListControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.view_swipeable_list_with_toolbar

    // Runs first in onCreate, after super.onCreate, because the toolbar, list and refresh setup
    // that follow all use these views.
    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
        swipeContainer = findViewById(R.id.swipe_to_refresh)
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initToolbar()
        initRecyclerView()

        // Registered after initRecyclerView, because the observers write to recyclerAdapter and
        // scrollListener.
        observe()
    }

    override fun onResume() {
        super.onResume()

        // Passing true empties the adapter first, so returning to this screen shows a fresh first
        // page instead of stale rows.
        reload(true)

        KeyboardUtil.hideKeyboard(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Null until initRecyclerView runs; onEntireListLoaded uses a safe call, so an earlier
    // emission changes nothing.
    private var scrollListener: EndlessRecyclerViewScrollListener? = null


    private fun initToolbar() {
        title = getString(R.string.suggested_contacts_title)
        CustomActionBarUtil.Builder()
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .buildToolbar(this, toolbar)
    }

    private fun initRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(this)

        recyclerAdapter = SuggestedContactListRecyclerAdapter()


        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The loaded item count becomes the next offset; with 20 rows shown, the next fetch
            // asks for results after the first 20.
            override fun onLoadMore(totalItemsCount: Int) {
                viewModel?.searchParams?.offset = totalItemsCount
                // The adapter must not change inside a scroll callback, so this runs on the next frame
                recyclerView.post {
                    viewModel?.fetchData()
                    recyclerAdapter.setFetchingData(true)
                }
            }
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = layoutManager

        //Items separation
        DrawableUtil.getDrawable(this, R.drawable.horizontal_divider)
            ?.let {
                recyclerView.addItemDecoration(HorizontalDividerItemDecoration(it))
            }

        // Clearing first ensures only this one listener drives paging.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(
            OnScrollListenerBuilder()
                .setOnScrolledListener(scrollListener as IOnScrolledListener)
                .build()
        )

        // Pull-to-refresh passes false, so current rows stay visible while the first page is
        // fetched again.
        swipeContainer.setOnRefreshListener { reload(false) }
        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    @Subscribe
    fun onSuggestedContactListChangedEvent(event: SuggestedContactListChangedEvent?) {
        reload(false)
    }

    /**
     * On a network error the list shows an offline state that reloads when retried
     */
    @Subscribe
    fun onApiError(event: APIErrorServiceResponse) {
        disableLoading()

        // Other API errors only stop the loading indicators and leave the list as it is.
        if (event.isNetworkError) {
            recyclerAdapter.setOffline { reload(true) }
        }
    }

    // region events
    @Subscribe
    fun onSuggestedContactListItemDismissedEvent(event: SuggestedContactListItemDismissedEvent) {
        // May be null when the row has no suggested contact; it is passed on unchanged.
        val email =
            event.suggestedContactRowViewModel.suggestedContact?.primaryEmail

        viewModel?.dismissContactSuggestion(email)
    }

    @Subscribe
    fun onSuggestedContactCreatedEvent(event: SuggestedContactEntryEvent) {
        EntityEntryActivity.startActivity(this, event.contactSuggestion, true)
    }
    // endregion


    /**
     * Resets the offset, enables the loading on adapter and fetches the data again
     */
    private fun reload(clearListView: Boolean) {
        // Setting the offset to 0 makes the next entities value start again from the first page.
        if (clearListView) recyclerAdapter.clearViewModels()
        recyclerAdapter.isLoading = true
        viewModel?.searchParams?.offset = 0
        viewModel?.fetchData()
    }

    override fun observe() {
        super.observe()


        // Observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel?.entities?.observe(this, ::onSearchListUpdated)
        viewModel?.isEntireListLoaded
            ?.observe(this, ::onEntireListLoaded)
    }

    /**
     * Updates recycler adapters elements
     */
    @VisibleForTesting
    internal fun onSearchListUpdated(list: List<BaseEntityModel>) {
        disableLoading()
        recyclerAdapter.setEntitiesAndRedraw(list)

    }

    /**
     * Disables loading on scroll if all is already loaded
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onEntireListLoaded(isEntireListLoaded: Boolean) {
        disableLoading()
        // Once true, onLoadMore stops firing; paging resumes only if a later emission is false.
        scrollListener?.loadOnScroll = !isEntireListLoaded
    }

    // Called after every list update, end-of-list signal and API error, so the refresh spinner,
    // the adapter's loading flag and its fetching state all clear together.
    override fun disableLoading() {
        super.disableLoading()
        swipeContainer.isRefreshing = false

        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }
}
