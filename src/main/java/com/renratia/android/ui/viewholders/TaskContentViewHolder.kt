/*
 * Binds one task's display fields onto views found in a row layout: the title, the due-date text,
 * a secondary sort description and an optional related-entity area, plus colour and strike-through
 * formatting. It keeps no state beyond the view references, so the caller supplies values on every
 * bind. Because row views are recycled, each setter sets both visibility and content, and
 * applyFormatting sets every colour and the strike-through flag explicitly on each call. That way
 * no style from an earlier task stays on the row.
 */
package com.renratia.android.ui.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.ViewUtil

class TaskContentViewHolder(itemView: View) : BaseItemViewHolder<BaseItemViewModel>(itemView) {

    var timeTV: TextView = itemView.findViewById(R.id.task_time_tv)
    var titleTV: TextView = itemView.findViewById(R.id.task_content_tv)
    var relatedEntityIV: ImageView = itemView.findViewById(R.id.task_related_entity_iv)
    var relatedEntityTV: TextView = itemView.findViewById(R.id.task_related_entity_tv)
    var relatedEntityContainer: LinearLayout = itemView.findViewById(R.id.task_related_entity_container)
    var selectedSortContainer: LinearLayout = itemView.findViewById(R.id.entity_row_view_secondary_description_container)
    var selectedSortDescriptionTv: TextView = itemView.findViewById(R.id.entity_row_view_secondary_description_tv)

    fun setTitle(content: String?) {
        titleTV.text = content
    }

    fun setDueDateDescription(dueDateDescription: String?) {
        // The time view is hidden when the text is null, empty or whitespace-only. The text is
        // still assigned, so a recycled view never shows an old date.
        ViewUtil.setVisibility(timeTV, dueDateDescription.isNullOrBlank().not())
        timeTV.text = dueDateDescription
    }

    fun configureSelectedSortContent(viewModel: TaskFieldViewModel) {
        // A blank sort description hides the whole container rather than showing an empty label.
        ViewUtil.setVisibility(selectedSortContainer, viewModel.selectedSortDescription.isNotBlank())
        selectedSortDescriptionTv.text = viewModel.selectedSortDescription
    }

    fun configureRelatedEntityContent(viewModel: TaskFieldViewModel) {
        ViewUtil.setVisibility(relatedEntityContainer, viewModel.hasRelatedEntity)

        // The listener is null when there is no related entity, so the call at the end of the
        // method also clears any listener left by a previous bind.
        val listener = viewModel.takeIf { viewModel.hasRelatedEntity }?.let {
            View.OnClickListener {
                viewModel.onItemClicked()
            }
        }

        // Icon and name are only set when present. Otherwise the container is already hidden, so
        // leftover values stay out of sight.
        if (viewModel.hasRelatedEntity) {
            relatedEntityIV.setImageResource(viewModel.relatedEntityDrawableIcon)
            relatedEntityTV.text = viewModel.relatedEntityName
        }

        relatedEntityContainer.setOnClickListener(listener)
    }

    /**
     * Completion overrides lateness for the time colour. For example, isPastDue=true and
     * isComplete=false gives red time text, while both true sets red first and then gray below.
     */
    fun applyFormatting(isPastDue: Boolean, isComplete: Boolean) {
        val titleColor = ContextCompat.getColor(itemView.context, R.color.woodsmoke)
        val grayColor = ContextCompat.getColor(itemView.context, R.color.woodsmoke_64_percent)

        if (isPastDue) {
            val redColor = ContextCompat.getColor(itemView.context, R.color.milano_red)
            timeTV.setTextColor(redColor)
        } else {
            timeTV.setTextColor(grayColor)
        }

        // The title colour is reset on every call so the title colour is the same for every row.
        titleTV.setTextColor(titleColor)

        if (isComplete) {
            // Add striked-thru style to the text view
            titleTV.paintFlags = titleTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // This runs after the past-due branch, so a completed task's time text is gray even
            // when it is overdue.
            timeTV.setTextColor(grayColor)
        } else {
            // Remove striked-thru style from the text view
            titleTV.paintFlags = titleTV.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
