/*
 * Binds one email-open impression row by asking the view model for its description text, built
 * with the row's context, and placing it in the single text view.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EmailTrackerImpressionViewModel

class EmailTrackerImpressionRowViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    private val impressionTv: TextView = itemView.findViewById(R.id.email_open_impression_info_tv)

    fun bind(viewModel: EmailTrackerImpressionViewModel) {
        impressionTv.text = viewModel.getDisplayDescription(itemView.context)
    }
}
