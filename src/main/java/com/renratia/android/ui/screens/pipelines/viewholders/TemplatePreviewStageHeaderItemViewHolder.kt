/*
 * Binds a stage header row in the template preview: the view model's title fills the text view and
 * its hideChevron flag decides whether the chevron shows.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewStageHeaderItemViewModel

class TemplatePreviewStageHeaderItemViewHolder(itemView: View) : BaseItemViewHolder<TemplatePreviewStageHeaderItemViewModel>(itemView) {

    private val titleTV = itemView.findViewById<TextView>(R.id.tv_title)
    private val chevronIv = itemView.findViewById<ImageView>(R.id.iv_chevron)

    override fun configureView(viewModel: TemplatePreviewStageHeaderItemViewModel) {
        titleTV.text = viewModel.title
        // GONE rather than INVISIBLE, so a hidden chevron takes no layout space.
        chevronIv.visibility = if (viewModel.hideChevron) View.GONE else View.VISIBLE
    }

}
