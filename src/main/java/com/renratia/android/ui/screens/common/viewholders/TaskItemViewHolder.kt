/*
 * Binds a task row: configureView fills in the title with the search query bolded, the due date,
 * the selected-sort description and an optional related-entity link. It then sets up the
 * completion checkbox and applies colour and strike-through formatting. Toggling the checkbox
 * reports the change to the view model, updates the task model's isCompleted, posts a
 * TaskCompletedStateChangedEvent on the app's activity bus and reapplies formatting.
 * applyFormatting runs on every bind and every toggle, so styling follows isPastDue and
 * isCompleted.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.views.AnimatedCheckBox
import com.renratia.android.utils.ViewUtil

class TaskItemViewHolder(
    itemView: View,
    clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
    longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?
) : BaseItemViewHolder<TaskFieldViewModel>(itemView, clickListener, longClickListener) {

    private var checkbox = itemView.findViewById<AnimatedCheckBox>(R.id.task_list_view_checkbox)
    private var timeTV = itemView.findViewById<TextView>(R.id.task_time_tv)
    private var titleTV = itemView.findViewById<TextView>(R.id.task_content_tv)
    private var relatedEntityIV = itemView.findViewById<ImageView>(R.id.task_related_entity_iv)
    private var relatedEntityTV = itemView.findViewById<TextView>(R.id.task_related_entity_tv)
    private var relatedEntityContainer =
        itemView.findViewById<LinearLayout>(R.id.task_related_entity_container)
    private var selectedSortContainer =
        itemView.findViewById<LinearLayout>(R.id.entity_row_view_secondary_description_container)
    private var selectedSortDescriptionTv =
        itemView.findViewById<TextView>(R.id.entity_row_view_secondary_description_tv)

    override fun configureView(viewModel: TaskFieldViewModel) {
        val enabled = viewModel.isEnabled

        setTitle(viewModel.content, viewModel.searchQuery)
        setDueDateDescription(viewModel.dueDateDescription)
        configureSelectedSortContent(viewModel)
        configureRelatedEntityContent(viewModel)

        // The old listener is removed before setChecked, so restoring state here cannot reach a
        // listener bound for an earlier item.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.setChecked(viewModel.isCompleted)
        checkbox.isEnabled = enabled

        if (enabled) {
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onTaskCompleted(isChecked)
                applyFormatting(viewModel.isPastDue, viewModel.isCompleted)
                val task = viewModel.taskModel
                task.isCompleted = isChecked
                PWApp.get().getActivityBus().post(TaskCompletedStateChangedEvent(task))
            }
        } else {
            // Because the listener was already cleared above, a disabled row keeps no handler and
            // takes no clicks or focus.
            checkbox.isClickable = false
            checkbox.isFocusable = false
            checkbox.setOnClickListener(null)
        }

        applyFormatting(viewModel.isPastDue, viewModel.isCompleted)
    }

    private fun setTitle(content: String?, searchQuery: String?) {
        // A null query becomes an empty string before it is passed on.
        ViewUtil.boldSubstring(titleTV, content, searchQuery ?: "")
    }

    private fun setDueDateDescription(dueDateDescription: String?) {
        // Null, empty or whitespace-only descriptions hide the time view.
        val hasDueDate = dueDateDescription.isNullOrBlank().not()
        ViewUtil.setVisibility(timeTV, hasDueDate)
        timeTV.text = dueDateDescription
    }

    private fun configureSelectedSortContent(viewModel: TaskFieldViewModel) {
        val shouldShowSelectedSort = viewModel.selectedSortDescription.isNotBlank()
        ViewUtil.setVisibility(selectedSortContainer, shouldShowSelectedSort)
        selectedSortDescriptionTv.text = viewModel.selectedSortDescription
    }

    private fun configureRelatedEntityContent(viewModel: TaskFieldViewModel) {
        val hasRelatedEntity = viewModel.hasRelatedEntity
        ViewUtil.setVisibility(relatedEntityContainer, hasRelatedEntity)

        // The listener is set to null when there is no related entity, so a recycled row cannot
        // keep an earlier item's click handler.
        val clickListener =
            if (hasRelatedEntity) {
                relatedEntityIV.setImageResource(viewModel.relatedEntityDrawableIcon)
                relatedEntityTV.text = viewModel.relatedEntityName
                View.OnClickListener {
                    viewModel.onItemClicked()
                }
            } else {
                null
            }
        relatedEntityContainer.setOnClickListener(clickListener)
    }

    private fun applyFormatting(isPastDue: Boolean, isComplete: Boolean) {
        val black3 = ContextCompat.getColor(itemView.context, R.color.black_3)
        val black64 = ContextCompat.getColor(itemView.context, R.color.black_3_percent_64)
        // Past-due times are red and others dim black. A completed task overrides both with the
        // dim colour, because that branch runs later.
        if (isPastDue) {
            val red7 = ContextCompat.getColor(itemView.context, R.color.red_7)
            timeTV.setTextColor(red7)
        } else {
            timeTV.setTextColor(black64)
        }
        titleTV.setTextColor(black3)
        if (isComplete) {
            titleTV.paintFlags = titleTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            timeTV.setTextColor(black64)
        } else {
            // Setting the flag and then subtracting it clears strike-through whether or not it was
            // set. If the flag is already set, the or leaves the flags unchanged and the
            // subtraction removes it. If it is unset, the or adds it and the subtraction takes it
            // back off.
            titleTV.paintFlags = (titleTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) - Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
