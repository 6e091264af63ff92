/*
 * Fills a Quickbooks row with a fixed label and icon and shows the model's count in the right-hand
 * text field. The views are looked up once per holder, so configureView only sets values when the
 * holder is reused.
 */
package com.renratia.android.ui.screens.entitydetails.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class QuickbooksItemViewHolder(itemView: View)
    : BaseItemViewHolder<QuickbooksItemViewModel>(itemView) {
    private val iconIV: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)
    private val contentTV = itemView.findViewById<TextView>(R.id.tv_content)
    private val rightTV = itemView.findViewById<TextView>(R.id.tv_date)

    override fun configureView(viewModel: QuickbooksItemViewModel) {
        super.configureView(viewModel)

        rightTV.text = viewModel.count.toString()
        contentTV.text = itemView.context.getString(R.string.quickbooks)
        iconIV.setImageResource(R.drawable.ic_quickbooks)
    }
}
