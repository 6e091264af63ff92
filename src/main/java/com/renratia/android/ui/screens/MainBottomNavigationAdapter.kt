/*
 * Supplies the fragments for a ViewPager2 bottom-navigation pager, with one extra tab when
 * pipelines are enabled. Each position maps to a fixed screen. Positions also serve as stable item
 * ids, so containsItem checks an id against the current count.
 */
package com.renratia.android.ui.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.renratia.android.ui.screens.collaboration.CollaborationContainerFragment
import com.renratia.android.ui.screens.entitylist.fragments.EntityListContainerFragment
import com.renratia.android.ui.screens.feed.FeedContainerFragment
import com.renratia.android.utils.constants.EntityType

class MainBottomNavigationAdapter(
    activity: FragmentActivity,
    private val isPipelinesEnabled: Boolean
) : FragmentStateAdapter(activity) {

    /**
     * Position 4 is pipelines or tasks depending on the flag. The else branch keeps tasks as the
     * last tab in both layouts: position 5 with pipelines on, position 4 with them off.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CollaborationContainerFragment.newInstance()
            1 -> FeedContainerFragment.newInstance()
            2 -> EntityListContainerFragment.newInstance(EntityType.CONTACT)
            3 -> EntityListContainerFragment.newInstance(EntityType.ORGANIZATION)
            4 -> {
                if (isPipelinesEnabled)
                    EntityListContainerFragment.newInstance(EntityType.PIPELINE)
                else
                    EntityListContainerFragment.newInstance(EntityType.TASK)
            }
            else -> EntityListContainerFragment.newInstance(EntityType.TASK)
        }
    }

    override fun getItemCount() = if (isPipelinesEnabled) 6 else 5

    /**
     * Because ids equal positions, an id counts as present only in the range 0 to itemCount minus
     * one.
     */
    override fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
