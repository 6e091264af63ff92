/*
 * Shows a paged list of notifications, loaded through a view model shared with the hosting
 * activity and rendered when its notifications LiveData delivers a page. Every request goes
 * through fetchNotifications, which records the offset. onNotificationsLoaded later reads that
 * offset to decide whether to replace the list or append to it. A load from 0 comes from resume,
 * swipe refresh or retry, while higher offsets come from the endless scroll listener. The
 * initializers in onViewCreated rely on bind having already set recyclerView and swipeContainer.
 */
package com.renratia.android.ui.screens.notifications

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.R
import com.renratia.android.data.models.NotificationModel
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.ui.activities.BaseActivity
import com.renratia.android.ui.adapters.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.fragments.isRunning
import com.renratia.android.ui.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.screens.MainControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entitydetails.EntityDetailsActivity
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackMarkAllNotificationsAsRead
import com.renratia.android.utils.analytics.trackMarkNotificationAsRead
import com.renratia.android.utils.analytics.trackNotificationClick
import com.renratia.android.utils.analytics.trackView
import javax.inject.Inject

class NotificationsFragment : BaseFragment<MainControllerViewModel>() {
    @Inject lateinit var notificationsRepository: NotificationsRepository

    lateinit var recyclerView: RecyclerView
    lateinit var swipeContainer: SwipeRefreshLayout
    internal lateinit var notificationsRecyclerAdapter: NotificationsRecyclerAdapter

    /**
     * Built lazily from the activity, so this fragment shares the activity-scoped
     * MainControllerViewModel. It is null when there is no activity, which is why every use below
     * goes through a safe call.
     */
    override val viewModel: MainControllerViewModel? by lazy {
        activity?.let { fragmentActivity ->
            ViewModelProviders.of(
                fragmentActivity,
                MainControllerViewModel.Factory(notificationRepository = notificationsRepository)
            ).get(MainControllerViewModel::class.java)
        }
    }

    /**
     * Holds the offset of the most recent request, so a delivered page is always read against the
     * last request made.
     */
    private var offset = 0
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Holds the wanted visibility of the mark-all item, since data can arrive before or after the
     * options menu exists.
     */
    private var hasUnreadNotifications = false
    lateinit var optionsMenu: Menu

    override val layoutId: Int
        get() = R.layout.fragment_notification

    override val hasOptionsMenu = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeToolbar(view)
        initializeRecyclerView()
        initializeSwipeToRefresh()
        viewModel?.getNotificationCount()
        analyticsTracker.trackView("notifications")
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume, which also resets the scroll listener's
        // paging state.
        fetchNotifications(0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_notification_center, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        optionsMenu = menu
        // Assumes the mark-all action is the first item in the inflated menu. The stored flag is
        // applied here so that a page loaded before the menu existed still shows the item.
        optionsMenu.getItem(0).isVisible = hasUnreadNotifications
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_notification_center_mark_all) {
            markAllNotificationsAsRead()
            analyticsTracker.trackMarkAllNotificationsAsRead()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_notifications)
        swipeContainer = view.findViewById(R.id.layout_swipe)
    }

    private fun initializeToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        activity?.let {
            CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.notifications_title))
                .buildToolbar(it as BaseActivity, toolbar)
        }
    }

    private fun initializeRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        notificationsRecyclerAdapter = NotificationsRecyclerAdapter(this::onNotificationClicked)

        // The current item count becomes the next offset: after 20 items have loaded, onLoadMore
        // requests offset 20. Posting runs the adapter update after the current scroll callback
        // returns.
        scrollListener = object : EndlessRecyclerViewScrollListener(10, layoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                recyclerView.post {
                    notificationsRecyclerAdapter.isFetchingData = true
                    fetchNotifications(totalItemsCount)
                }
            }
        }

        recyclerView.adapter = notificationsRecyclerAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(OnScrollListenerBuilder().setOnScrolledListener(scrollListener).build())
    }

    /**
     * Taps on notifications without a source entity do nothing. Otherwise the notification is
     * marked read, its details screen opens, and the row at position is redrawn.
     */
    internal fun onNotificationClicked(position: Int, notificationModel: NotificationModel) {
        notificationModel.sourceEntity?.let { entity ->
            activity?.let {
                viewModel?.markNotificationAsRead(notificationModel.id)
                analyticsTracker.trackMarkNotificationAsRead(1)
                EntityDetailsActivity.startActivity(requireActivity(), entity)
                analyticsTracker.trackNotificationClick(entity.entityType)
                notificationsRecyclerAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun initializeSwipeToRefresh() {
        swipeContainer.apply {
            setOnRefreshListener { fetchNotifications(0) }
            setColorSchemeResources(*PWViewUtil.refreshLoadingColorScheme)
        }
    }

    private fun markAllNotificationsAsRead() {
        viewModel?.markAllNotificationsAsRead()

        notificationsRecyclerAdapter.markAllNotificationsAsRead()
        updateUnreadNotificationsMenuItem(false)
    }

    private fun updateUnreadNotificationsMenuItem(isVisible: Boolean) {
        hasUnreadNotifications = isVisible
        // The flag alone is enough before the menu is prepared, because onPrepareOptionsMenu
        // applies it later.
        if (::optionsMenu.isInitialized) optionsMenu.getItem(0).isVisible = isVisible
    }

    internal fun fetchNotifications(left: Int) {
        offset = left
        // Only a fresh load resets the scroll listener, so paging starts again from the top.
        if (left == 0) scrollListener?.reset()
        viewModel?.getNotifications(left)
    }

    override fun observe() {
        super.observe()
        viewModel?.notifications?.observe(viewLifecycleOwner) { onNotificationsLoaded(it) }
    }

    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)
        disableLoading()
        // Only network errors add a row; its retry reloads from the first page.
        if (isNetworkError) notificationsRecyclerAdapter.addNoConnectionViewModel { fetchNotifications(0) }
    }

    internal fun onNotificationsLoaded(notifications: List<NotificationModel>) {
        // A delivery is dropped when isRunning() is false, which leaves every loading indicator as
        // it was.
        if (!isRunning()) return

        disableLoading()
        // This only ever turns the flag on. Once any page contains an unread notification, the
        // item stays visible until markAllNotificationsAsRead hides it.
        notifications.forEach { if (!hasUnreadNotifications && it.isUnread) updateUnreadNotificationsMenuItem(true) }

        // An offset of 0 replaces the whole list and updates the viewed timestamp. An offset such
        // as 20 appends the page below the items already shown.
        when (offset) {
            0 -> {
                viewModel?.updateViewedTimestamp()
                notificationsRecyclerAdapter.setNotifications(notifications)
            }
            else -> notificationsRecyclerAdapter.appendNotifications(notifications)
        }

        scrollListener?.loadOnScroll = false
    }

    private fun disableLoading() {
        // Clears the swipe spinner and both adapter loading flags; it runs on both success and
        // error, so a failed page does not leave a spinner showing.
        swipeContainer.isRefreshing = false
        notificationsRecyclerAdapter.isLoading = false
        notificationsRecyclerAdapter.isFetchingData = false
    }

    companion object {
        fun newInstance() = NotificationsFragment()
    }
}
