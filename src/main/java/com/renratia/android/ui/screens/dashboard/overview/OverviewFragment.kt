/*
 * Shows the dashboard overview as a pull-to-refresh list whose rows come from
 * OverviewRecyclerAdapter. The bind method stores the swipe container and recycler view, and
 * onViewCreated then sets up the list and starts the first load. Each load records a timestamp and
 * asks the adapter to reload, and the adapter calls onComplete to stop the refresh spinner. Otto
 * bus events from other parts of the app trigger a retry, a scroll, launches of the
 * suggested-contact screens, or opening a browser.
 */
package com.renratia.android.ui.screens.dashboard.overview

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.events.LaunchWebUrlEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.ScrollToPositionEvent
import com.renratia.android.events.SuggestedContactEntryEvent
import com.renratia.android.events.SuggestedContactListLaunchEvent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.dashboard.DashboardControllerViewModel
import com.renratia.android.ui.screens.dashboard.overview.adapters.OverviewRecyclerAdapter
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.views.recyclerview.itemdecoration.VerticalPaddingItemDecoration
import com.renratia.android.ui.views.recyclerview.itemdecoration.VerticalSpacingItemDecoration
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackDashboardAction
import com.squareup.otto.Subscribe

class OverviewFragment: BaseFragment<DashboardControllerViewModel>() {

    /**
     * Scoped to the hosting activity, so other fragments in the same activity share this instance.
     * If no activity is attached at first access, lazy caches null for good.
     */
    override val viewModel: DashboardControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(DashboardControllerViewModel::class.java) }
    }
    override val layoutId = R.layout.fragment_dashboard_tab

    private var lastUpdatedTimestamp: Long = 0
    private lateinit var overviewRecyclerAdapter: OverviewRecyclerAdapter
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    companion object {
        fun newInstance(): OverviewFragment {
            return OverviewFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before loadDashboard, which uses the lateinit adapter created here.
        initializeRecyclerView()
        loadDashboard()
    }

    /**
     * This must have assigned both views before initializeRecyclerView runs, or reading the
     * lateinit properties throws.
     */
    override fun bind(view: View) {
        swipeContainer = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    private fun initializeRecyclerView() {
        // The adapter gets two callbacks: a pipeline row click and the end of a reload.
        overviewRecyclerAdapter = OverviewRecyclerAdapter(this::onPipelineClicked, this::onComplete)
        recyclerView.adapter = overviewRecyclerAdapter
        val layoutManager = CustomLinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(VerticalSpacingItemDecoration(R.dimen.listItemVerticalPaddingSmall))
        recyclerView.addItemDecoration(VerticalPaddingItemDecoration(0, ViewUtil.getDimensionAttribute(R.dimen.list_three_lines_height)))

        (recyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false

        // A pull-to-refresh reloads the list, and onComplete later hides the spinner.
        swipeContainer.setOnRefreshListener { loadDashboard() }
        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    /**
     * Does nothing if the host is not a MainActivity.
     */
    fun onPipelineClicked() {
        (activity as? MainActivity)?.navigateTo(4)
    }

    /**
     * This ends both a pull-to-refresh and the spinner that the retry event turns on by hand.
     */
    fun onComplete() {
        swipeContainer.isRefreshing = false
    }

    private fun loadDashboard() {
        lastUpdatedTimestamp = DateUtil.getCurrentTimestamp()
        overviewRecyclerAdapter.reload()
    }

    @Subscribe
    fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent) {
        // The spinner is turned on here because a programmatic reload does not show the
        // SwipeRefreshLayout indicator by itself.
        swipeContainer.isRefreshing = true
        loadDashboard()
    }

    @Subscribe
    fun onScrollToTopEvent(event: ScrollToPositionEvent) {
        // Scrolls to whatever position the event carries, not only to the top.
        recyclerView.smoothScrollToPosition(event.position)
    }

    @Subscribe
    fun onSuggestedContactListEvent(event: SuggestedContactListLaunchEvent) {
        // Both the launch and the analytics call are skipped while the fragment is detached, so
        // the analytics event is only logged when the screen opens.
        activity?.let {
            IntentRouter.buildSuggestedContactListActivity().startActivity(it)
            analyticsTracker.trackDashboardAction("suggested_contacts_more_clicked")
        }
    }

    @Subscribe
    fun onCreateSuggestedContactEvent(event: SuggestedContactEntryEvent) {
        activity?.let {
            // The third argument, true, is passed unchanged to EntityEntryActivity along with the
            // suggestion.
            EntityEntryActivity.startActivity(it, event.contactSuggestion, true)
            analyticsTracker.trackDashboardAction("suggested_contact_add_clicked")
        }
    }

    @Subscribe
    fun onLaunchWebUrlEvent(event: LaunchWebUrlEvent) {
        IntentRouter.launchBrowser(context, Uri.parse(event.url))
    }
}
