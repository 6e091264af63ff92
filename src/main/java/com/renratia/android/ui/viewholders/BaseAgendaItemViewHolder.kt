/*
 * Shared binding for agenda rows. After the generic base holder's configureView, it fills the
 * title and time, shows the upcoming label only when it has text, and shows a tappable
 * related-entity block only when the view model reports one. Subclasses call super and then add
 * their own icon, checkbox or colours.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.AgendaItemViewModel
import com.renratia.android.utils.PWViewUtil

open class BaseAgendaItemViewHolder(itemView: View)
    : BaseItemViewHolder<AgendaItemViewModel>(itemView) {
    override fun configureView(viewModel: AgendaItemViewModel) {
        super.configureView(viewModel)
        titleTV.text = viewModel.title
        timeTV.text = viewModel.eventTimeDescription
        configureUpcomingDescription(viewModel)
        configureRelatedEntityContent(viewModel)
    }

    private fun configureUpcomingDescription(viewModel: AgendaItemViewModel) {
        // Blank counts as absent here, so a null or whitespace-only description hides the label,
        // and the task holder's colouring applies the same test.
        if (!viewModel.upcomingDurationDescription.isNullOrBlank()) {
            PWViewUtil.setVisibility(upcomingTV, true)
            upcomingTV.text = viewModel.upcomingDurationDescription
        } else { PWViewUtil.setVisibility(upcomingTV, false) }
    }

    private fun configureRelatedEntityContent(viewModel: AgendaItemViewModel) {
        val canDisplayRelatedEntity = viewModel.hasRelatedEntity()

        // The if-branch fills the entity icon and name and yields the listener. The else-branch
        // yields null, so a row without an entity loses any listener left from its previous item.
        val onClickListener = if (canDisplayRelatedEntity) {
            relatedEntityIV.setImageResource(viewModel.getRelatedEntityDrawableIcon())
            relatedEntityTV.text = viewModel.getRelatedEntityName()
            View.OnClickListener { viewModel.onRelatedEntityClick() }
        } else {
            // Clear click listener for view
            null
        }
        relatedEntityContainer.setOnClickListener(onClickListener)

        // Hide / show based on display possibility
        PWViewUtil.setVisibility(relatedEntityContainer, canDisplayRelatedEntity)
    }

    /**
     * These are public so subclasses such as the task holder can recolour them and set paint flags
     * on them.
     */
    var timeTV: TextView = itemView.findViewById(R.id.agenda_time_tv)
    var titleTV: TextView = itemView.findViewById(R.id.agenda_title_tv)
    var upcomingTV: TextView = itemView.findViewById(R.id.agenda_upcoming_tv)
    var relatedEntityTV: TextView = itemView.findViewById(R.id.task_related_entity_tv)
    var relatedEntityIV: ImageView = itemView.findViewById(R.id.task_related_entity_iv)
    var relatedEntityContainer: LinearLayout = itemView.findViewById(R.id.task_related_entity_container)
}
