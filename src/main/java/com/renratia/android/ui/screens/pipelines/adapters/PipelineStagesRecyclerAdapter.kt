/*
 * Builds the editable list of deal stages under a fixed header row. Each DealStageModel becomes a
 * PipelineStageItemViewModel whose position is its adapter index: the header is at 0 and stages
 * start at 1. Moves, additions and deletions change the shared viewModels list in place, then send
 * the matching RecyclerView notifications and renumber the rows they affect. A delete passes
 * through onItemRemoved, which reports the adapter position to onStageDeleted before removing the
 * row. When only one stage is left its delete button is hidden, and it comes back when another
 * stage is added.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.TextItemViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineStageItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineStageItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.extensions.swap

class PipelineStagesRecyclerAdapter(
    private var pipelineStages: List<DealStageModel>,
    private val onStageLabelSet: (Int, String) -> Unit,
    private val onStageDeleted: (Int) -> Unit
) : BaseRecyclerAdapter() {

    /**
     * This runs after the constructor properties are assigned, so the callbacks already exist when
     * the view models capture them.
     */
    init {
        updatePipelineStages(pipelineStages)
    }

    /**
     * Stage rows are bound together with their adapter position, and the header row falls through
     * to the base binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.PIPELINE_STAGE) {
            val viewModel = getViewModel(position) as PipelineStageItemViewModel
            (viewHolder as PipelineStageItemViewHolder).configureView(viewModel, position)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    private fun updatePipelineStages(stages: List<DealStageModel>) {
        pipelineStages = stages

        val viewModels = mutableListOf<BaseItemViewModel>()
        // The header takes index 0, so three stages get positions 1, 2 and 3, giving four items in
        // total.
        viewModels.add(TextItemViewModel(R.string.pipelines_creation_stages_header))

        // A row's delete action goes to onItemRemoved rather than straight to onStageDeleted, so
        // the list and the notifications stay in step.
        pipelineStages.forEachIndexed { index, stage ->
            val pipelineViewModel = PipelineStageItemViewModel(
                position = index + 1,
                stage = stage,
                onStageLabelSet = onStageLabelSet,
                onStageDeleted = ::onItemRemoved
            )

            viewModels.add(pipelineViewModel)
        }

        updateViewModels(viewModels, notify = true)
    }

    /**
     * A stage row listens to its text field only while it is attached, and the detach below
     * removes the watcher again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PipelineStageItemViewHolder)
            holder.addTextWatcher()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PipelineStageItemViewHolder)
            holder.removeTextWatcher()
    }

    // Stages plus the header row
    override fun getItemCount() = viewModels.size

    /**
     * Returns false at the first stage that fails validate() and skips the header. With no stages
     * it returns true.
     */
    fun validateStagesLabels(): Boolean {
        viewModels.forEach { viewModel ->
            if (viewModel is PipelineStageItemViewModel && !viewModel.validate()) {
                return false
            }
        }

        return true
    }

    /**
     * Both arguments are adapter positions. After the swap every stage is renumbered to its index,
     * so each shown position keeps matching the row's place.
     */
    fun onItemMoved(from: Int, to: Int) {
        viewModels.swap(from, to)

        viewModels.forEachIndexed { index, viewModel ->
            if (viewModel is PipelineStageItemViewModel) {
                viewModel.updatePosition(index)
            }
        }

        notifyItemMoved(from, to)
    }

    fun onItemAdded(stage: DealStageModel) {
        // The new row goes at the end, so with a header and two stages it gets position 3.
        val startPosition = viewModels.size

        viewModels.add(PipelineStageItemViewModel(
            position = startPosition,
            stage = stage,
            onStageLabelSet = onStageLabelSet,
            onStageDeleted = ::onItemRemoved)
        )

        notifyItemInserted(startPosition)

        // If index 1 holds a stage whose delete button was hidden because it was the only one, the
        // button is shown again now that there are two.
        val secondViewModel = viewModels.getOrNull(1) as PipelineStageItemViewModel?

        if (secondViewModel != null
            && secondViewModel.hideDeleteButton) {
            secondViewModel.hideDeleteButton = false
            notifyItemChanged(1)
        }
    }

    /**
     * The callback receives the adapter position, which counts the header, and it runs before the
     * row is removed.
     */
    private fun onItemRemoved(position: Int) {
        onStageDeleted(position)

        viewModels.removeAt(position)
        notifyItemRemoved(position)

        // A single remaining stage can't be deleted
        if (viewModels.size == 2 && viewModels[1] is PipelineStageItemViewModel) {
            val viewModel = viewModels[1] as PipelineStageItemViewModel
            viewModel.hideDeleteButton = true
            notifyItemChanged(1)
        }

        // Only rows from the removed position onward shift. Removing position 2 of five items
        // moves the old rows 3 and 4 to 2 and 3.
        for (i in position until viewModels.size) {
            val viewModel = viewModels[i]

            if (viewModel is PipelineStageItemViewModel) {
                viewModel.updatePosition(i)
            }
        }

        // This is skipped when the removed row was the last one, because no row sits at or after
        // that position any more.
        if (position >= 0 && position < viewModels.size) {
            notifyItemRangeChanged(position, viewModels.size - position)
        }
    }
}
