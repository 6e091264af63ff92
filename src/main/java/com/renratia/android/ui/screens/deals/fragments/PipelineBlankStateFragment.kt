/*
 * Shows the empty-pipelines screen with a button that starts guided pipeline creation. It shares
 * the activity-scoped PipelinesControllerViewModel, through which it sets the title and shows the
 * bottom navigation. bind stores the button, and initViews runs on every resume. initViews wires
 * the button's click to funnel tracking and navigation, and shows the button only to admins.
 */
package com.renratia.android.ui.screens.deals.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.deals.PipelinesControllerViewModel
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackFunnelBegin
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType

import javax.inject.Inject

class PipelineBlankStateFragment : BaseFragment<PipelinesControllerViewModel>() {

    companion object {
        fun newInstance() = PipelineBlankStateFragment()
    }

    @Inject
    lateinit var entityRepository: EntityRepository2

    private lateinit var createBtn: MaterialButton

    override val viewModel: PipelinesControllerViewModel? by lazy {
        // Scoped to the activity, so fragments of the same activity share one instance. If no
        // activity is attached when this is first read, it stays null and the calls in initViews
        // are skipped.
        activity?.let {
            ViewModelProviders.of(it,
                PipelinesControllerViewModel.Factory(
                    entityRepository))[PipelinesControllerViewModel::class.java]
        }
    }

    override val layoutId: Int = R.layout.fragment_pipeline_blank_state

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsTracker.trackView("pipeline", null, EntityType.PIPELINE, "blank")
    }

    override fun onResume() {
        super.onResume()
        initViews()
    }

    override fun bind(view: View) {
        createBtn = view.findViewById(R.id.create_btn)
    }

    override fun initViews() {
        viewModel?.updateTitle(getString(R.string.pipelines))
        viewModel?.showBottomNavigation(true)
        createBtn.setOnClickListener {
            analyticsTracker.trackFunnelBegin("mobile_pipeline_guided_creation")
            navigateTo(
                PipelineBlankStateFragmentDirections.actionToPipelineName()
            )
        }
        // A missing company user compares unequal to true, so the button is hidden unless the user
        // is known to be an admin.
        PWViewUtil.setVisibility(createBtn, Session.companyUser?.isAdmin == true)
    }
}
