/*
 * Shows one template stage as a nested list: each bind gives the inner RecyclerView a new adapter
 * built from the view model's title and hideChevron flag, plus a new layout manager.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.pipelines.adapters.TemplatePreviewStageRecyclerAdapter
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewStageItemViewModel

class TemplatePreviewStageItemViewHolder(itemView: View) : BaseItemViewHolder<TemplatePreviewStageItemViewModel>(itemView) {

    private val stageRV = itemView.findViewById<RecyclerView>(R.id.rv_stage)

    override fun configureView(viewModel: TemplatePreviewStageItemViewModel) {

        // A recycled holder gets a fresh adapter instead of updating the old one, so nothing
        // carries over from its previous view model.
        stageRV.adapter = TemplatePreviewStageRecyclerAdapter(viewModel.title, viewModel.hideChevron)
        stageRV.layoutManager = CustomLinearLayoutManager(itemView.context)

    }

}
