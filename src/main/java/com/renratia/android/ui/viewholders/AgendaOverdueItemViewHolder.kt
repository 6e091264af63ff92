/*
 * Binds a summary row for overdue items. The title and subtitle come from the view model, and a
 * tap anywhere on the root layout calls the view model's overdue click handler.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AgendaOverdueItemViewModel

class AgendaOverdueItemViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.agenda_overdue_row_view_root)
    private val titleTv: TextView = itemView.findViewById(R.id.agenda_overdue_title)
    private val subtitleTv: TextView = itemView.findViewById(R.id.agenda_overdue_subtitle)

    fun bind(viewModel: AgendaOverdueItemViewModel) {

        // Handle clicks on the row item
        container.setOnClickListener {
            // The lambda captures the view model passed to this bind, and the listener is replaced
            // on every bind, so a recycled row reports clicks for its current item.
            viewModel.onAgendaOverdueItemClick();
        }

        // Set text for the Title
        titleTv.text = viewModel.title

        // Set text for the subtitle
        subtitleTv.text = viewModel.subtitle
    }
}
