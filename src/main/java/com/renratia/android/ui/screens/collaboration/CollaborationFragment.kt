/*
 * Shows the collaboration feed as a paged, swipe-to-clear list, with a bell counting unseen posts
 * and a badge for suggested team members. Each page request goes through the activity-scoped view
 * model. Results come back through observers into the adapter, which either replaces or extends
 * its items depending on the shared offset field. The unseen count lives in the view model, so it
 * outlives the view, and every change to it passes through updateBellView. First-run hints read
 * and write flags in shared preferences. The swipe hint replays a fake swipe with synthetic touch
 * events.
 */
package com.renratia.android.ui.screens.collaboration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.repositories.CollaborationRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.events.HideHomeBadgeEvent
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.ShowHomeBadgeEvent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.userinvites.UserInviteFlow
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.ui.views.recyclerview.CustomItemTouchHelper
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrolledListener
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCollaborationPostAction
import com.renratia.android.utils.analytics.trackCollaborationPostAllCleared
import com.renratia.android.utils.analytics.trackCollaborationPostCleared
import com.renratia.android.utils.analytics.trackCollaborationPostClicked
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import javax.inject.Inject

class CollaborationFragment : BaseFragment<CollaborationControllerViewModel>() {

    private lateinit var toolbar: Toolbar
    private lateinit var bellLayout: LinearLayout
    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var pullToRefreshTV: TextView
    private lateinit var suggestedTeamMemberLayout: FrameLayout

    private lateinit var recyclerAdapter: CollaborationRecyclerAdapter
    /**
     * Nullable because the lazy layout manager is built only in initRecyclerView; updateBellView
     * and the fake swipe fall back to defaults while it is null.
     */
    private var recyclerLayoutManager: CustomLinearLayoutManager? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Kept in the view model, so the count survives view recreation. It reads as 0 and writes are
     * dropped while there is no view model.
     */
    internal var unseenCollaborationCount
        get() = viewModel?.unseenCount ?: 0
        private set(value) {
            viewModel?.unseenCount = value
        }
    /**
     * Start index of the page last requested; 0 means a full reload that replaces the list.
     */
    internal var offset = 0
    /**
     * True once a page came back shorter than the page size. It blocks further paging but not a
     * reload from 0.
     */
    private var isFullListLoaded = false

    @Inject
    lateinit var collaborationRepository: CollaborationRepository

    @Inject
    lateinit var suggestionsRepository: SuggestionsRepository

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity and outlives
     * this fragment's view. If there is no activity at first access, lazy caches null and every
     * later call through viewModel does nothing.
     */
    override val viewModel by lazy {
        activity?.run {
            ViewModelProvider(
                this,
                CollaborationControllerViewModel.Factory(
                    collaborationRepository,
                    suggestionsRepository
                )
            ).get(CollaborationControllerViewModel::class.java)
        }
    }

    override val layoutId = R.layout.fragment_collaboration

    companion object {
        fun newInstance() = CollaborationFragment()
    }

    /**
     * initRecyclerView must run before loadCollaboration, which touches the lateinit adapter and
     * the scroll listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        initSwiperView()

        loadCollaboration()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the stored count, which updateBellView caps again against the current scroll
        // position.
        updateBellView(unseenCollaborationCount)
        viewModel?.fetchSuggestedTeamMemberCount()
        // Guards the lateinit toolbar so the avatar refresh cannot throw before bind has set it.
        if (this::toolbar.isInitialized) {
            CustomActionBarUtil.refreshAvatar(toolbar)
        }
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        bellLayout = view.findViewById(R.id.bell_layout)
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.recycler_view)
        pullToRefreshTV = view.findViewById(R.id.tv_pull_to_refresh)
        suggestedTeamMemberLayout = view.findViewById(R.id.suggested_team_members_layout)
    }

    override fun initToolbar() {
        CustomActionBarUtil
            .Builder()
            .setTitle(getString(R.string.collaboration_title))
            .hasProfileAvatar(true)
            .hasNotificationsIcon(true)
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.MORE)
            .setNavigationOnClickListener {
                // The drawer opens only when the host is MainActivity. The cast in buildToolbar
                // still requires an AppCompatActivity host.
                if (activity is MainActivity) {
                    (activity as MainActivity).openDrawer()
                }
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
        context?.run {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grape_0))
        }
    }

    override fun initViews() {
        super.initViews()

        bellLayout.setOnClickListener {
            // Zeroing here hides the bell and, through updateBellView, also posts
            // HideHomeBadgeEvent.
            updateBellView(unseenCollaborationCount = 0)
            recyclerView.smoothScrollToPosition(0)

            // Track the scroll-to-top flow
            analyticsTracker.trackCollaborationPostAction("scroll_to_top")
            PWApp.get().activityBus.post(HideHomeBadgeEvent())
        }
    }

    private fun initRecyclerView() {
        // Starts in the loading state until the first response reaches disableLoading.
        recyclerAdapter = CollaborationRecyclerAdapter(
            onCollaborationEntityClicked = ::onCollaborationEntityClicked,
            onCollaborationActivityLogClicked = ::onCollaborationActivityLogClicked,
            onClearAllPostsButtonClicked = ::onAllPostsCleared
        ).apply { isLoading = true }

        recyclerLayoutManager = CustomLinearLayoutManager(activity)

        // Asks for the next page once the user is within 10 rows of the end of the loaded items.
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(
            layoutManager = recyclerLayoutManager!!,
            visibleThreshold = 10
        ) {
            override fun onLoadMore(totalItemsCount: Int) {
                // The count passed in becomes the next offset. Requiring it to exceed the current
                // offset stops a second request for the same page; for example, offset 20 with 20
                // items loaded does nothing, while 40 loads from 40.
                if (totalItemsCount > offset) {
                    loadCollaboration(totalItemsCount)
                }
            }

            override fun onScrollTo(firstVisibleItem: Int, lastVisibleItem: Int) {
                // Reaching the top means every new post has been seen, so the bell clears.
                // Otherwise the stored count is re-applied and capped by the new position.
                if (firstVisibleItem == 0) {
                    updateBellView(unseenCollaborationCount = 0)
                } else {
                    updateBellView(unseenCollaborationCount)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Whenever this returns false, there is no more top to scroll
                // So the user is already at the very top
                // In this case, we should enable the swipe to refresh
                swipeToRefresh.isEnabled = !recyclerView.canScrollVertically(-1)
            }
        }

        val scrollListener = OnScrollListenerBuilder()
            .setOnScrolledListener(endlessScrollListener as IOnScrolledListener)
            .build()

        recyclerView.apply {
            adapter = recyclerAdapter
            layoutManager = recyclerLayoutManager
            addOnScrollListener(scrollListener)

            // Find if this view is attached to a ViewPager
            var parent = parent
            while (parent != null && parent !is ViewPager) {
                parent = parent.parent
            }

            // Swipes reported by the touch helper go to onCollaborationItemSwiped with the adapter
            // position.
            val callback = CustomItemTouchHelper(parent, { position ->
                onCollaborationItemSwiped(position)
            })

            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    internal fun onCollaborationItemSwiped(position: Int) {
        // Marks the swipe hint as consumed before clearing, so later isSwipeHintEnabled calls
        // return false.
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES", "pref_feed_swipe_to_clear_consumed", true)
        recyclerAdapter.clearCollaborationPost(position) { id, type, shouldTriggerSwipeToClearCoachmark ->
            if (id != null) {
                viewModel?.clearCollaborationPost(id)
            }

            if (shouldTriggerSwipeToClearCoachmark) {
                // Setting this flag turns the first-run block off for later list updates in
                // updateRecyclerView.
                SharedPreferencesUtil.putSharedPreferences(
                        "PW_PREFERENCES", "pref_feed_ftue_cleared", true)
            }

            // Track the clear flow
            analyticsTracker.trackCollaborationPostCleared(type)
        }
    }

    internal fun onCollaborationEntityClicked(
        postType: AppConstants.CollaborationItemType?,
        entityId: String?,
        entityType: EntityType?) {
        // With no context, for example when detached, nothing opens and nothing is tracked.
        context?.let {
            EntityActivity.start(it, entityId, entityType)

            // Track the post clicked flow
            analyticsTracker.trackCollaborationPostClicked("open_related_entity_details",
                    postType)
        }
    }

    internal fun onCollaborationActivityLogClicked(
        collaborationItemType: AppConstants.CollaborationItemType?,
        entityId: String?,
        entityType: EntityType?,
        activityLogId: String?,
        withFocus: Boolean? = false,
        commentId: String? = null
    ) {
        context?.let {
            // withFocus is nullable; only an explicit true asks for focus, and null counts as
            // false.
            ActivityLogDetailsActivity.start(it, entityId, entityType, activityLogId, commentId, withFocus == true)

            // Track the post clicked flow
            analyticsTracker.trackCollaborationPostClicked("open_activity_details",
                    collaborationItemType)
        }
    }

    internal fun onAllPostsCleared() {
        viewModel?.clearAllCollaborationPosts()

        // Track the clear flow
        analyticsTracker.trackCollaborationPostAllCleared(recyclerAdapter.postsCount)

        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES", "pref_feed_ftue_cleared", true)
    }

    private fun onSuggestedTeamMembersCountClicked() {
        // Fires only while attached, which keeps requireContext from throwing.
        context?.let {
            UserInvitesActivity.start(requireContext(), UserInviteFlow.FROM_COLLABORATION)
        }
    }

    private fun initSwiperView() {
        // listener on swipe to refresh
        swipeToRefresh.setOnRefreshListener {
            // Reloads from offset 0, replacing the list and resetting the paging listener.
            loadCollaboration()
            SharedPreferencesUtil.putSharedPreferences(
                "PW_PREFERENCES",
                "pref_pull_to_refresh_consumed",
                true
            )
            analyticsTracker.trackCollaborationPostAction("pull_to_refresh")
        }

        // The refresh gesture may start only when the list cannot scroll further up.
        swipeToRefresh.setOnChildScrollUpCallback { _, _ ->
            recyclerView.canScrollVertically(-1)
        }

        val refreshLoadingColorScheme = ViewUtil.refreshLoadingColorScheme
        // The array is spread into the vararg parameter.
        swipeToRefresh.setColorSchemeResources(*refreshLoadingColorScheme)
    }

    internal fun loadCollaboration(newOffset: Int = 0) {
        // Page requests past the first are ignored once a short page has marked the list complete,
        // while a reload from 0 always proceeds.
        if (newOffset > 0 && isFullListLoaded) return

        offset = newOffset
        // The bottom fetching indicator shows only for later pages; a reload relies on the refresh
        // spinner instead.
        recyclerAdapter.setFetchingData(offset > 0)
        // Resetting on a reload makes the endless listener count the new list from scratch.
        if (offset == 0) endlessScrollListener?.reset()
        // Page size 20 must match the size checked in onCollaborationLoaded.
        viewModel?.getCollaboration(offset, 20)
    }

    override fun observe() {
        super.observe()

        viewModel?.collaboration?.observe(viewLifecycleOwner,
            { collaboration ->
                onCollaborationLoaded(collaboration)
            })

        viewModel?.unseenCollaboration?.observe(viewLifecycleOwner,
            EventObserver { unseenCollaboration ->
                onUnseenCollaborationLoaded(unseenCollaboration)
            })

        viewModel?.suggestedTeamMemberCount?.observe(viewLifecycleOwner,
            { count ->
                onSuggestedTeamMemberCountFetched(count)
            })
    }

    internal fun onCollaborationLoaded(collaboration: List<CollaborationItemModel>) {
        // For example, a page of 13 items marks the list complete, so the next scroll-triggered
        // load at offset 13 returns early.
        isFullListLoaded = collaboration.size < 20

        // Clears the spinners before the items change.
        disableLoading()
        updateRecyclerView(collaboration)
        showPullToRefreshHintIfNeeded()

        // The swipe hint needs at least one row to act on.
        if (collaboration.isNotEmpty()) {
            showSwipeToClearHintIfNeeded()
        }
    }

    internal fun onUnseenCollaborationLoaded(unseenCollaboration: List<CollaborationItemModel>) {
        if (unseenCollaboration.isNotEmpty()) {
            // New items add to the stored count before it is capped. For example, stored 2 plus 3
            // new passes 5; with the first fully visible row at position 4, the bell shows 4.
            updateBellView(unseenCollaborationCount + unseenCollaboration.size)
            recyclerAdapter.appendCollaborationItemsToTop(unseenCollaboration, isSwipeHintEnabled())
            PWApp.get().activityBus.post(ShowHomeBadgeEvent())
        }
    }

    @SuppressLint("StringFormatInvalid")
    internal fun updateBellView(unseenCollaborationCount: Int) {
        // Caps the count at the position of the first fully visible row, so the bell never claims
        // more new posts than sit above the viewport. For example, a count of 5 with the first
        // fully visible row at position 2 stores 2. Without a layout manager or a fully visible
        // row the passed count is used unchanged.
        this.unseenCollaborationCount = kotlin.math.min(recyclerLayoutManager?.findFirstCompletelyVisibleItemPosition()?.takeIf { it != RecyclerView.NO_POSITION } ?: unseenCollaborationCount, unseenCollaborationCount)
        // The bell hides at 0.
        bellLayout.visibility = if (this.unseenCollaborationCount > 0) View.VISIBLE else View.GONE
        bellLayout
            .findViewById<TextView>(R.id.tv_new_posts_count)
            .text = context?.getString(R.string.collaboration_new_posts,
                this.unseenCollaborationCount)

        // Checks the count passed in, not the capped field, so the home badge hides only when the
        // caller asks for zero.
        if (unseenCollaborationCount == 0) {
            PWApp.get().activityBus.post(HideHomeBadgeEvent())
        }
    }

    @SuppressLint("StringFormatInvalid")
    internal fun onSuggestedTeamMemberCountFetched(count: Int) {
        suggestedTeamMemberLayout.visibility = if (count > 0) View.VISIBLE else View.GONE

        // For example, 1000 shows "1K", 1500 shows "+1K" and 999 shows "999". A count of 0 hides
        // the layout.
        val countStr = when {
            count == 1000 -> "1K"
            count > 1000 -> "+1K"
            else -> count.toString()
        }
        suggestedTeamMemberLayout
            .findViewById<TextView>(R.id.tv_count)
            .text = countStr
        suggestedTeamMemberLayout.setOnClickListener { onSuggestedTeamMembersCountClicked() }
    }

    private fun updateRecyclerView(collaboration: List<CollaborationItemModel>) {
        val isPostCleared = SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES", "pref_feed_ftue_cleared"
        )

        // Offset 0 replaces the adapter's items, while any later offset appends them. The
        // first-run block shows until a post has been cleared.
        if (offset == 0) {
            recyclerAdapter.setCollaborationItems(
                collaboration = collaboration,
                showFTUE = !isPostCleared,
                fullListLoaded = isFullListLoaded,
                isSwipeHintEnabled = isSwipeHintEnabled()
            )
        } else {
            recyclerAdapter.appendCollaborationItemsToBottom(
                collaboration = collaboration,
                showFTUE = !isPostCleared,
                fullListLoaded = isFullListLoaded,
                isSwipeHintEnabled = isSwipeHintEnabled()
            )
        }
    }

    private fun showPullToRefreshHintIfNeeded() {
        // Only show it once
        if (viewModel?.isCollaborationPullToRefreshHintShown == false) {
            viewModel?.isCollaborationPullToRefreshHintShown = true
            pullToRefreshTV.visibility =
                if (!SharedPreferencesUtil.getSharedPreferencesBoolean(
                        "PW_PREFERENCES",
                        "pref_pull_to_refresh_consumed"
                    )
                ) View.VISIBLE else View.GONE
        }

        // This hide runs after every load, whether or not the hint was just shown, and fires 3 s
        // later on the main thread's handler.
        Handler().postDelayed(
            {
                pullToRefreshTV.animate().alpha(0f)
                pullToRefreshTV.visibility = View.GONE
            }, 3000
        )
    }

    private fun showSwipeToClearHintIfNeeded() {
        // Only show it once
        if (viewModel?.isCollaborationSwipeToClearHintShown == false) {
            viewModel?.isCollaborationSwipeToClearHintShown = true
            swipeRecyclerViewItem()
        }
    }

    /**
     * Fakes a swipe to teach swipe-to-clear. A touch-down at half the row width starts it.
     * Starting 5 s later, the touch moves left by 75% of that half over 2 s, and at 10 s it slides
     * back and lifts. For example, an 800 px row is pressed at x=400, moves to x=100, then returns.
     */
    private fun swipeRecyclerViewItem() {
        val firstVisibleItem: Int =
            recyclerLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        // With no child at that index, no touch is sent and the demo is skipped.
        val targetView: View = recyclerView.getChildAt(firstVisibleItem) ?: return

        val dx: Float = targetView.width / 2f
        val dy: Float = targetView.top + targetView.height / 2f
        // Every synthetic event reuses this down time, so the RecyclerView treats them as one
        // gesture.
        val startTime = SystemClock.uptimeMillis()

        recyclerView.dispatchTouchEvent(
            MotionEvent.obtain(
                startTime,
                startTime,
                MotionEvent.ACTION_DOWN,
                dx,
                dy,
                0
            )
        )

        // Animates the leftward offset; each frame sends a move at x = dx minus the current value.
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(0, (dx * 0.75).toInt()).apply {
            duration = 2000
            addUpdateListener { animation ->
                val endTime = SystemClock.uptimeMillis()
                recyclerView.dispatchTouchEvent(
                    MotionEvent.obtain(
                        startTime,
                        endTime,
                        MotionEvent.ACTION_MOVE,
                        dx - (animation.animatedValue as Int),
                        dy,
                        0
                    )
                )
            }
        }

        Handler().postDelayed({
            valueAnimator.start()
        }, 5000)

        Handler().postDelayed({
            // The listener is added at 10 s, after the forward run (5 s to 7 s) has ended. It
            // therefore fires only when the reversed run ends, lifting the touch back at x = dx.
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val upTime = SystemClock.uptimeMillis()
                    recyclerView.dispatchTouchEvent(
                        MotionEvent.obtain(
                            startTime,
                            upTime,
                            MotionEvent.ACTION_UP,
                            dx,
                            dy,
                            0
                        )
                    )
                }
            })
            valueAnimator.reverse()
        }, 10000)
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        // Lets the adapter show its error state after the base handling.
        recyclerAdapter.onError()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The offline row's retry reloads from offset 0.
        recyclerAdapter.setOffline { loadCollaboration() }
    }

    override fun disableLoading() {
        super.disableLoading()

        // Stops the pull-to-refresh spinner and clears both the initial loading and the bottom
        // fetching state.
        swipeToRefresh.isRefreshing = false
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }

    /**
     * True until the user has swiped a post away once.
     */
    private fun isSwipeHintEnabled() =
        !SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES", "pref_feed_swipe_to_clear_consumed" )

    @Subscribe
    fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        if (this::toolbar.isInitialized) {
            CustomActionBarUtil.setUnreadNotifications(toolbar, event.count)
        }
    }
}
