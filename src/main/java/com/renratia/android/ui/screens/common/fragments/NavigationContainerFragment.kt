package com.renratia.android.ui.screens.common.fragments

import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.base.BaseControllerViewModel

abstract class NavigationContainerFragment : BaseFragment<BaseControllerViewModel>() {

    var navController: NavController? = null

    /**
     * Sets the graph [navGraphRes] on the NavHostFragment of the container.
     */
    open fun initNavigationGraph() {
        (childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment?)?.navController?.let {
            navController = it
            it.setGraph(navGraphRes)
        }
    }

    open val navGraphRes = R.navigation.main_navigation_graph

    override val layoutId: Int = R.layout.fragment_container_main

    /**
     * The graph is set up only after super.onViewCreated has run, so implementations work on a
     * view that already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationGraph()
    }

    open fun resetNavigationStack() {
    }

    /**
     * Without a controller, or with no entry under the current one, there is nothing to pop, so this reports false
     * (Navigation's navigateUp on a lone entry that is not the graph's start would relaunch the activity).
     */
    override fun navigateUp(): Boolean = navController?.takeIf { it.previousBackStackEntry != null }?.navigateUp() ?: false
}
