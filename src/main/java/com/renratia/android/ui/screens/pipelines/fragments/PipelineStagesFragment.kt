/*
 * Shows the deal stages of the pipeline being built or updated and lets the user rename, delete,
 * add and drag-reorder them. The stage list lives in an activity-scoped
 * PipelinesControllerViewModel: the adapter is built over that list, and every edit is applied to
 * both the adapter and the view model. The views are lateinit, so bind must run before initViews
 * and initializeRecyclerView. The action button checks labels through the adapter before moving on
 * to the post-creation screen.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.viewholders.TextItemViewHolder
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.screens.pipelines.adapters.PipelineStagesRecyclerAdapter
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageItemViewHolder
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.analytics.trackFunnelStepComplete
import com.renratia.android.utils.constants.AppConstants

class PipelineStagesFragment : BaseFragment<PipelinesControllerViewModel>() {

    private lateinit var createBtn: MaterialButton
    private lateinit var addStageBtn: MaterialButton
    private lateinit var stagesRecyclerView: RecyclerView
    private lateinit var root: LinearLayout
    lateinit var stagesRecyclerAdapter : PipelineStagesRecyclerAdapter
    /**
     * Snapshot of the view model's stages taken at view creation; toList gives a separate list, so
     * later adds, deletes or swaps in the view model don't change it.
     */
    private var originalStages: List<DealStageModel> = listOf()
    /**
     * Built lazily and attached in initializeRecyclerView; rows can be dragged up or down, and
     * swiping is turned off by the zero swipe flags.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            ) {
            // Moves one step at a time by swapping the two rows everywhere. For example, dragging
            // row 2 onto row 1 gives source position 1 and target position 2, moves the adapter
            // item from 2 to 1, and swaps stages 2 and 1 in the view model.
            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                if (source is PipelineStageItemViewHolder && target is PipelineStageItemViewHolder) {
                    val sourcePosition = source.adapterPosition
                    val targetPosition = target.adapterPosition
                    source.updatePosition(targetPosition)
                    target.updatePosition(sourcePosition)
                    stagesRecyclerAdapter.onItemMoved(from = sourcePosition, to = targetPosition)
                    viewModel?.swapStages(sourcePosition, targetPosition)
                }
                return true
            }

            override fun getDragDirs(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // TextItemViewHolder rows can never be dragged, and no row can be dragged while
                // there are one or zero stages. A missing view model counts as zero stages.
                return if (viewHolder is TextItemViewHolder || (viewModel?.pipelineStages?.size ?: 0) <= 1) {
                    0
                } else {
                    super.getDragDirs(recyclerView, viewHolder)
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Not needed
            }
        })
    }

    override val layoutId = R.layout.fragment_pipeline_stages

    /**
     * Scoped to the activity, so the other pipeline screens share this instance. It is null when
     * the fragment has no activity.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(PipelinesControllerViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerView()
         // Making a copy of the stages
        originalStages = viewModel?.pipelineStages?.toList() ?: listOf()

    }

    override fun onResume() {
        super.onResume()
        viewModel?.showToolBar(show = true)
    }

    override fun bind(view: View) {
        root = view.findViewById(R.id.root_view)
        createBtn = view.findViewById(R.id.btn_create)
        addStageBtn = view.findViewById(R.id.btn_add_stage)
        stagesRecyclerView = view.findViewById(R.id.rv_pipeline_stages)
    }

    override fun initViews() {
        // Shows an update label only for the UPDATE operation; any other value, or no view model,
        // shows the create label.
        createBtn.text = if(viewModel?.operation == AppConstants.EntityOperationType.UPDATE) getString(R.string.common_update) else getString(R.string.common_create)
        createBtn.setOnClickListener {
            root.clearFocus()
            activity?.let { activity -> KeyboardUtil.hideKeyboard(activity) }
            // Navigation happens only when every stage label passes the adapter's check. The
            // funnel event below is still tracked on every click.
            if(stagesRecyclerAdapter.validateStagesLabels()) {
                navigateTo(
                    PipelineStagesFragmentDirections.actionToPipelinePostCreation()
                )
            }
            analyticsTracker.trackFunnelStepComplete("mobile_pipeline_guided_creation",
                "enter_stages")
        }
        addStageBtn.setOnClickListener {
            root.clearFocus()
            // The adapter is told about the new stage only when the view model returns one.
            viewModel?.addNewStage()?.let { addedItem ->
                stagesRecyclerAdapter.onItemAdded(addedItem)
            }
        }

    }

    private fun initializeRecyclerView() {
        val stages = viewModel?.pipelineStages ?: listOf()
        // The label and delete callbacks pass the adapter position on to the view model, so both
        // must keep the same ordering.
        stagesRecyclerAdapter = PipelineStagesRecyclerAdapter(pipelineStages = stages, onStageLabelSet = { position: Int, label: String ->
            onStageLabelSet(position, label)
        }, onStageDeleted = { position: Int ->
            onStageDeleted(position)
        })
        stagesRecyclerView.adapter = stagesRecyclerAdapter
        stagesRecyclerView.layoutManager = LinearLayoutManager(context)
        // Attached after the adapter is set, so drags work on the populated list.
        itemTouchHelper.attachToRecyclerView(stagesRecyclerView)
    }

    fun onStageLabelSet(position: Int, stageLabel: String) {
        viewModel?.setStageLabel(position, stageLabel)
    }

    fun onStageDeleted(position: Int) {
        viewModel?.deleteStage(position)
    }

    companion object {

        fun newInstance(): PipelineStagesFragment {
            return PipelineStagesFragment()
        }
    }


}
