/*
 * Binds the Quickbooks row: the right-hand text shows the view model's count, with a fixed
 * Quickbooks label and icon. The texts are set directly on every bind, so a reused holder shows
 * nothing from its earlier row.
 */
package com.renratia.android.ui.screens.entity.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class QuickbooksItemViewHolder(itemView: View) : BaseItemViewHolder<QuickbooksItemViewModel>(itemView) {

    private val iconIV = itemView.findViewById<ImageView>(
        R.id.iv_icon
    )

    private val contentTV = itemView.findViewById<TextView>(
        R.id.tv_content
    )

    private val rightTV = itemView.findViewById<TextView>(
        R.id.tv_date
    )

    override fun configureView(viewModel: QuickbooksItemViewModel) {
        super.configureView(viewModel)


        rightTV.text = viewModel.count.toString()

        contentTV.text = itemView.context.getString(R.string.quickbooks)

        iconIV.setImageResource(R.drawable.ic_quickbooks)
    }
}
