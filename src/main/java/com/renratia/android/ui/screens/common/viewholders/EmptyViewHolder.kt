/*
 * Binds an empty-state row: the title, subtitle and icon are each hidden when the view model has
 * no value for them. The same holder can also act as a placeholder by collapsing its own height to
 * zero and later restoring it. The one piece of state, defaultHeight, carries the original height
 * across rebinds of a recycled row.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel

class EmptyViewHolder(itemView: View) : BaseItemViewHolder<EmptyViewModel>(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.icon)
    private val titleTv: TextView = itemView.findViewById(R.id.top_description)
    private val subtitleTv: TextView = itemView.findViewById(R.id.bottom_description)

    /**
     * Row height from the layout, recorded on the first placeholder bind; it stays null until
     * then.
     */
    private var defaultHeight: Int? = null

    override fun configureView(viewModel: EmptyViewModel) {
        // Set title text
        titleTv.text = viewModel.topDescription
        titleTv.visibility = if (viewModel.topDescription.isNullOrBlank()) View.GONE else View.VISIBLE

        // Set description text
        subtitleTv.text = viewModel.bottomDescription
        subtitleTv.visibility = if (viewModel.bottomDescription.isNullOrBlank()) View.GONE else View.VISIBLE

        // Set icon
        image.visibility = if (viewModel.icon == null) View.GONE else View.VISIBLE
        viewModel.icon?.let { image.setImageResource(it) }

        // Handle placeholder case
        if (viewModel.isPlaceholder) {
            val layoutParams = itemView.layoutParams
            // Only the first placeholder bind records the height, so a second one doesn't store
            // the collapsed 0. For example, a WRAP_CONTENT height of -2 is kept, and later
            // restored, instead of 0.
            if (defaultHeight == null) defaultHeight = layoutParams.height
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        } else {
            // A row that was never a placeholder has no recorded height, and its layout params are
            // left untouched.
            defaultHeight?.let {
                val layoutParams = itemView.layoutParams
                layoutParams.height = it
                itemView.layoutParams = layoutParams
            }
        }
    }
}
