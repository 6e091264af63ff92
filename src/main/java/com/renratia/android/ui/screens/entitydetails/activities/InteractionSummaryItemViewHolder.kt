/*
 * Binds one interaction summary row in a list by copying three values from its view model into
 * three text views. The views are looked up once when the holder is built, and configureView fills
 * them each time the row is bound.
 */
package com.renratia.android.ui.screens.entitydetails.activities

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

class InteractionSummaryItemViewHolder(itemView: View) : BaseItemViewHolder<InteractionSummaryItemViewModel>(itemView) {
    /**
     * The lookups run in the initializer, so a recycled row is rebound without searching its
     * layout again.
     */
    var interactionsTV: TextView = itemView.findViewById(R.id.interaction_summary_interactions)
    var inactiveDaysTV: TextView = itemView.findViewById(R.id.interaction_summary_inactive_days)
    var lastContactedTV: TextView = itemView.findViewById(R.id.interaction_summary_last_contacted)

    override fun configureView(viewModel: InteractionSummaryItemViewModel) {
        interactionsTV.setText(viewModel.interactionCount)
        lastContactedTV.setText(viewModel.lastInteraction)
        inactiveDaysTV.setText(viewModel.daysInactive)
    }

}
