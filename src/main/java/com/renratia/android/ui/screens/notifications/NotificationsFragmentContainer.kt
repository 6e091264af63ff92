package com.renratia.android.ui.screens.notifications

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class NotificationsFragmentContainer : NavigationContainerFragment() {
    override val navGraphRes: Int
        get() = R.navigation.notifications_navigation

    override fun resetNavigationStack() {
        // Pops back to the notifications fragment to reset the stack to its root screen.
        navController?.popBackStack(R.id.notifications_fragment, false)
    }

    companion object {
        fun newInstance() = NotificationsFragmentContainer()
    }
}
