/*
 * Supplies the filter pager's pages: position 0 is the custom filter list and every other position
 * is the saved filter list, each created with the same bundle, with titles taken from tabTitles.
 * Whenever a page becomes primary, nested scrolling is enabled on its tagged view and disabled on
 * the tagged views of every other fragment in its fragment manager. The container is then asked to
 * lay out again.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.filters.fragments.CustomFilterListFragment
import com.renratia.android.ui.screens.filters.fragments.SavedFilterListFragment

class FilterListFragmentAdapter(fm: FragmentManager, private val tabTitles: List<String>, private val bundle: Bundle?) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CustomFilterListFragment.newInstance(bundle)
            else -> SavedFilterListFragment.newInstance(bundle)
        }
    }

    override fun getCount(): Int = tabTitles.size

    override fun getPageTitle(position: Int): String = tabTitles[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The fragment's view is null until that view has been created, in which case the enabling
        // step does nothing.
        val fragment = obj as Fragment
        val view = fragment.view

        enableActiveRecyclerViewScrolling(view)
        disableInactiveRecyclerViewScrolling(fragment)
        container.requestLayout()

    }

    private fun enableActiveRecyclerViewScrolling(view: View?) {
        view?.let {
            val recyclerView = it.findViewWithTag<View>(FRAGMENT_RECYCLER_VIEW_TAG)
            if (recyclerView != null) {
                recyclerView.isNestedScrollingEnabled = true
            }
        }
    }

    private fun disableInactiveRecyclerViewScrolling(currentFragment: Fragment) {
        val fragments = currentFragment.fragmentManager?.fragments ?: listOf()

        fragments.forEach { fragment ->
            if (fragment.tag != currentFragment.tag) {
                val fragmentView = fragment.view
                val recyclerView: View? = fragmentView?.findViewWithTag(FRAGMENT_RECYCLER_VIEW_TAG)
                recyclerView?.isNestedScrollingEnabled = false
            }
        }
    }

    companion object {
        /**
         * Read from the application's string resources when the companion is first used; both
         * lookups find their view by this tag.
         */
        private val FRAGMENT_RECYCLER_VIEW_TAG = PWApp.get().getString(R.string.filter_recycler_view_tag)
    }
}
