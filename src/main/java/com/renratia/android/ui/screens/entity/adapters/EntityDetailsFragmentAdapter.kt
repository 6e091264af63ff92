/*
 * Supplies the pages of an entity's tabbed detail screen to a view pager: count and titles come
 * from the given title list, while position alone picks which fragment to create.
 */
package com.renratia.android.ui.screens.entity.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renratia.android.ui.screens.entity.activities.EntityActivitiesFragment
import com.renratia.android.ui.screens.entity.details.EntityDetailsFragment
import com.renratia.android.ui.screens.entity.details.LeadDetailsFragment
import com.renratia.android.ui.screens.entity.related.EntityRelatedFragment
import com.renratia.android.utils.constants.EntityType

class EntityDetailsFragmentAdapter(fragmentManager: FragmentManager,
                                   private val pageTitles: List<String>,
                                   private val entityType: EntityType?) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when(position) {
            // Only a LEAD type gets the lead-specific details page; any other type, or null, gets
            // the general one.
            0 -> if(entityType == EntityType.LEAD) LeadDetailsFragment.newInstance() else EntityDetailsFragment.newInstance()
            1 -> EntityActivitiesFragment.newInstance()
            else -> EntityRelatedFragment.newInstance()
        }
    }

    /**
     * With three titles, positions 0, 1 and 2 give details, activities and related; any position
     * from 2 upward yields a related page.
     */
    override fun getCount(): Int {
        return pageTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }
}
