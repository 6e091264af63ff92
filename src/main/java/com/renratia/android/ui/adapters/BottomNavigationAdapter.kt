/*
 * Supplies the four bottom-navigation tabs to a view pager: the pager reads getCount for the page
 * total and calls getItem per position, which builds a fresh container fragment each time.
 */
package com.renratia.android.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.renratia.android.ui.screens.dashboard.DashboardFragmentContainer
import com.renratia.android.ui.screens.globalsearch.GlobalSearchFragmentContainer
import com.renratia.android.ui.screens.more.MoreFragmentContainer
import com.renratia.android.ui.screens.notifications.NotificationsFragmentContainer

class BottomNavigationAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Positions 0 to 2 map to fixed tabs, and every other position, including 3, falls to the More
     * container.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> DashboardFragmentContainer.newInstance()
            1 -> GlobalSearchFragmentContainer.newInstance()
            2 -> NotificationsFragmentContainer.newInstance()
            else -> MoreFragmentContainer.newInstance()
        }
    }

    override fun getCount(): Int {
        return 4
    }
}
