/*
 * Shows a task list in two parts: open tasks first, then a completed section header with its
 * completed tasks at the very end of viewModels. Callers load open tasks with setOpenTasks and
 * appendOpenTasks, then completed tasks with setCompletedTasks and appendCompletedTasks; each
 * returns the running count for its part. The openTasks and completedTasks lists keep the models,
 * so completed rows can be re-added on expand and dropped on collapse without fetching them again.
 * When sorting by due date, each task row gets a callback that moves it between the two parts as
 * it is completed or reopened.
 */
package com.renratia.android.ui.screens.tasks

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.ui.screens.base.adapters.SectionAdapterDelegate
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.utils.SubheaderUtils
import com.renratia.android.utils.constants.EntityType

class TasksRecyclerAdapter(entityType: EntityType?, hasSubheaders: Boolean, onEntityClicked: (BaseEntityModel) -> Unit = {}, onCreateNewEntity: () -> Unit = {})
    : EntityListRecyclerAdapter(entityType, hasSubheaders, onEntityClicked, onCreateNewEntity), SectionAdapterDelegate.IViewModelProvider {

    // createCompleteSectionModel also writes this, so creating a header resets the expanded state
    // to the value passed in.
    var isCompletedSectionExpanded = false
    // Chooses which row type createViewModel builds; only due-date rows carry the complete/reopen
    // callback.
    var isSortedByDueDate: Boolean = false

    // Every item is cast to TaskModel when added, so a non-task entity throws ClassCastException.
    private val openTasks = mutableListOf<TaskModel>()
    private val completedTasks = mutableListOf<TaskModel>()

    // Returns the number of open tasks; an empty list returns 0 without passing anything to
    // setEntities.
    fun setOpenTasks(tasks: List<BaseEntityModel>): Int {
        isCompletedSectionExpanded = false
        openTasks.clear()
        if (tasks.isEmpty()) {
            return 0
        }
        tasks.forEach {
            openTasks.add(it as TaskModel)
        }
        setEntities(tasks, false, true)
        return openTasks.size
    }

    // Appends only while the section is collapsed, because then the completed header is the last
    // view model and can be lifted off, the new rows appended, and the header put back last.
    // Otherwise the tasks are ignored and the returned count is unchanged.
    fun appendOpenTasks(tasks: List<BaseEntityModel>): Int {
        if (!isCompletedSectionExpanded) {
            tasks.forEach {
                openTasks.add(it as TaskModel)
            }
            val completedSectionHeaderPosition: Int = getCompletedSectionHeaderPosition()
            var completedTasksSection: BaseItemViewModel? = null
            if (completedSectionHeaderPosition >= 0) {
                completedTasksSection = viewModels[completedSectionHeaderPosition] as BaseItemViewModel
                // The header is known to be last here, so removing lastIndex removes it, and the
                // new size equals its old index for the notification.
                viewModels.removeAt(viewModels.lastIndex)
                notifyItemRemoved(viewModels.size)
            }
            appendEntities(tasks)
            // re-add the completed section header at the end
            if (completedTasksSection != null) {
                viewModels.add(completedTasksSection)
                notifyItemInserted(viewModels.lastIndex)
            }
        }
        return openTasks.size
    }

    fun setCompletedTasks(tasks: List<BaseEntityModel>, expand: Boolean): Int {
        completedTasks.clear()
        if (tasks.isEmpty()) {
            return 0
        }
        tasks.forEach {
            completedTasks.add(it as TaskModel)
        }
        val newViewModels = mutableListOf<BaseItemViewModel>()
        // This must run before the check below, since it sets isCompletedSectionExpanded from
        // expand.
        newViewModels.add(createCompleteSectionModel(expand))
        if (isCompletedSectionExpanded) {
            for (it in tasks) {
                if (it != null) {
                    newViewModels.add(createViewModel(it))
                }
            }
        }
        appendViewModels(newViewModels)
        return completedTasks.size
    }

    fun appendCompletedTasks(tasks: List<BaseEntityModel>): Int {
        tasks.forEach {
            completedTasks.add(it as TaskModel)
        }
        // A collapsed section shows only its header, so the models are just kept for onExpanded to
        // append later.
        if (isCompletedSectionExpanded) {
            appendEntities(tasks)
        }
        return completedTasks.size
    }

    override fun createViewModel(model: BaseEntityModel): BaseItemViewModel {
        if (!isSortedByDueDate) {
            return super.createViewModel(model)
        } else {
            val viewModel = TaskFieldViewModel(model as TaskModel, selectedSortItemViewModel, { task ->
                // Always remove the entry from the list first
                removeViewModel(viewModels.indexOf(task), true)

                // Check if task was completed or reopened
                if (task.isCompleted) {
                    openTasks.remove(task.taskModel)
                    completedTasks.add(0, task.taskModel)

                    // A size of 1 means the completed list was empty before this task, so no
                    // header exists yet and one is added collapsed. If the header exists but is
                    // collapsed, only the lists change.
                    if (completedTasks.size == 1) {
                        // This is the first completed task,
                        // and the completed section does not exist yet
                        appendViewModels(listOf(createCompleteSectionModel(false)))
                    } else if (isCompletedSectionExpanded) {
                        // The completed section already exists and is expanded.
                        // Add this task to the top of the list
                        val position = getCompletedSectionHeaderPosition() + 1
                        viewModels.add(position, task)
                        notifyItemInserted(position)
                    }
                } else {
                    openTasks.add(task.taskModel)

                    completedTasks.remove(task.taskModel)
                    // Find the section header the task belongs under
                    val subheader = SubheaderUtils.getListSubheader(task.taskModel)
                    val headerPosition = viewModels
                            .indexOfFirst { it is SectionHeaderViewModel && it.title == subheader }

                    // With no matching subheader the row stays hidden, though it is already
                    // counted in openTasks.
                    if (headerPosition == -1) {
                        return@TaskFieldViewModel
                    }

                    // The reopened task goes directly under its subheader, at the top of that
                    // group.
                    val position = headerPosition + 1
                    viewModels.add(position, task)
                    notifyItemInserted(position)

                    // Remove the completed section header once no completed tasks are left
                    if (completedTasks.isEmpty()) {
                        // With no completed rows left, nothing follows the header, so it is the
                        // last view model.
                        removeViewModel(viewModels.lastIndex, true)
                    }
                }
            })
            viewModel.isEnabled = true
            viewModel.searchQuery = searchQuery

            return viewModel
        }
    }

    private fun createCompleteSectionModel(expand: Boolean): SectionHeaderViewModel {
        isCompletedSectionExpanded = expand
        return SectionHeaderViewModel(PWApp.get().getString(R.string.subheader_completed), expand, { expand ->
            if (expand != isCompletedSectionExpanded) {
                isCompletedSectionExpanded = expand
                if (expand) {
                    onExpanded()
                } else {
                    onCollapsed()
                }
            }
        })
    }

    private fun onExpanded() {
        // Hide loader to show new items
        isLoading = false
        setFetchingData(false)
        appendEntities(completedTasks)
    }

    private fun onCollapsed() {
        // Completed rows are the last completedTasks.size items after the header; with 10 view
        // models and 3 completed tasks, the first 7 are kept, header included.
        val newList = viewModels.dropLast(completedTasks.size)
        updateViewModels(newList, true)
    }

    private fun getCompletedSectionHeaderPosition(): Int {
        for ((index, item) in viewModels.withIndex()) {
            // Returns the first header whose title matches, or -1 when no completed header has
            // been added.
            if (item is SectionHeaderViewModel && item.title == SubheaderUtils.getCompletedSubheader()) {
                return index
            }
        }
        return -1
    }

    // Clears only the adapter's own state and flags; viewModels is left as it is.
    fun reset() {
        isLoading = false
        setFetchingData(false)
        isCompletedSectionExpanded = false
        openTasks.clear()
        completedTasks.clear()
    }
}
