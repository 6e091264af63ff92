/*
 * Binds a pipeline stage header cell in the draggable grid. configureView acts only on a
 * PipelineGridHeaderViewModel and ignores any other view model. The stage name and chevron are set
 * once, then stageCount, stageValue and stageVisibility are observed so their views update on each
 * change. The name's width is capped from the screen width so the count fits beside it.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridHeaderViewModel
import com.renratia.android.utils.ViewUtil

class PipelineGridHeaderViewHolder(itemView: View, handleResId: Int): BaseGridViewHolder(itemView, handleResId) {


    private var stageNameTv: TextView
    private var stageCountTv: TextView
    private var stageValueTv: TextView
    private var stageChevron: ImageView

    init {
        stageNameTv = itemView.findViewById(R.id.stage_name_tv)
        stageCountTv = itemView.findViewById(R.id.stage_count_tv)
        stageValueTv = itemView.findViewById(R.id.stage_value_tv)
        stageChevron = itemView.findViewById(R.id.stage_chevron_iv)
    }

    /**
     * Any view model that is not a PipelineGridHeaderViewModel falls through the when and leaves
     * the views unchanged.
     */
    override fun configureView(baseViewModel: BaseItemViewModel) {
        when( baseViewModel ) {
            is PipelineGridHeaderViewModel -> {

                configureStageName(baseViewModel)
                configureChevron(baseViewModel)

                // observeForever takes no lifecycle owner, so each call to configureView adds
                // another observer that writes into these views.
                baseViewModel.stageCount.observeForever {
                    // "%s" formats whatever the count holds, so a count of 12 shows as "12".
                    stageCountTv.text = String.format("%s", it)
                }

                baseViewModel.stageValue.observeForever {
                    stageValueTv.text = it
                }

                baseViewModel.stageVisibility.observeForever {
                    // INVISIBLE, unlike GONE, keeps the value's space in the layout when it is
                    // hidden.
                    stageValueTv.visibility = if(it) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    private fun configureStageName(pipelineGridHeaderViewModel: PipelineGridHeaderViewModel?) {
        // A null model sets the name text to null.
        stageNameTv!!.text = pipelineGridHeaderViewModel?.stageName

        // Leave room for the stage count next to the name
        val maxWidth = PWApp.context.resources.displayMetrics.widthPixels - (ViewUtil.getViewWidth(stageCountTv) + TITLE_WIDTH_BUFFER)
        stageNameTv!!.maxWidth = maxWidth
    }

    private fun configureChevron(pipelineGridHeaderViewModel: PipelineGridHeaderViewModel) {
        ViewUtil.setVisibility(stageChevron, !pipelineGridHeaderViewModel.shouldHideChevron())
    }

    companion object {
        private const val TITLE_WIDTH_BUFFER = 350
    }


}
