/*
 * Hosts a navigation container whose graph always starts at the dashboard screen. Graph setup
 * needs the child NavHostFragment to exist already. If it is absent, no controller or graph is
 * set.
 */
package com.renratia.android.ui.screens.dashboard

import androidx.navigation.fragment.NavHostFragment

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

class DashboardContainerFragment : NavigationContainerFragment() {

  companion object {
    fun newInstance(): DashboardContainerFragment {
      return DashboardContainerFragment()
    }
  }

  override fun initNavigationGraph() {
    val fragment = childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment?

    if (fragment == null) {
      return
    }
    // The controller is stored first because the later steps read it back through
    // getNavController.
    setNavController(fragment.navController)
    val navController = getNavController()
    if (navController != null) {
      val inflater = navController.navInflater
      if (inflater != null) {
        val graph = inflater.inflate(getNavGraphRes())
        if (graph != null) {
          // The start destination is overridden before setGraph, so the dashboard opens first
          // whatever the inflated graph declares.
          graph.setStartDestination(R.id.dashboard_fragment)
          getNavController()?.setGraph(graph)
        }
      }
    }
  }

  override fun resetNavigationStack() {
    val navController = getNavController()
    // With no controller set, resetting does nothing.
    navController?.navigate(R.id.dashboard_fragment)
  }
}
