/*
 * Event row for the agenda. The base holder fills the title, time, upcoming label and related
 * entity first, and then this holder sets the item's own icon.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AgendaItemViewModel

class AgendaItemViewHolder(itemView: View)
    : BaseAgendaItemViewHolder(itemView) {
    var agendaItemIV: ImageView = itemView.findViewById(R.id.agenda_iv)

    override fun configureView(viewModel: AgendaItemViewModel) {
        super.configureView(viewModel)
        agendaItemIV.setImageResource(viewModel.drawableIcon)
    }
}
