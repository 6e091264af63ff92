/*
 * Binds a suggested-people count into a list row and caps the number shown at a thousand.
 */
package com.renratia.android.ui.screens.people.viewholders

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.people.viewmodels.SuggestedPeopleItemViewModel

class SuggestedPeopleItemViewHolder(itemView: View) : BaseItemViewHolder<SuggestedPeopleItemViewModel>(itemView) {

    private val countTV = itemView.findViewById<TextView>(R.id.tv_count)

    override fun configureView(viewModel: SuggestedPeopleItemViewModel) {
        super.configureView(viewModel)

        // Exactly 1000 shows "1K", anything above shows "+1K", and smaller values print as plain
        // digits; for example 999 gives "999" and 1500 gives "+1K".
        countTV.text = when {
                viewModel.count == 1000 -> "1K"
                viewModel.count > 1000 -> "+1K"
                else -> viewModel.count.toString()
            }
    }
}
