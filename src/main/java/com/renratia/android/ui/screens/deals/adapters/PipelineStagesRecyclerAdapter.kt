/*
 * Builds the list for editing a pipeline's stages. It holds one editable row per stage, then an
 * add-stage button row, then a footer hint row. Each row is backed by a view model held by the
 * base adapter. The layout resource id doubles as the view type, so creating and binding both
 * switch on that id and hand other types to the base class. Stage view models keep their own list
 * index, so every insert, move or removal renumbers them to match adapter positions.
 */
package com.renratia.android.ui.screens.deals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.ui.common.viewmodels.ButtonItemViewModel
import com.renratia.android.ui.common.viewmodels.FooterHintItemViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.deals.viewholders.PipelineStageItemViewHolder
import com.renratia.android.ui.screens.deals.viewmodels.PipelineStageItemViewModel
import com.renratia.android.utils.extensions.swap

class PipelineStagesRecyclerAdapter(
    private var pipelineStages: List<DealStageModel>,
    private val onAddNewStage: () -> Unit,
    private val onStageLabelSet: (Int, String) -> Unit
): BaseRecyclerAdapter() {

    init {
        // The given stages are turned into view models here, so the list is filled as soon as the
        // adapter exists.
        updatePipelineStages(pipelineStages)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it can be inflated directly; a stage row, for
        // example, inflates view_pipeline_stage.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.view_pipeline_stage ->
                PipelineStageItemViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.view_pipeline_stage ->
                (viewHolder as PipelineStageItemViewHolder)
                    .configureView(getViewModel(position) as PipelineStageItemViewModel, position)
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    private fun updatePipelineStages(stages: List<DealStageModel>) {
        pipelineStages = stages
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf()
        // Stages get indices 0 to n-1 and are not flagged as new. The button and footer are
        // appended after them, which addPipelineStage relies on.
        pipelineStages.forEachIndexed { index, stage ->
            viewModels.add(PipelineStageItemViewModel(index, stage, false, onStageLabelSet))
        }
        viewModels.add(
            ButtonItemViewModel(
                R.string.pipelines_creation_stage_add,
                onAddNewStage
            )
        )
        viewModels.add(
            FooterHintItemViewModel(
                R.string.pipelines_creation_stages_hint)
        )
        updateViewModels(viewModels, true)
    }

    fun addPipelineStage(stage: DealStageModel) {
        // Inserts just before the button and footer. With 3 stages the list holds 5 items, so the
        // new stage goes to position 3 and is flagged as new.
        val position = viewModels.size - 2
        viewModels.add(position,
            PipelineStageItemViewModel(position, stage, true,
                onStageLabelSet))
        notifyItemInserted(position)
    }

    /**
     * Paired with onViewDetachedFromWindow, this keeps a text watcher on a stage row only while
     * the row is attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PipelineStageItemViewHolder) {
            holder.addTextWatcher()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PipelineStageItemViewHolder) {
            holder.removeTextWatcher()
        }
    }

    override fun getItemCount(): Int {
        return viewModels.size // stages, button & footer
    }

    /**
     * @return true if all pipeline stages labels are valid
     */
    fun validateStagesLabels() = viewModels.all {
        // Rows other than stages always pass, so a list with no stages validates as true.
        if (it is PipelineStageItemViewModel) {
            it.validate()
        } else {
            true
        }
    }

    /**
     * hides/shows the add button and the footer hint in the list
     */
    fun showFooter(show: Boolean) {
        viewModels.forEach {
            when (it) {
                is ButtonItemViewModel ->
                    it.show(show)
                is FooterHintItemViewModel ->
                    it.show(show)
            }
        }
    }

    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // The two entries are exchanged, then every stage is renumbered so its stored index equals
        // its new adapter position.
        viewModels.swap(fromPosition, toPosition)
        viewModels.forEachIndexed { index, viewModel ->
            if (viewModel is PipelineStageItemViewModel) {
                viewModel.updatePosition(index)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun onItemRemoved(position: Int) {
        // After removal, later stages shift down by one. Renumbering keeps their stored indices
        // equal to their positions; for example, removing position 1 gives the old item 2 index 1.
        viewModels.removeAt(position)
        viewModels.forEachIndexed { index, viewModel ->
            if (viewModel is PipelineStageItemViewModel) {
                viewModel.updatePosition(index)
            }
        }
        notifyItemRemoved(position)
    }

}
