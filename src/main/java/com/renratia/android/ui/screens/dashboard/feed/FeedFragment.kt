/*
 * Shows the home feed in a paged RecyclerView and keeps it in sync with new posts and user
 * actions. loadFeed asks the activity-scoped view model for a page of 20 items at an offset. The
 * result comes back through the observed feed event into onFeedLoaded, which replaces the list
 * when the offset is 0 and appends otherwise. The endless scroll listener requests later pages,
 * while pull-to-refresh, onResume and offline retry reload from 0. New posts saved as JSON in
 * shared preferences are merged on resume or on a badge event, with a bell counter. One-time hint
 * flags live in the view model and in preferences.
 */
package com.renratia.android.ui.screens.dashboard.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FeedItemModel
import com.renratia.android.events.HideHomeBadgeEvent
import com.renratia.android.events.ShowHomeBadgeEvent
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.dashboard.DashboardControllerViewModel
import com.renratia.android.ui.screens.entitydetails.EntityDetailsActivity
import com.renratia.android.ui.views.recyclerview.CustomItemTouchHelper
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackDashboardFeedPostAction
import com.renratia.android.utils.analytics.trackDashboardFeedPostAllCleared
import com.renratia.android.utils.analytics.trackDashboardFeedPostClicked
import com.renratia.android.utils.analytics.trackDashboardFeedPostCleared
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import kotlin.math.min

class FeedFragment : BaseFragment<DashboardControllerViewModel>() {
    /**
     * Scoped to the host activity, so the feed data and the saved feedListState outlive this
     * fragment; null while no activity is attached.
     */
    override val viewModel: DashboardControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(DashboardControllerViewModel::class.java) }
    }

    companion object {
        fun newInstance() = FeedFragment()
    }

    override val layoutId = R.layout.fragment_dashboard_tab
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var bellLayout: LinearLayout
    private lateinit var pullToRefreshTV: TextView
    /**
     * Set when a page returns fewer than 20 items; from then on loads with offset > 0 are ignored
     * until a reload from 0 clears it.
     */
    private var isFullListLoaded = false
    /**
     * Stays false until the first load or error finishes, so the onResume that follows
     * onViewCreated does not send a second request for offset 0.
     */
    private var isInitialized = false
    private var recyclerLayoutManager: CustomLinearLayoutManager? = null
    private lateinit var recyclerAdapter: FeedRecyclerAdapter
    /**
     * Offset of the page most recently requested; it decides replace versus append in
     * updateRecyclerView and guards onLoadMore.
     */
    var offset: Int = 0
    /**
     * Number of new posts shown on the bell; it is increased when posts are prepended and reduced
     * as the user scrolls up.
     */
    var newFeedSize = 0
    lateinit var newPostsCountTV: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initSwiperView()
        // Must come after initRecyclerView, because loadFeed uses the lateinit recyclerAdapter.
        loadFeed(0)
    }

    override fun onResume() {
        super.onResume()
        // Restores the scroll position saved by storeCurrentState before a details screen was
        // opened.
        viewModel?.feedListState?.let {
            recyclerLayoutManager?.onRestoreInstanceState(it)
        }

        if (isInitialized) {
            loadFeed(0)
        }
        // Runs on every resume, so posts that arrived while the screen was hidden are merged.
        checkIfNewFeedPostsLoaded()

    }

    override fun bind(view: View) {
        bellLayout = view.findViewById(R.id.bell_layout)
        newPostsCountTV = view.findViewById(R.id.tv_count)
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.recycler_view)
        pullToRefreshTV = view.findViewById(R.id.tv_pull_to_refresh)
    }

    override fun observe() {
        super.observe()
        viewModel?.feed?.observe(viewLifecycleOwner, EventObserver {
            onFeedLoaded(it)
        })
    }

    override fun initViews() {
        super.initViews()

        // Jumping to the top counts as seeing all new posts, so the counter, the bell and the home
        // badge are cleared together.
        bellLayout.setOnClickListener {
            newFeedSize = 0
            bellLayout.visibility = View.GONE
            recyclerLayoutManager?.scrollTo(0)
            trackDashboardFeedPostAction(analyticsTracker, "scroll_to_top")
            PWApp.get().activityBus.post(HideHomeBadgeEvent())
        }
    }

    private fun initRecyclerView() {
        // The adapter starts in the loading state, which disableLoading turns off after the first
        // response or error.
        recyclerAdapter = FeedRecyclerAdapter(
            this::onFeedEntityClicked,
            this::onFeedActivityLogClicked,
            this::onAllPostsCleared
        ).apply { setLoading(true) }
        val manager = CustomLinearLayoutManager(activity)
        recyclerLayoutManager = manager
        endlessScrollListener =
            object : EndlessRecyclerViewScrollListener(manager, 10) {
                override fun onLoadMore(totalItemsCount: Int) {
                    // Prevents repeat requests for the same page, e.g. with offset 20, a list of
                    // 40 items loads offset 40, but a list of 20 does nothing.
                    if (totalItemsCount > offset) {
                        loadFeed(totalItemsCount)
                    }
                }

                override fun onScrollTo(firstVisibleItem: Int, lastVisibleItem: Int) {
                    // Reaching the top means every prepended post has been seen.
                    if (firstVisibleItem == 0) {
                        newFeedSize = 0
                        bellLayout.visibility = View.GONE
                        PWApp.get().activityBus.post(HideHomeBadgeEvent())
                    } else {
                        // New posts sit at the top, so at most firstVisibleItem of them are still
                        // above the screen, e.g. a count of 5 with item 3 first visible drops to
                        // 3.
                        newFeedSize = min(firstVisibleItem, newFeedSize)
                        newPostsCountTV.text = context?.getString(R.string.home_feed_new_posts, newFeedSize)
                    }
                }
            }

        val onScrollListener = OnScrollListenerBuilder()
            .setOnScrolledListener(endlessScrollListener)
            .build()
        with(recyclerView) {
            adapter = recyclerAdapter
            layoutManager = recyclerLayoutManager
            addOnScrollListener(onScrollListener)
        }
        val customItemTouchHelper = ItemTouchHelper(CustomItemTouchHelper(this::onFeedItemSwiped))
        customItemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Marks the swipe hint as consumed, then lets the adapter remove the post; its callback gives
     * the id for the server clear, the type for analytics and whether the feed was cleared.
     */
    fun onFeedItemSwiped(position: Int) {
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_feed_swipe_to_clear_consumed", true
        )
        recyclerAdapter.clearFeedPost(
            position
        ) { postId, postType, wasFeedCleared ->
            postId?.let { viewModel?.clearHomeFeedPost(it) }
            if (wasFeedCleared) SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_feed_ftue_cleared",
                true
            )
            trackDashboardFeedPostCleared(analyticsTracker, postType)
        }
    }

    private fun onFeedEntityClicked(
        feedPostType: AppConstants.FeedItemType,
        entityUUID: String?,
        entityType: EntityType?
    ) {
        context?.let {
            // Saves the scroll position first, so onResume can restore it after the details screen
            // closes.
            storeCurrentState()
            EntityDetailsActivity.startActivity(it, entityUUID, entityType)
            trackDashboardFeedPostClicked(analyticsTracker, "open_related_entity_details", feedPostType)
        }
    }

    private fun onFeedActivityLogClicked(
        feedPostType: AppConstants.FeedItemType,
        entityUUID: String?,
        entityType: EntityType?,
        activityLogUUID: String?,
        openComments: Boolean = false,
        focusCommentUUID: String? = null
    ) {
        context?.let {
            storeCurrentState()
            ActivityLogDetailsActivity.start(
                it, entityUUID, entityType,
                activityLogUUID, openComments, focusCommentUUID
            )
            trackDashboardFeedPostClicked(analyticsTracker, "open_activity_details", feedPostType)
        }
    }

    private fun onAllPostsCleared() {
        // The local preference below is also set, which hides the FTUE item on the next update.
        viewModel?.clearAllHomeFeedPosts()
        trackDashboardFeedPostAllCleared(analyticsTracker, recyclerAdapter.getFeedPostsCount())
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "pref_feed_ftue_cleared",
            true
        )
    }

    private fun storeCurrentState() {
        // The state is held in the view model, so it survives this fragment's view being
        // recreated.
        viewModel?.feedListState = recyclerLayoutManager?.onSaveInstanceState()
    }

    private fun initSwiperView() {
        swipeToRefresh.setOnRefreshListener {
            // Pull-to-refresh always starts over from the first page and marks the hint as
            // consumed.
            loadFeed(0)
            SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_pull_to_refresh_consumed", true
            )
            trackDashboardFeedPostAction(analyticsTracker, "pull_to_refresh")
        }
        swipeToRefresh.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    fun loadFeed(offset: Int) {
        // Later pages stop once a short page has shown the end; offset 0 always goes through.
        if (offset > 0 && isFullListLoaded) return
        this.offset = offset
        // The paging footer shows only for later pages; the first page uses the refresh and
        // loading states.
        recyclerAdapter.setFetchingData(offset > 0)
        if (this.offset == 0) {
            isFullListLoaded = false
            // Resets the endless listener so it can fire again for a fresh list.
            endlessScrollListener?.reset()
        }
        // The page size 20 must match the fewer-than-20 check in onFeedLoaded.
        viewModel?.getHomeFeed(this.offset, 20)
    }

    private fun onFeedLoaded(feed: List<FeedItemModel>) {
        // E.g. 20 items means more may follow; 13 means the end has been reached.
        isFullListLoaded = feed.size < 20
        disableLoading()
        updateRecyclerView(feed)
        showPullToRefreshHintIfNeeded()

        if(feed.isNotEmpty()) {
            showSwipeToClearHintIfNeeded()
        }
    }

    private fun updateRecyclerView(feed: List<FeedItemModel>) {
        // Once the FTUE is cleared, it is not shown again; the flag is read on each update.
        val hideFTUE = SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES",
            "pref_feed_ftue_cleared"
        )
        // Offset 0 replaces the whole list; any other offset appends the page to the bottom.
        when (this.offset) {
            0 -> recyclerAdapter.setFeedItems(
                feed,
                !hideFTUE,
                isFullListLoaded,
                isSwipeHintEnabled()
            )
            else -> recyclerAdapter.appendFeedItemsToBottom(
                feed,
                !hideFTUE,
                isFullListLoaded,
                isSwipeHintEnabled()
            )
        }
    }

    private fun showPullToRefreshHintIfNeeded() {
        viewModel?.let {
            // The view model flag limits the hint to once per view model; preferences decide if it
            // is visible at all.
            if (!it.isFeedPullToRefreshHintShown) {
                viewModel?.isFeedPullToRefreshHintShown = true
                pullToRefreshTV.visibility =
                    if (SharedPreferencesUtil.getSharedPreferencesBoolean(
                            "PW_PREFERENCES",
                            "pref_pull_to_refresh_consumed")) View.GONE else View.VISIBLE
            }
        }

        // Scheduled after every load, so a visible hint is hidden 3 seconds later.
        Handler().postDelayed({
            pullToRefreshTV.animate().alpha(0f)
            pullToRefreshTV.visibility = View.GONE
        }, 3000L)
    }

    private fun showSwipeToClearHintIfNeeded() {
        viewModel?.let {
            // The fake swipe plays once per view model, and only after a non-empty load.
            if(!it.isFeedSwipeToClearHintShown) {
                viewModel?.isFeedSwipeToClearHintShown = true
                swipeRecyclerViewItem()
            }
        }
    }

    // Simulates a partial swipe on the first visible item to hint at swipe-to-clear.
    private fun swipeRecyclerViewItem() {
        // Uses the first fully visible row, or row 0; does nothing if that row has no view.
        val child = recyclerLayoutManager?.findViewByPosition(recyclerLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0) ?: return
        // The touch is placed at the row's centre, in RecyclerView coordinates.
        val yPos = child.top + child.height / 2f
        val xPos = child.width / 2f
        val downTime = SystemClock.uptimeMillis()

        // A real-looking gesture starts with ACTION_DOWN; the later moves and the up event share
        // its downTime.
        val downEvent = MotionEvent.obtain(
            downTime, downTime,
            MotionEvent.ACTION_DOWN,
            xPos,
            yPos,
            0
        )
        recyclerView.dispatchTouchEvent(downEvent)
        // Drags left by up to 75% of half the width, e.g. width 400 gives xPos 200 and moves x
        // from 200 to 50.
        val animator = ValueAnimator.ofInt(0, (xPos*0.75).toInt())
        animator.duration = 2000
        animator.addUpdateListener {
            val eventTime = SystemClock.uptimeMillis()
            val moveEvent = MotionEvent.obtain(
                downTime, eventTime,
                MotionEvent.ACTION_MOVE,
                xPos - (it.animatedValue as Int),
                yPos,
                0
            )
            recyclerView.dispatchTouchEvent(moveEvent)
        }


        // The forward drag starts after 5 seconds and runs for 2 seconds.
        Handler().postDelayed({
            animator.start()
        }, 5000)
        // At 10 seconds the drag is reversed back to the centre. The up listener is added only
        // now, so ACTION_UP is sent after the reverse, not at the end of the forward drag.
        Handler().postDelayed({
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val upTime = SystemClock.uptimeMillis()
                    val upEvent = MotionEvent.obtain(
                        downTime, upTime,
                        MotionEvent.ACTION_UP,
                        xPos,
                        yPos,
                        0
                    )
                    recyclerView.dispatchTouchEvent(upEvent)
                }
            })
            animator.reverse()
        }, 10000)
    }


    /**
     * A network error shows an offline state whose retry reloads from offset 0; other errors use
     * the adapter's error state.
     */
    override fun onError(isNetworkError: Boolean) {
        disableLoading()
        if (isNetworkError) {
            recyclerAdapter.setOffline { loadFeed(0) }
        } else {
            recyclerAdapter.onError()
        }
    }

    private fun disableLoading() {
        // Marks the first response as handled, so later resumes reload the feed.
        isInitialized = true
        swipeToRefresh.isRefreshing = false
        recyclerAdapter.setLoading(false)
        recyclerAdapter.setFetchingData(false)
    }

    @Subscribe
    fun onShowHomeBadgeEvent(event: ShowHomeBadgeEvent) {
        checkIfNewFeedPostsLoaded()
    }

    private fun checkIfNewFeedPostsLoaded() {
        // New posts are kept as a JSON array under this key, with "[]" when nothing is stored.
        val json = SharedPreferencesUtil.getSharedPreferencesString(
            "PW_PREFERENCES",
            "pref_feed_new_posts",
            "[]"
        )

        // Unparseable JSON is treated as no new posts.
        val feedList: Array<FeedItemModel> = try {
            Gson().fromJson(
                json,
                Array<FeedItemModel>::class.java
            )
        } catch (e: Exception){
            arrayOf()
        }
        // With an empty list, the new posts become the whole feed through the offset-0 path;
        // otherwise they are prepended and counted on the bell.
        if (recyclerAdapter.isEmpty()) {
            offset = 0
            updateRecyclerView(feedList.asList())
        } else if (feedList.isNotEmpty()) {
            newFeedSize += feedList.size
            bellLayout.visibility = View.VISIBLE
            newPostsCountTV.text = context?.getString(R.string.home_feed_new_posts, newFeedSize)
            recyclerAdapter.appendFeedItemsToTop(feedList.toList(), isSwipeHintEnabled())
        }
        // Clearing the stored posts prevents the same posts being merged twice.
        clearNewFeed()
    }

    private fun clearNewFeed(){
        SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_feed_new_posts", "[]")
    }

    /**
     * The swipe hint stays enabled until the user swipes a post for the first time.
     */
    private fun isSwipeHintEnabled() =
        !SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES",
            "pref_feed_swipe_to_clear_consumed"
        )
}
