/*
 * Supplies the pages of the entity details pager by position: a details page, an activities page
 * and a related page. The number of pages and their titles come from the title list passed in,
 * while the page content at each position is fixed in getItem. The entity type only decides which
 * details fragment appears first.
 */
package com.renratia.android.ui.screens.entitydetails.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.renratia.android.ui.screens.entitydetails.activities.EntityActivitiesFragment
import com.renratia.android.ui.screens.entitydetails.details.EntityDetailsFragment
import com.renratia.android.ui.screens.entitydetails.details.LeadDetailsFragment
import com.renratia.android.ui.screens.entitydetails.related.EntityRelatedFragment
import com.renratia.android.utils.constants.EntityType

class EntityDetailsFragmentAdapter(
    fragmentManager: FragmentManager,
    private val pageTitles: List<String>,
    private val entityType: EntityType?
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Enum identity comparison. A null or any non-lead type falls through to the generic
            // details fragment.
            0 -> if (entityType === EntityType.LEAD) {
                LeadDetailsFragment.newInstance()
            } else {
                EntityDetailsFragment.newInstance()
            }
            // Every position other than 0 and 1, including any past 2, gets the related fragment.
            1 -> EntityActivitiesFragment.newInstance()
            else -> EntityRelatedFragment.newInstance()
        }
    }

    /**
     * The count comes from the titles, not from getItem. For example, two titles show only details
     * and activities, and the related page is never created.
     */
    override fun getCount(): Int {
        return pageTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageTitles[position]
    }
}
