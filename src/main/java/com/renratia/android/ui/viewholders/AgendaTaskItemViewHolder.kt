/*
 * Agenda row for a task. The base holder binds the shared content, the checkbox mirrors completion
 * and reports user toggles, and applyFormatting recolours the time and title by state, with
 * completion styling winning over overdue because it is applied later.
 */
package com.renratia.android.ui.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AgendaTaskItemViewModel
import com.renratia.android.utils.PWViewUtil

class AgendaTaskItemViewHolder(itemView: View)
    : BaseAgendaItemViewHolder(itemView) {

    var agendaItemCheckbox: CheckBox =
        itemView.findViewById(R.id.agenda_task_checkbox) as CheckBox

    fun configureView(viewModel: AgendaTaskItemViewModel){
        super.configureView(viewModel)
        // The listener is detached before isChecked is set, so restoring the state on a reused row
        // does not call onCheckedChanged.
        agendaItemCheckbox.setOnCheckedChangeListener(null)
        agendaItemCheckbox.isChecked = viewModel.isCompleted
        agendaItemCheckbox.setOnCheckedChangeListener { _, checked ->
            viewModel.onCheckedChanged(checked)
        }
        applyFormatting(viewModel)
    }

    private fun applyFormatting(viewModel: AgendaTaskItemViewModel) {
        var textColor = ContextCompat.getColor(itemView.context, R.color.woodsmoke)
        var timeColor = ContextCompat.getColor(itemView.context, R.color.woodsmoke_64_percent)

        if (viewModel.isOverdue) {
            textColor = ContextCompat.getColor(itemView.context, R.color.milano_red)
            timeColor = textColor
        }

        // Example: a task that is both overdue and completed first gets red, then this block
        // overwrites it with the 32-percent woodsmoke for both title and time and adds the
        // strikethrough.
        if (viewModel.isCompleted){
            textColor = ContextCompat.getColor(itemView.context, R.color.woodsmoke_32_percent)
            timeColor = textColor
            PWViewUtil.applyPaintFlag(titleTV, Paint.STRIKE_THRU_TEXT_FLAG)
        } else {
            PWViewUtil.removePaintFlag(titleTV, Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // The upcoming label turns red only when it has text. When the text is blank, the base
        // holder has already hidden the label.
        if (!viewModel.upcomingDurationDescription.isNullOrBlank()) {
            val milanoRed = ContextCompat.getColor(itemView.context, R.color.milano_red)
            upcomingTV.setTextColor(milanoRed)
        }

        timeTV.setTextColor(timeColor)
        titleTV.setTextColor(textColor)
    }
}
