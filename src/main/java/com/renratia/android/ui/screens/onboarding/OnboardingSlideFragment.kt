/*
 * Shows one carousel slide, whose title and subtitle are taken from two string arrays at the index
 * passed in through newInstance.
 */
package com.renratia.android.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.base.BaseControllerViewModel

class OnboardingSlideFragment : BaseFragment<BaseControllerViewModel>() {
    override val layoutId = R.layout.fragment_onboarding_slide

    private lateinit var titleTV: TextView
    private lateinit var subtitleTV: TextView

    /**
     * Index into both string arrays; it must be valid for each of them.
     */
    private var position: Int = 0

    override fun bind(view: View) {
        titleTV = view.findViewById(R.id.tv_title)
        subtitleTV = view.findViewById(R.id.tv_subtitle)
    }

    override fun initializeData() {
        // Defaults to slide 0 when the fragment has no arguments; this must run before initViews,
        // which reads the index.
        position = arguments?.getInt(PARAM_POSITION) ?: 0
    }

    override fun initViews() {
        // An index outside either array throws when the view is built.
        titleTV.text = resources.getStringArray(R.array.onboarding_slide_titles)[position]
        subtitleTV.text = resources.getStringArray(R.array.onboarding_slide_subtitles)[position]
    }

    companion object {
        private const val PARAM_POSITION = "position"

        /**
         * Storing the index in arguments lets a recreated fragment read it again.
         */
        fun newInstance(position: Int): OnboardingSlideFragment {
            val fragment = OnboardingSlideFragment()
            val args = Bundle()
            args.putInt(PARAM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
