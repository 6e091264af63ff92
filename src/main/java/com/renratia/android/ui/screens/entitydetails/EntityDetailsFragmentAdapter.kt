/*
 * Supplies the pages of a ViewPager. The page count and every title come from pageTitles, and
 * getItem builds a fresh fragment for each position: 0 is the details page, 1 the activity page,
 * and any later position the related page.
 */
package com.renratia.android.ui.screens.entitydetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renratia.android.ui.fragments.LeadDetailsFragment
import com.renratia.android.ui.screens.entitydetails.activities.EntityActivitiesFragment
import com.renratia.android.ui.screens.entitydetails.details.EntityDetailsFragment
import com.renratia.android.ui.screens.entitydetails.related.EntityRelatedFragment
import com.renratia.android.utils.constants.EntityType

/**
 * ViewPager adapter for the Details, Activity and Related pages of an entity.
 * Leads get their own details fragment.
 */

class EntityDetailsFragmentAdapter(
        fragmentManager: FragmentManager,
        private val pageTitles: List<String>,
        private val entityType: EntityType?)
    : FragmentPagerAdapter(fragmentManager) {

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

    override fun getCount(): Int {
        return pageTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // Positions from 2 upward all map to the related page, so passing four titles would
        // produce two related pages.
        return when(position) {
            // A null entityType falls through to EntityDetailsFragment.
            0 -> if(entityType == EntityType.LEAD) LeadDetailsFragment.newInstance() else EntityDetailsFragment.newInstance()
            1 -> EntityActivitiesFragment.newInstance()
            else -> EntityRelatedFragment.newInstance()
        }
    }
}
