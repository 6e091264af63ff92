/*
 * Hosts the collaboration tab's navigation by building its graph with the collaboration fragment
 * as the start destination; resetting pops back to that start.
 */
package com.renratia.android.ui.screens.collaboration

import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class CollaborationContainerFragment : NavigationContainerFragment() {

    companion object {
        fun newInstance(): CollaborationContainerFragment {
            return CollaborationContainerFragment()
        }
    }

    override fun initNavigationGraph() {
        // If the child host is absent, navController stays unset and later calls do nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment? ?: return
        navController = fragment.navController
        val graph =  navController?.navInflater?.inflate(navGraphRes)
        graph?.run {
            // Set before assigning the graph, because assigning it navigates to the start
            // destination.
            this.startDestination = R.id.collaboration_fragment
            navController?.graph = this
        }
    }

    override fun resetNavigationStack() {
        // False keeps the collaboration fragment on the stack.
        navController?.popBackStack(R.id.collaboration_fragment, false)
    }
}
