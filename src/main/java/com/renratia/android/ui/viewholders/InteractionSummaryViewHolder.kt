/*
 * Binds an interaction summary row: three text views are looked up once when the holder is built,
 * and each configureView call overwrites all three from the view model, so a recycled row keeps no
 * text from its previous item.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.InteractionSummaryViewModel

class InteractionSummaryViewHolder(itemView: View): BaseItemViewHolder<InteractionSummaryViewModel>(itemView) {
    var interactionsTV: TextView = itemView.findViewById(R.id.interaction_summary_interactions)
    var inactiveDaysTV: TextView = itemView.findViewById(R.id.interaction_summary_inactive_days)
    var lastContactedTV: TextView = itemView.findViewById(R.id.interaction_summary_last_contacted)

    override fun configureView(viewModel: InteractionSummaryViewModel) {
        interactionsTV.text = viewModel.interactionCount
        lastContactedTV.text = viewModel.lastInteraction
        inactiveDaysTV.text = viewModel.daysInactive
    }
}
