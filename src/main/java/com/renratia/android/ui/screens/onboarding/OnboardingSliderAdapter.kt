/*
 * Supplies a pager with six onboarding pages, creating each page fragment on demand from its
 * position.
 */
package com.renratia.android.ui.screens.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingSliderAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    companion object {
        const val SLIDES_COUNT = 6
    }

    override fun getCount(): Int = SLIDES_COUNT

    override fun getItem(position: Int): Fragment {
        // Positions passed in run from 0 to SLIDES_COUNT minus 1.
        return OnboardingSlideFragment.newInstance(position)
    }
}
