/*
 * Shows a pipeline's stages in a list where the user can drag a stage up or down to reorder it, or
 * drop it on a delete area to remove it, and then press done to move on. The touch callback copies
 * each swap and removal into both the adapter and the activity-scoped view model at the same
 * positions, so the two lists keep the same order. While a drag is active, the done button and the
 * footer are hidden and the delete button is shown. When an existing pipeline is being edited, a
 * hint naming another stage is also shown; clearView brings the normal controls back.
 * originalStages is a snapshot of the stages taken in onViewCreated and is used only to choose
 * which stage the hint names.
 */
package com.renratia.android.ui.screens.deals.fragments

import android.animation.Animator
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.common.viewholders.ButtonItemViewHolder
import com.renratia.android.ui.common.viewholders.FooterHintItemViewHolder
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.deals.PipelinesControllerViewModel
import com.renratia.android.ui.screens.deals.adapters.PipelineStagesRecyclerAdapter
import com.renratia.android.ui.screens.deals.viewholders.PipelineStageItemViewHolder
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackFunnelStepComplete
import javax.inject.Inject

class PipelineStagesFragment : BaseFragment<PipelinesControllerViewModel>() {

    companion object {
        /**
         * Pixel margin for the shrink effect, measured against window Y positions. For example,
         * with the target at y=1500, an item whose top is at y=1300 gives 1300+200 >= 1500, so it
         * shrinks.
         */
        private const val SCALE_ANIMATION_DISTANCE = 200
        fun newInstance() = PipelineStagesFragment()
    }

    @field:Inject
    lateinit var entityRepository: EntityRepository2

    private lateinit var root: LinearLayout

    lateinit var deleteBtn: TextView
    lateinit var deletionHintTV: TextView
    lateinit var deletionLayout: LinearLayout
    lateinit var doneBtn: MaterialButton
    lateinit var stagesRecyclerAdapter: PipelineStagesRecyclerAdapter
    /**
     * Stages are matched against this snapshot with indexOf, which uses equality, so it records
     * where a stage stood before the current edits.
     */
    var originalStages: List<DealStageModel> = emptyList()
    private lateinit var stagesRecyclerView: RecyclerView
    /**
     * Lazy so that the callback, which reads the bound views and the adapter, is built only when
     * initializeRecyclerView attaches it, after bind has run.
     */
    private val itemTouchHelper by lazy {
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            // Adapter position of the dragged item when the drag starts, or 0 if the view holder
            // is null.
            var startPosition: Int = 0
            // Set once the dropped stage is removed, so later frames of the recover animation
            // do not remove again.
            var stageRemoved = false
            // Keeps the shrink animation from being restarted on every draw frame while it is
            // still running.
            var scaleAnimationStarted = false

            val scaleAnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    scaleAnimationStarted = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimationStarted = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Only stage rows are swapped, but true is returned for any pair, so
                // ItemTouchHelper treats the move as done even when a button or footer row was the
                // target.
                if (source is PipelineStageItemViewHolder && target is PipelineStageItemViewHolder) {
                    val oldPosition = source.adapterPosition
                    val newPosition = target.adapterPosition
                    // Both positions are read before anything changes. Each holder takes the
                    // other's position, and then the adapter and the view model swap the same
                    // pair, so dragging row 1 over row 2 swaps indices 1 and 2 in both.
                    source.updatePosition(newPosition)
                    target.updatePosition(oldPosition)

                    stagesRecyclerAdapter.onItemMoved(oldPosition, newPosition)
                    viewModel?.swapStages(oldPosition, newPosition)
                }

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Only the start of a drag is handled here; the end of a drag is handled in
                // clearView.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    startPosition = viewHolder?.absoluteAdapterPosition ?: 0
                    stageRemoved = false
                    PWViewUtil.setVisibility(doneBtn, false)
                    PWViewUtil.setVisibility(deleteBtn, true)
                    stagesRecyclerAdapter.showFooter(false)
                    val isEditing = viewModel?.isEditingPipeline() == true
                    if (isEditing) {
                        val stageAtDeletionPosition: DealStageModel? = viewModel?.pipelineStages?.get(startPosition)
                        // indexOf gives -1 for a stage that is not in the snapshot, and max clamps
                        // that to 0. A new stage is therefore treated like the first stage, and
                        // the hint names originalStages[1]. A stage that was at index 3 names
                        // originalStages[2].
                        val indexInOriginalDataList: Int =
                            Math.max(originalStages.indexOf(stageAtDeletionPosition), 0)
                        // This branch reads index 1, so the snapshot must hold at least two
                        // stages.
                        if (indexInOriginalDataList == 0) {
                            deletionHintTV.text = getString(
                                R.string.pipelines_stage_deletion_hint, originalStages[1].name
                            )
                        } else {
                            deletionHintTV.text =
                                getString(
                                    R.string.pipelines_stage_deletion_hint,
                                    originalStages[indexInOriginalDataList - 1].name
                                )
                        }
                        PWViewUtil.setVisibility(deletionLayout, true)
                    }
                }
            }

            // Runs when the dragged item is released and its animation ends. The footer returns at
            // once, while the button and hint visibility are reset after a 200 ms delay.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                stagesRecyclerAdapter.showFooter(true)
                Handler().postDelayed(
                    {
                        PWViewUtil.setVisibility(doneBtn, true)
                        PWViewUtil.setVisibility(deleteBtn, false)
                        PWViewUtil.setVisibility(deletionLayout, false)
                    },
                    200
                )
            }

            // Returning 0 blocks dragging for the add-button row, the footer hint and any row
            // whenever the view model holds two or fewer stages. Since removal happens only
            // through a drop, this also stops deletion at that point.
            override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return if (viewHolder is ButtonItemViewHolder ||
                    viewHolder is FooterHintItemViewHolder ||
                    (viewModel?.pipelineStages ?: listOf()).count() <= 2
                ) {
                    0
                } else {
                    super.getDragDirs(recyclerView, viewHolder)
                }
            }

            // Runs on every frame of the drag and on every frame of the recover animation after
            // release, when isCurrentlyActive is false.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val itemView = viewHolder.itemView
                val itemViewCenter: Int = getViewYPosition(itemView)
                val isEditingPipeline = (viewModel?.isEditingPipeline() == true)
                // The shrink target is the hint text while editing and the delete button while
                // creating.
                val layoutViewCenter: Int = if (isEditingPipeline) {
                    getViewYPosition(deletionHintTV)
                } else { // creating pipeline
                    getViewYPosition(deleteBtn)
                }

                // The item shrinks when its top comes within the margin of the target and no scale
                // animation is running. It returns to full size when it is released or moves back
                // out of range.
                if ((itemViewCenter + SCALE_ANIMATION_DISTANCE) >= layoutViewCenter &&
                    !scaleAnimationStarted
                ) {
                    viewHolder.itemView.animate()
                        ?.scaleX(0.5f)
                        ?.scaleY(0.5f)
                        ?.setListener(scaleAnimatorListener)
                } else if (!isCurrentlyActive || // item dropped or swiped
                    (itemViewCenter + SCALE_ANIMATION_DISTANCE) < layoutViewCenter
                ) {
                    // browse item and not close to layout
                    viewHolder.itemView.animate()
                        ?.scaleX(1.0f)
                        ?.scaleY(1.0f)
                        ?.setListener(scaleAnimatorListener)
                }

                // A drop counts as a deletion when the item's top is at or below the delete
                // button's top, in both modes. The view model and the adapter remove the same
                // position so that they stay aligned.
                if (!isCurrentlyActive) {
                    // onDrop
                    if (!stageRemoved && itemViewCenter >= getViewYPosition(deleteBtn)) {
                        stageRemoved = true
                        val deletedPosition = viewHolder.adapterPosition
                        viewModel?.removeStage(deletedPosition)
                        stagesRecyclerAdapter.onItemRemoved(deletedPosition)
                    }
                }
            }
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    override val layoutId: Int = R.layout.fragment_pipeline_stages

    /**
     * The view model is scoped to the activity, so other fragments that get it from the same
     * activity share its stage list. It is null when no activity is attached.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it, PipelinesControllerViewModel.Factory(entityRepository))
                    .get(PipelinesControllerViewModel::class.java)
        }
    }

    /**
     * These lateinit views must be assigned here before initViews, the drag callback or the
     * recycler setup reads them.
     */
    override fun bind(view: View) {
        root = view.findViewById(R.id.root_view)
        deletionHintTV = view.findViewById(R.id.tv_hint)
        deletionLayout = view.findViewById(R.id.layout_hint)
        doneBtn = view.findViewById(R.id.btn_done)
        deleteBtn = view.findViewById(R.id.btn_remove)
        stagesRecyclerView = view.findViewById(R.id.rv_pipeline_stages)
    }

    override fun initViews() {
        doneBtn.setOnClickListener {
            root.clearFocus()
            activity?.let { PWKeyboardUtil.hideKeyboard(it) }

            // Navigation happens only if the adapter accepts every stage label, but the funnel
            // step is tracked on every tap, whether or not the labels are valid.
            if (stagesRecyclerAdapter.validateStagesLabels()) {
                val directions =
                    PipelineStagesFragmentDirections.actionToPipelinePostCreation()

                navigateTo(directions)
            }

            trackFunnelStepComplete(
                analyticsTracker = analyticsTracker,
                funnelName = "mobile_pipeline_guided_creation",
                step = "enter_stages"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeRecyclerView()

        // toList makes a separate copy, so later swaps and removals in the view model do not
        // change the snapshot.
        originalStages = viewModel?.pipelineStages?.toList() ?: emptyList()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.showToolBar(true)
    }

    private fun initializeRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        val pipelineStages = viewModel?.pipelineStages ?: listOf()
        stagesRecyclerAdapter = PipelineStagesRecyclerAdapter(
            pipelineStages = pipelineStages,
            addNewPipelineClickListener = { onAddNewStage() },
            pipelineStageLabelListener = { position, label -> onStageLabelSet(position, label) }
        )
        stagesRecyclerView.adapter = stagesRecyclerAdapter
        stagesRecyclerView.layoutManager = linearLayoutManager

        // Attaching the helper is the first access to the lazy value, which builds the callback.
        itemTouchHelper.attachToRecyclerView(stagesRecyclerView)
    }

    internal fun onAddNewStage() {
        // clear focus from current focused stage
        root.clearFocus()
        // The adapter gets a row only when the view model returns a new stage.
        viewModel?.addNewStage()?.let {
            stagesRecyclerAdapter.addPipelineStage(it)
        }
    }

    internal fun onStageLabelSet(position: Int, label: String) {
        viewModel?.setStageLabel(position, label)
    }

    /**
     * Returns the top edge of the view in window coordinates (index 1 of the pair), not its
     * center.
     */
    internal fun getViewYPosition(view: View): Int {
        val locationOnScreen = IntArray(2)
        view.getLocationInWindow(locationOnScreen)
        return locationOnScreen[1]
    }

}
