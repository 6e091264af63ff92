package com.renratia.android.ui.screens.notifications

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class NotificationsFragmentContainer : NavigationContainerFragment() {
    override val navGraphRes: Int
        get() = R.navigation.notifications_navigation

    override fun resetNavigationStack() {
        // Navigates to the notifications fragment to reset the stack to its root screen.
        navController?.navigate(R.id.notifications_fragment)
    }

    companion object {
        fun newInstance() = NotificationsFragmentContainer()
    }
}
