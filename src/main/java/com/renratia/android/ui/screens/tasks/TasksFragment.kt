/*
 * Shows the task list. When tasks are sorted by due date, it pages open tasks and completed tasks
 * as two separate sections; otherwise it defers to the generic entity list behaviour. loadEntities
 * picks which status to fetch next and passes it through loadTasks to the view model. The
 * openTasks and completedTasks observers write the results into the adapter and update the
 * per-section offsets and "all loaded" flags. When a fresh open-tasks page arrives, it triggers
 * the first completed-tasks fetch, so the two sections fill in order. Filter, sort, notification
 * and task-state bus events are received through Otto subscriptions.
 */
package com.renratia.android.ui.screens.tasks

import android.os.Handler
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.toPx
import com.squareup.otto.Subscribe

class TasksFragment : EntityListFragment() {

    /**
     * Each section's offset comes from the adapter's set/append calls. Zero means that section has
     * not received tasks yet, and both being zero marks a fresh load.
     */
    private var openOffset = 0
    private var completedOffset = 0
    private var isDelayed = false
    /**
     * These flags are set when a page of that section comes back empty. They stop further paging
     * of that section until loadEntities resets them.
     */
    private var allOpenTasksLoaded = false
    private var allCompletedTasksLoaded = false

    companion object {
        fun newInstance(): TasksFragment {
            return TasksFragment()
        }
    }

    override val recyclerAdapter: EntityListRecyclerAdapter by lazy {
        TasksRecyclerAdapter(entityType, true, this::onEntityClicked, this::onCreateNewEntity).apply {
            isSortedByDueDate = isSortedByDueDate()
        }
    }

    override fun initializeData() {
        entityType = EntityType.TASK
    }

    private fun isSortedByDueDate() = activeSortParams.sortName == "due_date"

    override fun initRecyclerView() {
        super.initRecyclerView()

        if (isSortedByDueDate()) {
            // Adds 120 converted to pixels as bottom padding in due-date mode, or 0 when there is
            // no context.
            entityListRV?.setPadding(0, 0, 0, context?.toPx(120f)?.toInt() ?: 0)
        }
    }

    override fun loadEntities(offset: Int, reload: Boolean) {
        if (isSortedByDueDate()) {
            // A reload or offset 0 clears both sections and their paging state, so the when below
            // starts again from the first pages.
            if (reload || offset == 0) {
                // Reset and allow infinite scroll again
                openOffset = 0
                completedOffset = 0
                allOpenTasksLoaded = false
                allCompletedTasksLoaded = false

                (recyclerAdapter as TasksRecyclerAdapter).reset()
                viewModel?.let {
                    val params = searchParams
                    // This writes offset 0 into the shared searchParams object itself, not into a
                    // copy.
                    params?.offset = 0
                    it.searchEntities(entityType, params)
                }
            }
            when {
                // On a fresh load, open tasks are fetched first unless the status filter excludes
                // them, in which case completed tasks are fetched. When paging, completed tasks
                // are fetched only while that section is expanded, and open tasks only while it is
                // collapsed. For example, with openOffset 20, completedOffset 5 and the completed
                // section collapsed, the next open page starts at 20.
                openOffset == 0 && completedOffset == 0 && !shouldExcludeStatus(AppConstants.TaskStatus.OPEN) -> {
                    loadTasks(0, AppConstants.TaskStatus.OPEN)
                }
                openOffset == 0 && completedOffset == 0 -> loadTasks(0, AppConstants.TaskStatus.COMPLETED)
                completedOffset > 0 && !allCompletedTasksLoaded && !shouldExcludeStatus(AppConstants.TaskStatus.COMPLETED) && (recyclerAdapter as TasksRecyclerAdapter).isCompletedSectionExpanded -> {
                    recyclerAdapter.setFetchingData(true)
                    loadTasks(completedOffset, AppConstants.TaskStatus.COMPLETED)
                }
                openOffset > 0 && !allOpenTasksLoaded && !shouldExcludeStatus(AppConstants.TaskStatus.OPEN) && !(recyclerAdapter as TasksRecyclerAdapter).isCompletedSectionExpanded -> {
                    recyclerAdapter.setFetchingData(true)
                    loadTasks(openOffset, AppConstants.TaskStatus.OPEN)
                }
            }
        } else {
            super.loadEntities(offset, reload)
        }
    }

    private fun loadTasks(offset: Int, status: AppConstants.TaskStatus) {
        // A copy is taken so the per-section status and offset do not leak into the shared
        // searchParams.
        val params = SearchParams(searchParams)
        params.offset = offset
        params.status = status.value
        viewModel?.searchTasks(status, params)
    }

    override fun observe() {
        super.observe()

        viewModel?.openTasks?.observe(viewLifecycleOwner) { tasks ->
            (recyclerAdapter as TasksRecyclerAdapter?)?.let {
                // Only the first result of a fresh load clears the adapter, so later pages are
                // appended rather than replaced.
                if (openOffset == 0 && completedOffset == 0) {
                    it.clearViewModels()
                }
                if (openOffset == 0) {
                    // When the filter allows only open tasks, completed tasks are never fetched.
                    // Loading therefore ends here, and an empty first page shows the no-results
                    // layout.
                    openOffset = it.setOpenTasks(tasks)
                    if (shouldExcludeStatus(AppConstants.TaskStatus.COMPLETED)) {
                        disableLoading()
                        setActionsVisibility(openOffset != 0)
                        if (openOffset == 0) {
                            it.setEntities(listOf(), searchParams?.isFiltered(entityType) == true, false)
                        }
                    }
                } else {
                    if (tasks.isNotEmpty()) {
                        isDelayed = true
                        // Appending is delayed by 1000 ms, and openOffset only changes when the
                        // callback runs. A loadEntities call before then still sees the old
                        // offset.
                        Handler().postDelayed({
                            disableLoading()
                            isDelayed = false
                            openOffset = it.appendOpenTasks(tasks)
                        }, 1000) //delay timeInMillis
                    } else {
                        disableLoading()
                        allOpenTasksLoaded = true
                    }
                }

                // This chains the first completed-tasks fetch after open tasks arrive when no
                // status filter applies. It repeats on later open pages while completedOffset
                // stays 0.
                if (completedOffset == 0 && !shouldExcludeStatus(AppConstants.TaskStatus.OPEN) &&
                    !shouldExcludeStatus(AppConstants.TaskStatus.COMPLETED)) {
                    loadTasks(0, AppConstants.TaskStatus.COMPLETED)
                }
            }
        }

        viewModel?.completedTasks?.observe(viewLifecycleOwner) { tasks ->
            disableLoading()
            (recyclerAdapter as TasksRecyclerAdapter?)?.let {
                if (openOffset == 0 && completedOffset == 0) {
                    it.clearViewModels()
                }
                if (completedOffset == 0) {
                    // The second argument is whether the open section is still empty.
                    completedOffset = it.setCompletedTasks(tasks, openOffset == 0)
                } else {
                    if (tasks.isNotEmpty()) {
                        completedOffset = it.appendCompletedTasks(tasks)
                    } else {
                        allCompletedTasksLoaded = true
                    }
                }

                // Actions are shown when either section holds tasks.
                setActionsVisibility(openOffset != 0 || completedOffset != 0)

                // If both sections are empty, let the recycler show no results layout
                if (openOffset == 0 && completedOffset == 0) {
                    it.setEntities(listOf(), searchParams?.isFiltered(entityType) == true, false)
                }
            }
        }

        viewModel?.taskUpdateEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                onTaskUpdated(it)
            }
        )
    }

    override fun onEntitiesLoaded(entities: List<BaseEntityModel>) {
        // In due-date mode, results from the generic search are ignored, and the sections are
        // filled only by the two observers above.
        if (!isSortedByDueDate()) {
            super.onEntitiesLoaded(entities)
        }
    }

    private fun onTaskUpdated(entity: BaseEntityModel) {
        // Tasks map to a complete or incomplete operation based on their completed flag; any other
        // entity counts as a plain update.
        handleEntityOperationSuccess(if (entity is TaskModel)
            if (entity.isCompleted) AppConstants.EntityOperationType.COMPLETE_TASK else
                AppConstants.EntityOperationType.INCOMPLETE_TASK else
            AppConstants.EntityOperationType.UPDATE, entity)
    }

    private fun shouldExcludeStatus(status: AppConstants.TaskStatus): Boolean {
        // Without a status filter, no status is excluded. For example, a filter value of 2 or "2"
        // excludes every status whose value is not 2.
        val value = searchParams?.dynamicParameters?.map?.get("status") ?: return false
        // The status filter may be stored either as a number or as its string form
        return if (value is Int) value != status.value else value != status.value.toString()
    }

    // Overridden only to add the @Subscribe annotation
    @Subscribe
    override fun onFilterSelectedEvent(event: FilterSelectionEvent) {
        super.onFilterSelectedEvent(event)
    }

    @Subscribe
    override fun onSortApplyButtonClickedEvent(event: SortApplyButtonClickedEvent) {
        super.onSortApplyButtonClickedEvent(event)
        (recyclerAdapter as TasksRecyclerAdapter).isSortedByDueDate = isSortedByDueDate()
    }

    // Overridden only to add the @Subscribe annotation
    @Subscribe
    override fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        super.onNotificationsCountReceived(event)
    }

    @Subscribe
    fun onTaskStateChanged(event: TaskCompletedStateChangedEvent) {
        // The analytics call reports false when the event carries no task.
        event.taskModel?.let { viewModel?.updateTask(it) }
        analyticsTracker.trackTaskStatusUpdate(event.taskModel?.isCompleted == true)
    }
}
