package com.renratia.android.ui.screens.files.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.renratia.android.ui.screens.files.fragments.FilesListFragment
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

/**
 * Adapter class that serves as a "data-source" for a ViewPager showing file lists.
 */
class FilesFragmentAdapter(fragmentManager: FragmentManager,
                           private val pageTitles: List<String>,
                           private val entityId: BigInteger?,
                           private val entityType: EntityType?)
    : FragmentPagerAdapter(fragmentManager) {

    /**
     * The sync method of each page depends on the entity type and the tab position. For contacts,
     * position 0 is ALL, 1 is MANUAL and any higher position is AUTO. The final flag is false only
     * for company users and for the second default tab.
     */
    override fun getItem(position: Int): Fragment {

        return when (entityType) {

            EntityType.CONTACT -> {

                if (position == 0) {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.ALL,
                            true)
                }
                else if (position == 1) {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.MANUAL,
                            true)
                }
                else {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.AUTO,
                            true)
                }
            }

            EntityType.COMPANY_USER -> {

                if (position == 0) {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.ALL,
                            false)
                }
                else {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.PEOPLE,
                            false)
                }
            }

            // Leads and projects do not support multiple tabs
            EntityType.LEAD, EntityType.PROJECT -> {

                // The position is ignored here because getCount reports a single page for these
                // types.
                FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.ALL, true)
            }

            // Any other entity type uses the default logic.
            else -> {

                // A null entityType also lands in this branch.
                if (position == 0) {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.ALL,
                            true)
                }
                else {

                    FilesListFragment.newInstance(entityId, entityType, AppConstants.FilesSyncMethod.PEOPLE,
                            false)
                }
            }
        }
    }

    /**
     * Every type other than lead or project takes its page count from pageTitles, and so does a
     * null entityType. The list must hold one title per tab that getItem can build.
     */
    override fun getCount(): Int {

        return if (entityType != EntityType.LEAD && entityType != EntityType.PROJECT) {

            // All entity types, except for lead and project, support multiple tabs
            pageTitles.size
        }
        else {

            // Leads and projects do not support multiple tabs
            1
        }
    }

    /**
     * pageTitles is indexed directly, so it needs an entry for every position up to getCount - 1.
     */
    override fun getPageTitle(position: Int): CharSequence {

        return if (entityType != EntityType.LEAD && entityType != EntityType.PROJECT) {

            // All entity types, except for lead and project, support multiple tabs
            pageTitles[position]
        }
        else {

            // Leads and projects do not have titles
            ""
        }
    }
}
