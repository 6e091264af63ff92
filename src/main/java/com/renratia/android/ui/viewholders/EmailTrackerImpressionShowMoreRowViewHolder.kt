/*
 * Binds a show-more row for the email-open impressions list, filling its single text view with the
 * description the view model builds from the row's context.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EmailTrackerImpressionShowMoreViewModel

class EmailTrackerImpressionShowMoreRowViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    private val showMoreTv: TextView = itemView.findViewById(R.id.email_open_impression_show_more_tv)

    fun bind(viewModel: EmailTrackerImpressionShowMoreViewModel) {
        showMoreTv.text = viewModel.getDisplayDescription(itemView.context)
    }
}
