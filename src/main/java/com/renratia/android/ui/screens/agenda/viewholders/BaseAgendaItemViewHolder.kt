/*
 * Base holder for timed agenda rows. It looks up the shared text, icon and related-entity views
 * once, and configureView fills them from an AgendaItemViewModel. The fields are public mutable
 * properties so subclasses such as the task holder can restyle them after super.configureView has
 * set their text.
 */
package com.renratia.android.ui.screens.agenda.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.ViewUtil

open class BaseAgendaItemViewHolder(itemView: View) : BaseItemViewHolder<AgendaItemViewModel>(itemView) {
    var timeTV: TextView = itemView.findViewById(R.id.agenda_time_tv)
    var titleTV: TextView = itemView.findViewById(R.id.agenda_title_tv)
    var upcomingTV: TextView = itemView.findViewById(R.id.agenda_upcoming_tv)
    var relatedEntityTV: TextView = itemView.findViewById(R.id.task_related_entity_tv)
    var relatedEntityIV: ImageView = itemView.findViewById(R.id.task_related_entity_iv)
    var relatedEntityContainer: LinearLayout = itemView.findViewById(R.id.task_related_entity_container)

    /**
     * Each part is set on every bind, including the hidden or cleared state, so recycled rows
     * never show data from an earlier item.
     */
    override fun configureView(viewModel: AgendaItemViewModel) {
        super.configureView(viewModel)
        titleTV.text = viewModel.getTitle()
        timeTV.text = viewModel.getEventTimeDescription()
        configureUpcomingDescription(viewModel)
        configureRelatedEntityContent(viewModel)
    }

    /**
     * A null or blank description hides the upcoming label instead of showing an empty line.
     */
    private fun configureUpcomingDescription(viewModel: AgendaItemViewModel) {
        if (!viewModel.getUpcomingDurationDescription().isNullOrBlank()) {
            ViewUtil.setVisibility(upcomingTV, true)
            upcomingTV.text = viewModel.getUpcomingDurationDescription()
        } else {
            ViewUtil.setVisibility(upcomingTV, false)
        }
    }

    private fun configureRelatedEntityContent(viewModel: AgendaItemViewModel) {
        val hasRelatedEntity = viewModel.hasRelatedEntity()

        // The icon, name and click action are only set when a related entity exists. Otherwise the
        // listener becomes null, so a recycled row cannot trigger onRelatedEntityClick for an item
        // that has none.
        val relatedEntityClick: View.OnClickListener? = if (hasRelatedEntity) {
            relatedEntityIV.setImageResource(viewModel.getRelatedEntityDrawableIcon())
            relatedEntityTV.text = viewModel.getRelatedEntityName()
            View.OnClickListener { viewModel.onRelatedEntityClick() }
        } else { null }

        relatedEntityContainer.setOnClickListener(relatedEntityClick)
        // The container is shown or hidden with the same flag, so a stale icon and name stay
        // invisible whenever there is no entity.
        ViewUtil.setVisibility(relatedEntityContainer, hasRelatedEntity)

    }

}
