/*
 * Lets the user choose a pipeline subtype (opportunity, project or item) and turn revenue tracking
 * on or off, writing each choice straight into the pipeline held by the shared view model. The
 * framework calls bind before initViews, which relies on the lateinit views bind assigns. A row
 * click sets the subtype, redraws all three rows so only that row shows the check mark, and sets
 * the tracking switch: on for opportunities, off for the other two. The switch listener copies the
 * switch state into isRevenue, and Next logs a funnel step and moves to the stages screen.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.utils.analytics.trackFunnelStepComplete
import com.renratia.android.utils.constants.PipelineConstants

class PipelineSettingsFragment : BaseFragment<PipelinesControllerViewModel>() {

    private lateinit var opportunitiesRow: TextView
    private lateinit var projectsRow: TextView
    private lateinit var itemsRow: TextView
    private lateinit var footerLayout: LinearLayout
    private lateinit var trackingToggle: SwitchMaterial
    private lateinit var nextButton: MaterialButton

    /**
     * The view model is scoped to the activity, so later steps of the flow see the same pipeline.
     * The lazy block runs once, on first access; if no activity is attached then, the value is
     * null and every viewModel?. call below does nothing.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        var viewModelDelegate: PipelinesControllerViewModel? = null
        activity?.let {
            viewModelDelegate = ViewModelProvider(it).get(PipelinesControllerViewModel::class.java)
        }
        viewModelDelegate
    }

    override val layoutId: Int = R.layout.fragment_pipeline_settings

    override fun onResume() {
        super.onResume()

        viewModel?.showToolBar(true)
    }

    override fun bind(view: View) {
        opportunitiesRow = view.findViewById(R.id.tv_opportunities)
        projectsRow = view.findViewById(R.id.tv_projects)
        itemsRow = view.findViewById(R.id.tv_items)
        footerLayout = view.findViewById(R.id.shutter_layout)
        trackingToggle = view.findViewById(R.id.switch_tracking)
        nextButton = view.findViewById(R.id.btn_next)
    }

    override fun initViews() {
        // A null pipeline or a null isRevenue leaves the switch unchecked. This runs before the
        // listener below is attached, so it doesn't write back to the pipeline.
        trackingToggle.isChecked = viewModel?.getPipeline()?.isRevenue == true
        // The footer is shown only when the session enables revenue tracking for pipelines.
        footerLayout.visibility =
            when (Session.isPipelineRevenueTrackingEnabled()) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        opportunitiesRow.setOnClickListener {
            viewModel?.getPipeline()?.subtype = PipelineConstants.PipelineSubtype.OPPORTUNITY
            // The arguments are left, top, right and bottom drawables, and 0 means none. The
            // chosen row gets the check mark on its right, while every row keeps its left icon.
            opportunitiesRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_attach_money_black_2,
                0,
                R.drawable.ic_check_accent,
                0
            )
            projectsRow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bag_black_2, 0, 0, 0)
            itemsRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_task_list_black_2,
                0,
                0,
                0
            )

            // The opportunity subtype forces tracking on. The switch's checked-change listener
            // then writes the new state into isRevenue.
            if (!trackingToggle.isChecked) {
                trackingToggle.toggle()
            }
        }

        projectsRow.setOnClickListener {
            viewModel?.getPipeline()?.subtype = PipelineConstants.PipelineSubtype.PROJECT
            opportunitiesRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_attach_money_black_2,
                0,
                0,
                0
            )
            projectsRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_bag_black_2,
                0,
                R.drawable.ic_check_accent,
                0
            )
            itemsRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_task_list_black_2,
                0,
                0,
                0
            )

            // Projects force tracking off through the same listener.
            if (trackingToggle.isChecked) {
                trackingToggle.toggle()
            }
        }

        itemsRow.setOnClickListener {
            viewModel?.getPipeline()?.subtype = PipelineConstants.PipelineSubtype.ITEM
            opportunitiesRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_attach_money_black_2,
                0,
                0,
                0
            )
            projectsRow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bag_black_2, 0, 0, 0)
            itemsRow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_task_list_black_2,
                0,
                R.drawable.ic_check_accent,
                0
            )

            // Items also force tracking off.
            if (trackingToggle.isChecked) {
                trackingToggle.toggle()
            }
        }

        // This is the only place the screen writes isRevenue.
        trackingToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.getPipeline()?.isRevenue = isChecked
        }

        nextButton.setOnClickListener {
            // Records that the user finished the settings step of guided pipeline creation before
            // leaving the screen.
            analyticsTracker.trackFunnelStepComplete(
                "mobile_pipeline_guided_creation",
                "enter_settings"
            )

            PipelineSettingsFragmentDirections
                .actionToPipelineStages()
                .run(::navigateTo)
        }

        // Preselect the current subtype's row; opportunities when none is set
        when (viewModel?.getPipeline()?.subtype) {
            // performClick runs the row listeners, which are already attached, so preselecting
            // also rewrites the revenue flag. For example, a stored PROJECT pipeline with
            // isRevenue true ends with the switch off and isRevenue false.
            PipelineConstants.PipelineSubtype.PROJECT -> projectsRow.performClick()
            PipelineConstants.PipelineSubtype.ITEM -> itemsRow.performClick()
            else -> opportunitiesRow.performClick()
        }
    }

    companion object {
        fun newInstance(): PipelineSettingsFragment {
            return PipelineSettingsFragment()
        }
    }
}
