/*
 * Hosts the feed's navigation by wiring its child NavHostFragment to an inflated graph that starts
 * at the feed screen. It can also pop back to that screen.
 */
package com.renratia.android.ui.screens.feed

import androidx.navigation.fragment.NavHostFragment

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class FeedContainerFragment : NavigationContainerFragment() {

    override fun initNavigationGraph() {
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.fragment_container)
                as NavHostFragment? ?: return
        navController = navHostFragment.navController
        navController?.navInflater?.run {
            inflate(navGraphRes)?.run {
                // The start destination is set before the graph is assigned, because assigning a
                // graph navigates to its start destination.
                setStartDestination(R.id.feed_fragment)
                navController?.graph = this
            }
        }
    }

    override fun resetNavigationStack() {
        // Passing false keeps the feed screen itself on the stack and removes only the
        // destinations above it.
        navController?.popBackStack(R.id.feed_fragment, false)
    }

    companion object {

        fun newInstance(): FeedContainerFragment {
            return FeedContainerFragment()
        }
    }
}
