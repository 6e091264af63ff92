/*
 * Binds one overdue agenda row, copying the view model's title and subtitle into the row and
 * sending taps on the row's root layout to the view model.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverdueItemViewModel

class AgendaOverdueItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.agenda_overdue_row_view_root)
    private val titleTv: TextView = itemView.findViewById(R.id.agenda_overdue_title)
    private val subtitleTv: TextView = itemView.findViewById(R.id.agenda_overdue_subtitle)

    fun bind(viewModel: AgendaOverdueItemViewModel) {
        titleTv.text = viewModel.title
        subtitleTv.text = viewModel.subtitle
        // The listener is replaced on every bind, so a recycled row reports clicks to the view
        // model it currently shows.
        container.setOnClickListener { viewModel.onAgendaOverdueItemClick() }
    }
}
