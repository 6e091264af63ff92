/*
 * Keeps every registered bottom tab bar in step with one shared selection and one
 * unseen-notifications badge. Each initialize call adds a TabLayout to a shared list, gives it
 * four icon tabs in a fixed order, and hooks selection so selectedNavigationItem follows the user.
 * The ViewPager form lets the pager create the tabs and, on reselect, resets the matching
 * container fragment's stack. The plain form builds its own tabs and sends each selection to
 * MainActivity.resume. setUnseenNotificationsCount stores a count and redraws the badge on every
 * listed layout, so layouts stay listed until unregisterTabLayout or reset removes them.
 */
package com.renratia.android.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renratia.android.R
import com.renratia.android.ui.adapters.BottomNavigationAdapter
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment
import com.renratia.android.ui.screens.dashboard.DashboardFragmentContainer
import com.renratia.android.ui.screens.globalsearch.GlobalSearchFragmentContainer
import com.renratia.android.ui.screens.more.MoreFragmentContainer
import com.renratia.android.ui.screens.notifications.NotificationsFragmentContainer

/*
    Sets up the bottom navigation tabs and keeps the selected tab and the
    unseen notifications badge in sync across all registered tab layouts.
 */
object BottomNavigationUtil {
    /**
     * Both initialize methods use these as tab indices, so they must follow the order in which
     * tabs are created: pager pages in one form, addTab calls in the other.
     */
    const val BOTTOM_NAV_TAB_DASHBOARD = 0
    const val BOTTOM_NAV_TAB_GLOBAL_SEARCH = 1
    const val BOTTOM_NAV_TAB_NOTIFICATIONS = 2
    const val BOTTOM_NAV_TAB_MORE = 3

    /**
     * Shared by both forms; the plain form reads it to preselect the tab on a new layout.
     */
    var selectedNavigationItem = BOTTOM_NAV_TAB_DASHBOARD

    /**
     * Kept here so a layout registered later shows the current badge at the end of initialize.
     */
    private var unseenNotificationCount: Int = 0

    private const val MAX_NOTIFICATION_BADGE_COUNT = 99

    /**
     * Layouts are held until unregisterTabLayout or reset; adding the same layout twice stores it
     * twice.
     */
    private val tabLayoutViews = mutableListOf<TabLayout>()

    fun initialize(activity: AppCompatActivity, viewPager: ViewPager, tabLayout: TabLayout) {
        tabLayoutViews.add(tabLayout)
        val fm = activity.supportFragmentManager
        val bottomNavigationAdapter = BottomNavigationAdapter(fm)

        viewPager.adapter = bottomNavigationAdapter
        // A limit equal to the page count keeps every page alive, so all container fragments stay
        // in the fragment manager where onTabReselected looks them up.
        viewPager.offscreenPageLimit = bottomNavigationAdapter.count
        // setupWithViewPager rebuilds the tabs from the pager's pages, so the icons below can only
        // be set after this call.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.getTabAt(BOTTOM_NAV_TAB_DASHBOARD)?.setIcon(R.drawable.ic_home_white_outline)
        tabLayout.getTabAt(BOTTOM_NAV_TAB_GLOBAL_SEARCH)?.setIcon(R.drawable.ic_search_white_outline)
        tabLayout.getTabAt(BOTTOM_NAV_TAB_NOTIFICATIONS)?.setIcon(R.drawable.ic_notifications_white_outline)
        tabLayout.getTabAt(BOTTOM_NAV_TAB_MORE)?.setIcon(R.drawable.ic_menu_white_outline)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val fragments = activity.supportFragmentManager.fragments
                // first throws NoSuchElementException when no fragment of that type is attached;
                // any other position yields null and nothing is reset.
                val fragment = when (tab?.position) {
                    BOTTOM_NAV_TAB_DASHBOARD -> fragments
                        .first { it is DashboardFragmentContainer }
                    BOTTOM_NAV_TAB_GLOBAL_SEARCH -> fragments
                        .first { it is GlobalSearchFragmentContainer }
                    BOTTOM_NAV_TAB_NOTIFICATIONS -> fragments
                        .first { it is NotificationsFragmentContainer }
                    BOTTOM_NAV_TAB_MORE -> fragments
                        .first { it is MoreFragmentContainer }
                    else -> null
                }
                (fragment as NavigationContainerFragment?)?.resetNavigationStack()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only records the position; the page switch itself comes from the pager link.
                tab?.position?.also { selectedNavigationItem = it }
            }
        })

        setUnseenNotificationsBadge(tabLayout)
    }

    // Used without a ViewPager: selecting a tab resumes MainActivity at that tab.
    fun initialize(activity: Activity, tabLayout: TabLayout) {
        tabLayoutViews.add(tabLayout)
        tabLayout.addTab(
            tabLayout.newTab().setIcon(R.drawable.ic_home_white_outline)
        )
        tabLayout.addTab(
            tabLayout.newTab().setIcon(R.drawable.ic_search_white_outline)
        )
        tabLayout.addTab(
            tabLayout.newTab().setIcon(R.drawable.ic_notifications_white_outline)
        )
        tabLayout.addTab(
            tabLayout.newTab().setIcon(R.drawable.ic_menu_white_outline)
        )
        // Selecting before the listener is attached keeps this preselection from calling
        // MainActivity.resume.
        tabLayout.getTabAt(selectedNavigationItem)?.select()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Unlike the pager form, a reselect here also resumes MainActivity at that tab instead
            // of resetting a stack.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.position?.also {
                    selectedNavigationItem = it
                    MainActivity.resume(activity, it)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.also {
                    selectedNavigationItem = it
                    MainActivity.resume(activity, it)
                }
            }
        })

        setUnseenNotificationsBadge(tabLayout)
    }

    fun setUnseenNotificationsCount(count: Int) {
        unseenNotificationCount = count
        showUnseenNotificationsBadge()
    }

    private fun showUnseenNotificationsBadge() {
        for (tabLayout in tabLayoutViews) {
            setUnseenNotificationsBadge(tabLayout)
        }
    }

    /**
     * A count of 150 shows 99; zero or a negative count removes the badge. With fewer than three
     * tabs getTabAt returns null and nothing changes.
     */
    private fun setUnseenNotificationsBadge(tabLayout: TabLayout) {
        val notificationsTab = tabLayout.getTabAt(BOTTOM_NAV_TAB_NOTIFICATIONS)
        if (unseenNotificationCount > 0) {
            val badge = notificationsTab?.orCreateBadge
            badge?.number = Math.min(unseenNotificationCount, MAX_NOTIFICATION_BADGE_COUNT)
            badge?.backgroundColor = tabLayout.context.resources.getColor(R.color.valencia)
        } else {
            notificationsTab?.removeBadge()
        }
    }

    fun unregisterTabLayout(tabLayout: TabLayout) {
        tabLayoutViews.remove(tabLayout)
    }

    /**
     * Empties the list but leaves existing badges and listeners on the layouts themselves.
     */
    fun reset() {
        unseenNotificationCount = 0
        selectedNavigationItem = BOTTOM_NAV_TAB_DASHBOARD
        tabLayoutViews.clear()
    }
}
