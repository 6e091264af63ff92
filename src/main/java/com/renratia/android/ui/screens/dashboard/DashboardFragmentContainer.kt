/*
 * Hosts the dashboard navigation graph inside a navigation container. A reset navigates to the
 * dashboard destination, and the call is skipped when navController is null.
 */
package com.renratia.android.ui.screens.dashboard

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class DashboardFragmentContainer : NavigationContainerFragment() {

    override val navGraphRes = R.navigation.dashboard_navigation

    override fun resetNavigationStack() {
        navController?.navigate(R.id.dashboard_fragment)
    }

    companion object {
        fun newInstance(): DashboardFragmentContainer {
            return DashboardFragmentContainer()
        }
    }
}
