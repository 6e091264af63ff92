/*
 * Shows a paged notification list with swipe-to-refresh, and opens a target screen when a
 * notification is tapped. onResume, swipe, the offline retry and the endless scroll listener all
 * go through fetchNotifications, which stores the requested offset and asks the view model for
 * that page. The view model's LiveData delivers results to onNotificationsLoaded, which uses the
 * stored offset to replace the list (offset 0) or append to it. The hasUnreadNotifications flag
 * decides whether the first options-menu item is visible, and the menu may be created after data
 * arrives.
 */
package com.renratia.android.ui.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renratia.android.R
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackMarkAllNotificationsAsRead
import com.renratia.android.utils.analytics.trackNotificationClick
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import javax.inject.Inject

class NotificationsActivity : BaseActivity<NotificationsControllerViewModel>() {
    override val layoutId = R.layout.view_swipeable_list_with_toolbar
    /**
     * Built on first access, and the factory reads notificationsRepository at that point, so
     * injection must already have happened.
     */
    override val viewModel: NotificationsControllerViewModel? by lazy { ViewModelProvider(this, NotificationsControllerViewModel.Factory(notificationsRepository)).get(NotificationsControllerViewModel::class.java) }
    @Inject
    lateinit var notificationsRepository: NotificationsRepository
    /**
     * Offset of the latest request, where 0 means the first page. Results are replaced or appended
     * based on this value, not on the offset the data was actually requested for.
     */
    internal var offset = 0
    private lateinit var optionsMenu: Menu
    /**
     * Set to true by loaded data and set to false only by mark-all.
     */
    private var hasUnreadNotifications = false
    private lateinit var recyclerAdapter: NotificationsRecyclerAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The init steps below read the lateinit views, so they must run after bind() or they
        // throw UninitializedPropertyAccessException.
        bind()
        initToolbar()
        initializeRecyclerView()
        initializeSwipeToRefresh()
        analyticsTracker.trackView("notifications")
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page every time the screen comes to the foreground, for example
        // after returning from a detail screen.
        fetchNotifications(0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification_center, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Keeps the menu so updateUnreadNotificationsMenuItem can toggle item 0 after data loads.
        optionsMenu = menu
        menu.getItem(0).isVisible = hasUnreadNotifications
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_notification_center_mark_all) {
            markAllNotificationsAsRead()
            analyticsTracker.trackMarkAllNotificationsAsRead()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recyclerView = findViewById(R.id.rv_list)
        swipeContainer = findViewById(R.id.swipe_to_refresh)
    }

    private fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.notifications_title))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { this.finish() }
                .buildToolbar(this, toolbar)
    }

    private fun initializeRecyclerView() {
        val linearLayoutManager = CustomLinearLayoutManager(this)
        recyclerAdapter = NotificationsRecyclerAdapter { this.onNotificationClicked(it) }
        scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(newOffset: Int) {
                // Skips callbacks that don't go past the current offset. With offset 20, a report
                // of 20 is ignored and a report of 40 fetches the next page, so repeated scroll
                // events don't duplicate requests.
                if (newOffset > offset) {
                    fetchNotifications(newOffset)
                }
            }
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addOnScrollListener(OnScrollListenerBuilder().setOnScrolledListener(scrollListener).build())
    }

    internal fun onNotificationClicked(notificationModel: NotificationModel) {
        // The notification is marked read on every tap that has an id, even when no navigation
        // follows.
        notificationModel.id?.let { viewModel?.markNotificationAsRead(it) }
        when {
            notificationModel.entityType == EntityType.ACTIVITY_LOG -> {
                // Prefers the target entity id and falls back to the notification's own id.
                val activityLogId = notificationModel.targetEntityId ?: notificationModel.id
                when {
                    activityLogId != null -> {
                        // A non-clickable activity-log type does nothing beyond the read mark.
                        if (ActivityLogUtil.isClickable(notificationModel.activityLogType)) {
                            navigateToActivityLog(activityLogId, notificationModel)
                        }

                    }
                    else -> navigateToEntityActivities(notificationModel)
                }
            }
            // Any other entity type navigates only when shouldEntityBeClickable is true.
            notificationModel.shouldEntityBeClickable -> navigateToEntityDetails(notificationModel)
        }
    }

    private fun navigateToActivityLog(activityLogId: BigInteger, notificationModel: NotificationModel) {
        // Ids are passed as strings, and a null sourceEntityId is passed as null.
        ActivityLogDetailsActivity.start(this, notificationModel.sourceEntityId?.toString(), notificationModel.sourceEntityType, activityLogId.toString())
        analyticsTracker.trackNotificationClick(notificationModel.sourceEntity?.entityType)
    }

    private fun navigateToEntityDetails(notificationModel: NotificationModel) {
        EntityActivity.start(this, notificationModel.sourceEntity)
        analyticsTracker.trackNotificationClick(notificationModel.sourceEntity?.entityType)
    }

    private fun navigateToEntityActivities(notificationModel: NotificationModel) {
        EntityActivity.start(this, notificationModel.sourceEntity, 1)
        analyticsTracker.trackNotificationClick(notificationModel.sourceEntity?.entityType)
    }

    private fun initializeSwipeToRefresh() {
        swipeContainer.setOnRefreshListener { fetchNotifications(0) }
        swipeContainer.setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
    }

    private fun markAllNotificationsAsRead() {
        viewModel?.markAllNotificationsAsRead()
        // Updates the adapter immediately so rows show as read without waiting for a reload.
        recyclerAdapter.markAllNotificationsAsRead()
        updateUnreadNotificationsMenuItem(false)
    }

    private fun updateUnreadNotificationsMenuItem(isVisible: Boolean) {
        hasUnreadNotifications = isVisible
        // The menu only exists once onPrepareOptionsMenu has run
        if (::optionsMenu.isInitialized) {
            optionsMenu.getItem(0).isVisible = isVisible
        }
    }

    internal fun fetchNotifications(offset: Int) {
        this.offset = offset
        // A first-page request resets the endless listener so paging starts over. Later pages
        // instead show the adapter's fetching footer.
        if (offset == 0) {
            scrollListener?.reset()
        } else {
            recyclerAdapter.setFetchingData(true)
        }
        // The offset is stored before the request because the result handler reads it.
        viewModel?.getNotifications(offset)
    }

    override fun observe() {
        super.observe()
        // The observer is tied to this activity's lifecycle.
        viewModel?.notifications?.observe(this, Observer { this.onNotificationsLoaded(it) })
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Puts the list in an offline state whose retry reloads the first page.
        recyclerAdapter.setOffline {
            fetchNotifications(0)
        }
    }

    internal fun onNotificationsLoaded(notifications: List<NotificationModel>) {
        disableLoading()
        // Turns the flag on at the first unread item and skips the rest once it is true. With the
        // flag false and items [read, unread, unread], the second item shows the menu item and the
        // third is skipped. It never turns the flag off.
        notifications.forEach { if (hasUnreadNotifications || !it.isUnread) return@forEach else updateUnreadNotificationsMenuItem(true) }
        if (offset == 0) {
            // The viewed timestamp is updated only when the first page loads.
            viewModel?.updateViewedTimestamp()
            recyclerAdapter.setNotifications(notifications)
        } else {
            recyclerAdapter.appendNotifications(notifications)
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        // Clears every loading indicator: the swipe spinner, the adapter's loading flag and the
        // paging footer.
        swipeContainer.isRefreshing = false
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }

    companion object {

        fun start(context: Context) {
            // Plain Intent with no extras, so the screen always opens on the first page.
            val notificationsIntent = Intent(context, NotificationsActivity::class.java)
            context.startActivity(notificationsIntent)
        }
    }

}
