package com.renratia.android.ui.screens.more

import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

/**
 * The More tab of the bottom navigation: main_navigation_graph started at the More menu.
 */
class MoreFragmentContainer : NavigationContainerFragment() {

    override fun initNavigationGraph() {
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment? ?: return
        navController = fragment.navController
        navController?.navInflater?.inflate(navGraphRes)?.let {
            it.startDestination = R.id.more_fragment
            navController?.graph = it
        }
    }

    override fun resetNavigationStack() {
        navController?.popBackStack(R.id.more_fragment, false)
    }

    companion object {
        fun newInstance() = MoreFragmentContainer()
    }
}
