/*
 * Draws the agenda's empty state, with an image, a title and a subtitle from the view model, and
 * makes the root react to taps unless the view model reports that nothing is planned.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AgendaEmptyViewModel

class AgendaEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.agenda_empty_view_root)
    private val emptyIv: ImageView = itemView.findViewById(R.id.agenda_empty_iv)
    private val emptyTitleTv: TextView = itemView.findViewById(R.id.agenda_empty_title)
    private val emptySubtitleTv: TextView = itemView.findViewById(R.id.agenda_empty_subtitle)

    fun bind(viewModel: AgendaEmptyViewModel) {
        emptyIv.setImageResource(viewModel.emptyImageRes)
        emptyTitleTv.text = viewModel.emptyTitle
        emptySubtitleTv.text = viewModel.emptySubtitle
        // With isNothingPlanned true the listener is set to null, so taps do nothing; otherwise
        // each tap calls onClicked. Setting it on every bind means a reused holder never keeps the
        // earlier item's choice.
        container.setOnClickListener(
            if (viewModel.isNothingPlanned) null
            else View.OnClickListener { viewModel.onClicked() }
        )
    }
}
