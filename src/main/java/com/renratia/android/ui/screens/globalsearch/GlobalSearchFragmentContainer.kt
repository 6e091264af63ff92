package com.renratia.android.ui.screens.globalsearch

import com.renratia.android.R
import com.renratia.android.ui.screens.common.fragments.NavigationContainerFragment

/**
 * Navigation Graph:
 * - GlobalSearchFragment
 */
class GlobalSearchFragmentContainer: NavigationContainerFragment() {

    companion object {
        fun newInstance() = GlobalSearchFragmentContainer()
    }

    override val navGraphRes: Int
        get() = R.navigation.global_search_navigation

    /**
     * Resets the stack by popping back to the search fragment of global_search_navigation.
     */
    override fun resetNavigationStack() {
        navController?.popBackStack(R.id.global_search_fragment, false)
    }

}
