/*
 * A dashboard version of the agenda list that shows at most four rows, with completion interaction
 * and comment parsing turned off. setAgendaItems uses AgendaUtil to split the input into upcoming
 * items and overdue tasks. A single overdue task goes first as an ordinary row, while two or more
 * are folded into one grouped row at position 0 that uses up one of the four slots.
 * getItemViewType, onCreateViewHolder and onBindViewHolder route loading rows and the grouped row
 * to this class's own view holders and pass every other row to the superclass. When no rows
 * remain, an empty-state row is inserted.
 */
package com.renratia.android.ui.screens.dashboard.overview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.agenda.AgendaRecyclerAdapter
import com.renratia.android.ui.screens.dashboard.overview.viewholders.AgendaItemLoadingViewHolder
import com.renratia.android.ui.screens.dashboard.overview.viewholders.AgendaOverdueItemViewHolder
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaEmptyViewModel
import com.renratia.android.ui.screens.dashboard.overview.viewmodels.AgendaOverdueItemViewModel
import com.renratia.android.utils.AgendaUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class AgendaDashboardRecyclerAdapter(onItemClicked: (BaseEntityModel) -> Unit) : AgendaRecyclerAdapter(
    shouldAllowCompleteInteraction = false,
    parseComments = false,
    onItemClicked = onItemClicked) {

    companion object {
        /**
         * This cap counts the grouped overdue row as one of the rows.
         */
        private const val MAX_NUMBER_OF_AGENDA_ITEMS = 4
    }

    /**
     * The raw input is kept so the empty state can tell an empty agenda apart from one whose items
     * were all filtered out.
     */
    private var originalItems: List<AgendaItemModel> = emptyList()
    private var overdueTasks: List<AgendaItemModel> = emptyList()
    private var upcomingItems: MutableList<AgendaItemModel> = mutableListOf()

    private val isNothingPlanned get() = originalItems.isEmpty()
    override val isUpcomingDurationVisible = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type doubles as the layout resource to inflate.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            ViewTypeConstants.ENTITY_ITEM_LOADING_VIEW -> {
                AgendaItemLoadingViewHolder(view)
            }
            ViewTypeConstants.AGENDA_OVERDUE_TASK_ITEM -> {
                AgendaOverdueItemViewHolder(view)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ENTITY_ITEM_LOADING_VIEW -> {
                (viewHolder as AgendaItemLoadingViewHolder).configureView()
            }
            ViewTypeConstants.AGENDA_OVERDUE_TASK_ITEM -> {
                // Position 0 holds the grouped model that setOverdueTaskViewModel inserted.
                getViewModel(position).let {
                    (viewHolder as AgendaOverdueItemViewHolder).bind(it as AgendaOverdueItemViewModel)
                }
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    private fun areTasksOverdue(): Boolean {
        // The threshold of more than one matches setAgendaItems, which shows a single overdue task
        // as an ordinary row.
        return overdueTasks.size > 1
    }

    override fun createEmptyViewModel(): AgendaEmptyViewModel {
        return AgendaEmptyViewModel(isNothingPlanned)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // While loading, every position is a loading row.
            isLoading -> ViewTypeConstants.ENTITY_ITEM_LOADING_VIEW
            position == 0 && areTasksOverdue() -> ViewTypeConstants.AGENDA_OVERDUE_TASK_ITEM
            else -> super.getItemViewType(position)
        }
    }

    private fun setOverdueTaskViewModel(overdueTasks: List<AgendaItemModel>) {
        if (overdueTasks.size > 1) {
            val overdueTasksViewModel = AgendaOverdueItemViewModel(overdueTasks)
            addViewModel(overdueTasksViewModel, 0)
        }
    }

    /**
     * Example: with 5 upcoming and 3 overdue, the limit is 3, so 3 upcoming rows plus the grouped
     * row make 4. With 5 upcoming and 1 overdue, the overdue task is put first, making 6, and
     * trimming to 4 keeps it plus 3 upcoming.
     */
    override fun setAgendaItems(items: List<AgendaItemModel>) {
        originalItems = items
        upcomingItems = AgendaUtil.findUpcomingItems(originalItems).toMutableList()
        overdueTasks = AgendaUtil.findOverdueTasks(originalItems)

        if (overdueTasks.size == 1) {
            upcomingItems.add(0, overdueTasks[0])
        }

        // Limit the list to 4 rows; the grouped overdue tasks row takes one of them.
        val limit = MAX_NUMBER_OF_AGENDA_ITEMS - if (overdueTasks.size > 1) 1 else 0
        if (upcomingItems.size > limit) {
            // Keeps only the first limit rows, so any prepended single overdue task always
            // survives.
            upcomingItems = upcomingItems.subList(0, limit)
        }

        super.setAgendaItems(upcomingItems)
        // The grouped row is added after the superclass has taken the upcoming rows, at index 0,
        // which is where getItemViewType expects it.
        setOverdueTaskViewModel(overdueTasks)

        // If items existed but none were upcoming or overdue, isNothingPlanned is false and the
        // empty row reflects that.
        if (dataSetCount == 0) addViewModel(createEmptyViewModel(), 0)
    }
}
