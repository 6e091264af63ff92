/*
 * Binds a task row in the agenda. It reuses the base holder's text and related-entity binding,
 * then wires an animated checkbox to the view model and recolours the shared text views by state.
 * The base fields titleTV, timeTV and upcomingTV must already be bound before applyFormatting
 * restyles them.
 */
package com.renratia.android.ui.screens.agenda.viewholders

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaTaskItemViewModel
import com.renratia.android.ui.views.AnimatedCheckBox
import com.renratia.android.utils.ViewUtil

class AgendaTaskItemViewHolder(itemView: View) :
    BaseAgendaItemViewHolder(itemView) {

    private var agendaItemCheckbox: AnimatedCheckBox = itemView.findViewById(R.id.agenda_task_checkbox)

    /**
     * This is an overload taking the task view model, not an override, so callers must pick it for
     * task rows to get the checkbox and formatting.
     */
    fun configureView(viewModel: AgendaTaskItemViewModel) {
        super.configureView(viewModel)
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not report a change to the previous or current view model.
        agendaItemCheckbox.setOnCheckedChangeListener(null)
        agendaItemCheckbox.setChecked(viewModel.isCompleted())
        agendaItemCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckedChanged(
                isChecked
            )
        }
        applyFormatting(viewModel)
    }

    private fun applyFormatting(viewModel: AgendaTaskItemViewModel) {
        var textColor = ContextCompat.getColor(itemView.context, R.color.black_3)
        var secondaryTextColor =
            ContextCompat.getColor(itemView.context, R.color.black_3_percent_64)
        // The colours are decided in sequence, so a task that is both overdue and completed ends
        // up with the faded completed colour, because that check runs later.
        if (viewModel.isOverdue()) {
            textColor = ContextCompat.getColor(itemView.context, R.color.red_7)
            secondaryTextColor = textColor
        }

        if (viewModel.isCompleted()) {
            textColor = ContextCompat.getColor(itemView.context, R.color.black_3_percent_32)
            secondaryTextColor = textColor
            ViewUtil.applyPaintFlag(titleTV, Paint.STRIKE_THRU_TEXT_FLAG)
        } else {
            // The strike-through is removed explicitly because a recycled holder may still carry
            // it from a completed task.
            ViewUtil.removePaintFlag(titleTV, Paint.STRIKE_THRU_TEXT_FLAG)
        }
        if (!viewModel.getUpcomingDurationDescription().isNullOrBlank()) {
            val upcomingColor = ContextCompat.getColor(itemView.context, R.color.red_7)
            upcomingTV.setTextColor(upcomingColor)
        }

        timeTV.setTextColor(secondaryTextColor)
        titleTV.setTextColor(textColor)
    }
}
