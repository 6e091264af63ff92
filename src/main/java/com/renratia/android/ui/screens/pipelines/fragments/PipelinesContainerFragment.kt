/*
 * Hosts the pipelines navigation graph in a child NavHostFragment and picks its first screen from
 * a stored preference. initNavigationGraph returns without doing anything when no NavHostFragment
 * is found. Otherwise it stores the controller, inflates navGraphRes, replaces the graph's start
 * destination and installs the graph with an isNavigationTab flag. resetNavigationStack later pops
 * back to the grid fragment and keeps that fragment on the stack.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment
import com.renratia.android.utils.SharedPreferencesUtil

class PipelinesContainerFragment() : NavigationContainerFragment() {

    companion object {
        fun newInstance(): PipelinesContainerFragment {
            return PipelinesContainerFragment()
        }
    }

    /**
     * resetNavigationStack pops back to here. The start destination picked in initNavigationGraph is
     * a separate local and leaves this unchanged.
     */
    private var startDestination = R.id.pipelines_grid_fragment

    override fun initNavigationGraph() {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment?
        if (navHostFragment == null) {
            return
        } else {
            navController = navHostFragment.navController
            // A true preference selects the grid; otherwise the blank-state screen becomes the
            // start.
            val startDestination = if (SharedPreferencesUtil.getSharedPreferencesBoolean("PW_PREFERENCES","pref_company_has_pipelines")) {
                R.id.pipelines_grid_fragment
            } else {
                R.id.pipelines_blank_state_fragment
            }
            val navController = navController
            navController?.let {
                val navGraph = it.navInflater?.inflate(navGraphRes)
                navGraph?.let {
                    // Change the starting destination to specified fragment in code...
                    it.startDestination = startDestination
                    // set the new graph on the NavController
                    this.navController?.let {
                        // The bundle becomes the arguments of the start destination, marking it as
                        // a navigation tab.
                        it.setGraph(navGraph, Bundle().apply {
                            putBoolean("isNavigationTab", true)
                        })
                    }
                }
            }
        }
    }

    override fun resetNavigationStack() {
        // Passing false as inclusive keeps the destination itself on the stack; nothing happens
        // while navController is null.
        navController?.popBackStack(startDestination, false)
    }
}
