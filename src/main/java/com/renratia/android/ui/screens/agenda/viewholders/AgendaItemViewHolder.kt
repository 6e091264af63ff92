/*
 * Fills a general agenda row: the base holder sets the title, time, upcoming label and related
 * entity, and this subclass then adds the item's icon from getDrawableIcon.
 */
package com.renratia.android.ui.screens.agenda.viewholders

import android.view.View
import android.widget.ImageView
import com.renratia.android.R
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaItemViewModel

class AgendaItemViewHolder(itemView: View) : BaseAgendaItemViewHolder(itemView) {
    private val agendaItemIV: ImageView = itemView.findViewById(R.id.agenda_iv)

    override fun configureView(viewModel: AgendaItemViewModel) {
        super.configureView(viewModel)
        agendaItemIV.setImageResource(viewModel.getDrawableIcon())
    }
}
