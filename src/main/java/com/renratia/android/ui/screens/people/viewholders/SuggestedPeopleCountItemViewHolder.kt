/*
 * Shows the suggested-people count on its row, limiting the text shown for large counts.
 */
package com.renratia.android.ui.screens.people.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.people.viewmodels.SuggestedPeopleCountItemViewModel

class SuggestedPeopleCountItemViewHolder(itemView: View) : BaseItemViewHolder<SuggestedPeopleCountItemViewModel>(itemView) {

    private val countTV = itemView.findViewById<TextView>(R.id.tv_count)

    override fun configureView(viewModel: SuggestedPeopleCountItemViewModel) {
        super.configureView(viewModel)

        // Exactly 1000 becomes "1K", any larger value such as 1500 becomes "+1K", and anything
        // smaller, zero and negatives included, prints as is, so 42 becomes "42".
        countTV.text = when {
            viewModel.count == 1000 -> "1K"
            viewModel.count > 1000 -> "+1K"
            else -> "${viewModel.count}"
        }
    }

}
