/*
 * Binds a TaskFieldViewModel into a task row and owns the completion checkbox. It hands the title,
 * date, sort and related-entity work to a TaskContentViewHolder built on the same itemView. When
 * the task is enabled, toggling the checkbox writes the new state into the view model and its
 * TaskModel entity. It then re-applies formatting and posts a TaskCompletedStateChangedEvent on
 * the host activity's bus.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.CheckBox
import com.renratia.android.R
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel

/**
 * ViewHolder that displays data from a TaskFieldViewModel within a TaskRowView.
 * When the view model is enabled, a checkbox lets the task be marked as completed.
 */
class TaskRowViewHolder(itemView: View,
                        clickListener: BaseRecyclerAdapter.IOnItemClickListener?,
                        longClickListener: BaseRecyclerAdapter.IOnItemLongClickListener?) : BaseItemViewHolder<TaskFieldViewModel>(itemView, clickListener, longClickListener) {

    private var checkbox: CheckBox = itemView.findViewById(R.id.task_list_view_checkbox)
    /**
     * This shares this row's itemView, so it looks up its views inside the same layout.
     */
    private val taskContentViewHolder = TaskContentViewHolder(itemView)

    override fun configureView(viewModel: TaskFieldViewModel) {
        val enableCompletedCheckbox = viewModel.isEnabled

        taskContentViewHolder.setTitle(viewModel.content)
        taskContentViewHolder.setDueDateDescription(viewModel.dueDateDescription)
        taskContentViewHolder.configureSelectedSortContent(viewModel)
        taskContentViewHolder.configureRelatedEntityContent(viewModel)

        // The old listener is removed before isChecked is restored. Otherwise recycling a row
        // would fire the previous task's listener and post a false completion event.
        checkbox.setOnCheckedChangeListener(null)

        checkbox.isChecked = viewModel.isCompleted
        checkbox.isEnabled = enableCompletedCheckbox

        if (enableCompletedCheckbox) {
            // The toggle handler casts entity to TaskModel and the context to BaseActivity. Either
            // cast throws if the bound objects are of another type.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isCompleted = isChecked
                taskContentViewHolder.applyFormatting(viewModel.isPastDue, viewModel.isCompleted)

                val checkedTaskModel = viewModel.entity as TaskModel
                checkedTaskModel.isCompleted = isChecked

                (itemView.context as BaseActivity).bus.post(
                        TaskCompletedStateChangedEvent(checkedTaskModel))
            }
        } else {
            // With no listener set at the earlier step, a disabled checkbox only shows the stored
            // state and takes no input.
            checkbox.isClickable = false
            checkbox.isFocusable = false
            checkbox.setOnClickListener(null)
        }

        // Formatting runs on every bind, not just on toggle, so a recycled row reflects this
        // task's overdue and completed state.
        taskContentViewHolder.applyFormatting(viewModel.isPastDue, viewModel.isCompleted)
    }
}
