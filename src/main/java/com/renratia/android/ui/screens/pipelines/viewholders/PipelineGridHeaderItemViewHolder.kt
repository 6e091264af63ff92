package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridHeaderViewModel
import com.renratia.android.utils.ViewUtil

/**
 * ViewHolder for the header item that goes at the start of the pipeline grid's stage column.
 */
class PipelineGridHeaderItemViewHolder
    constructor(itemView: View, handleResId: Int): BaseGridItemViewHolder(itemView, handleResId) {

    /** Widgets. */
    private val stageNameTv: TextView = itemView.findViewById(R.id.stage_name_tv)
    private val stageCountTv: TextView = itemView.findViewById(R.id.stage_count_tv)
    private val stageValueTv: TextView = itemView.findViewById(R.id.stage_value_tv)
    private val stageChevron: ImageView = itemView.findViewById(R.id.stage_chevron_iv)

    /** The view model last bound, whose observers are removed before the next one is bound. */
    private var boundViewModel: PipelineGridHeaderViewModel? = null
    private val stageCountObserver = Observer<Int> { stageCount -> stageCountTv.text = "%s".format(stageCount) }
    private val stageValueObserver = Observer<String> { stageValue -> stageValueTv.text  = stageValue }
    // INVISIBLE keeps the value's space, so the header layout does not shift.
    private val stageVisibilityObserver = Observer<Boolean> { isStageVisible -> stageValueTv.visibility = 
        if (isStageVisible) View.VISIBLE else View.INVISIBLE }

    override fun configureView(viewModel: BaseItemViewModel) {

        // Any other view model type leaves the header unchanged.
        if (viewModel is PipelineGridHeaderViewModel) {
            // Stage name.
            configureStageName(viewModel)
            
            // Stage chevron.
            configureChevron(viewModel)

            val stageCount: LiveData<Int> = viewModel.stageCount
            // observeForever is not bound to a lifecycle, so the observers of the view model bound
            // before are removed first. A null count displays as "null".
            boundViewModel?.let {
                it.stageCount.removeObserver(stageCountObserver)
                it.stageValue.removeObserver(stageValueObserver)
                it.stageVisibility.removeObserver(stageVisibilityObserver)
            }
            boundViewModel = viewModel
            stageCount.observeForever(stageCountObserver)
            
            viewModel.stageValue.observeForever(stageValueObserver)
            
            viewModel.stageVisibility.observeForever(stageVisibilityObserver)
        }
    }

    private fun configureStageName(pipelineGridHeaderViewModel: PipelineGridHeaderViewModel?) {

        // Stage name set.
        stageNameTv.text = pipelineGridHeaderViewModel?.stageName

        // Stage name max width: screen width minus the stage count width and a fixed buffer.
        val maxStageNameWidth : Int = PWApp.getContext().resources.displayMetrics.widthPixels -
                (ViewUtil.getViewWidth(stageCountTv) + TITLE_WIDTH_BUFFER)
        // Example: 1080 px screen and 120 px count give 1080 - (120 + 350) = 610 px.
        stageNameTv.maxWidth = maxStageNameWidth
    }

    private fun configureChevron(pipelineGridHeaderViewModel: PipelineGridHeaderViewModel) {

        ViewUtil.setVisibility(stageChevron, !pipelineGridHeaderViewModel.shouldHideChevron())
    }

    companion object {
        /**
         * Raw pixels, since it is subtracted from displayMetrics.widthPixels.
         */
        private const val TITLE_WIDTH_BUFFER = 350
    }
}
