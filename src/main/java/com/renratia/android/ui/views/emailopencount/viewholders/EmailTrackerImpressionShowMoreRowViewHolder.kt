/*
 * Draws the row that lets the user show the hidden impressions or hide them again. The label is
 * set on bind and again after each click, both times read from the view model's isExpanded and
 * numNotDisplayed.
 */
package com.renratia.android.ui.views.emailopencount.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.views.emailopencount.viewmodels.EmailTrackerImpressionShowMoreViewModel

class EmailTrackerImpressionShowMoreRowViewHolder(itemView: View): BaseItemViewHolder<EmailTrackerImpressionShowMoreViewModel>(itemView) {

    private val showMoreTV: TextView = itemView.findViewById(R.id.email_open_impression_show_more_tv)

    override fun configureView(viewModel: EmailTrackerImpressionShowMoreViewModel) {
        configureShowMoreText(viewModel.isExpanded, viewModel.numNotDisplayed)
        // Refreshing the label right after onItemClicked shows whatever state the view model holds
        // after the click without waiting for a rebind.
        showMoreTV.setOnClickListener {
            viewModel.onItemClicked()
            configureShowMoreText(viewModel.isExpanded, viewModel.numNotDisplayed)
        }
    }

    private fun configureShowMoreText(isExpanded: Boolean, numNotDisplayed: Int) {
        // Expanded shows a fixed show-less label; collapsed uses the plural string with the hidden
        // count as both quantity and argument, so 2 hidden rows give the form for 2.
        showMoreTV.text = if (isExpanded) {
            itemView.context.getString(R.string.common_show_less)
        } else {
            itemView.context.resources.getQuantityString(R.plurals.email_open_impression_show_more, numNotDisplayed, numNotDisplayed)
        }
    }

}
