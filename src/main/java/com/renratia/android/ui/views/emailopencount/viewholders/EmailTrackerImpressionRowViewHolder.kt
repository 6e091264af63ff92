/*
 * Binds one impression row: the message depends on whether the record is an open or a click, and
 * the date text comes from the view model, formatted with the row's context.
 */
package com.renratia.android.ui.views.emailopencount.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.views.emailopencount.viewmodels.EmailTrackerImpressionViewModel
import com.renratia.android.utils.constants.ActivityLogType

class EmailTrackerImpressionRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val impressionTV: TextView = itemView.findViewById(R.id.tv_info)
    private val dateTV: TextView = itemView.findViewById(R.id.tv_date)

    fun bind(viewModel: EmailTrackerImpressionViewModel) {
        val impressionModel = viewModel.impressionModel
        // Open events name the recipient, click events name the subject, and any other activity
        // type leaves the row text empty.
        val text = when (impressionModel.activityType) {
            ActivityLogType.EMAIL_OPEN_EVENT -> itemView.context.getString(R.string.email_open_event, impressionModel.recipientName)
            ActivityLogType.EMAIL_CLICK_EVENT -> itemView.context.getString(R.string.email_click_event, impressionModel.subject)
            else -> ""
        }
        impressionTV.text = text
        dateTV.text = viewModel.getDate(itemView.context)
    }
}
