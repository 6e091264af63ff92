/*
 * Binds an empty-agenda row by copying the view model's title and subtitle into two text views,
 * and makes the whole row tappable only when the view model does not report that nothing is
 * planned.
 */
package com.renratia.android.ui.screens.agenda.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaEmptyViewModel

class AgendaEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.agenda_empty_view_root)
    private val emptyTitleTv: TextView = itemView.findViewById(R.id.agenda_empty_title)
    private val emptySubtitleTv: TextView = itemView.findViewById(R.id.agenda_empty_subtitle)

    fun bind(viewModel: AgendaEmptyViewModel) {
        emptyTitleTv.text = viewModel.emptyTitle
        emptySubtitleTv.text = viewModel.emptySubtitle
        // Null clears any listener left on this recycled row from an earlier bind, so taps reach
        // onClicked only in the other empty state.
        container.setOnClickListener(if (viewModel.isNothingPlanned) null else View.OnClickListener { viewModel.onClicked() })
    }
}
