/*
 * Shows an interaction summary in a list row: the three text views are found once when the holder
 * is created, and configureView fills them from the view model on each bind.
 */
package com.renratia.android.ui.screens.entity.activities

import android.view.View
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class InteractionSummaryItemViewHolder(itemView: View): BaseItemViewHolder<InteractionSummaryItemViewModel>(itemView) {
    // region UI Widgets
    private val interactionsTV: TextView = itemView.findViewById(R.id.interaction_summary_interactions)
    private val inactiveDaysTV: TextView = itemView.findViewById(R.id.interaction_summary_inactive_days)
    private val lastContactedTV: TextView = itemView.findViewById(R.id.interaction_summary_last_contacted)
    // endregion

    override fun configureView(viewModel: InteractionSummaryItemViewModel) {
        // All three fields are set on every bind, so a recycled row keeps no text from its
        // previous item.
        interactionsTV.text = viewModel.interactionCount
        lastContactedTV.text = viewModel.lastInteraction
        inactiveDaysTV.text = viewModel.daysInactive
    }
}
