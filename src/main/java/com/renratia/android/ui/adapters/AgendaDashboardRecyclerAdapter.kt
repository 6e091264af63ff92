/*
 * Caps the dashboard agenda at four rows and splits the incoming items into upcoming items and
 * overdue tasks. setAgendaItems trims the upcoming list and hands it to the base adapter. It then
 * inserts one summary row at the top when there are two or more overdue tasks, and an empty row
 * when nothing is left. getItemViewType, onCreateViewHolder and onBindViewHolder add a loading
 * layout and that overdue layout to the base adapter's types. The stored lists are replaced on
 * each setAgendaItems call, and areTasksOverdue and the empty row read them.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.AgendaItemLoadingViewHolder
import com.renratia.android.ui.viewholders.AgendaOverdueItemViewHolder
import com.renratia.android.ui.viewmodels.AgendaEmptyViewModel
import com.renratia.android.ui.viewmodels.AgendaOverdueItemViewModel
import com.renratia.android.utils.PWAgendaUtil

/**
 * Agenda adapter for the dashboard context
 * Inherits behaviour from Agenda recycler adapter except that it only shows the first 4 items
 */

class AgendaDashboardRecyclerAdapter : AgendaRecyclerAdapter(false, false) {

    private var upcomingItems: MutableList<AgendaItemModel> = mutableListOf()
    private var overdueTasks: List<AgendaItemModel> = emptyList()
    /**
     * Keeps the unfiltered input, so isNothingPlanned is true only when no items arrived at all.
     * This lets the empty row tell that case apart from input that produced no rows.
     */
    private var originalItems: List<AgendaItemModel> = emptyList()
    private val isNothingPlanned: Boolean
        get() = originalItems.isEmpty()

    override val isUpcomingDurationVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return when(viewType) {
            R.layout.row_agenda_overdue_item -> {
                AgendaOverdueItemViewHolder(itemView)
            }
            R.layout.row_entity_loading -> {
                AgendaItemLoadingViewHolder(itemView)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            R.layout.row_agenda_overdue_item -> {
                val viewModel = getViewModel(position) as AgendaOverdueItemViewModel
                (viewHolder as AgendaOverdueItemViewHolder).bind(viewModel)
            }
            R.layout.row_entity_loading -> {
                (viewHolder as AgendaItemLoadingViewHolder).configureView()
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    /**
     * This is true only with two or more overdue tasks. A single overdue task is merged into the
     * upcoming rows instead of getting a summary row.
     */
    fun areTasksOverdue(): Boolean {
       return overdueTasks.size > 1
    }

    override fun createEmptyViewModel() = AgendaEmptyViewModel(isNothingPlanned)

    /**
     * While loading, every position reports the loading layout. Otherwise position 0 is the
     * overdue summary whenever areTasksOverdue is true.
     */
    override fun getItemViewType(position: Int) = when {
        isLoading -> {
            R.layout.row_entity_loading
        }
        position == 0 && areTasksOverdue() -> {
            R.layout.row_agenda_overdue_item
        }
        else -> {
            super.getItemViewType(position)
        }
    }

    private fun setOverdueTaskViewModel(overdueTasks: List<AgendaItemModel>) {
        if (overdueTasks.size > 1) {
            val overdueTaskViewModel = AgendaOverdueItemViewModel(overdueTasks)
            addViewModel(overdueTaskViewModel,0)
        }
    }

    override fun setAgendaItems(originalItems: List<AgendaItemModel>) {
        this.originalItems = originalItems
        upcomingItems = PWAgendaUtil.findUpcomingItems(this.originalItems).toMutableList()
        overdueTasks = PWAgendaUtil.findOverdueTasks(this.originalItems)

        // case where there's only one overdue task
        // just append to top of agenda item
        if (overdueTasks.size == 1) {
            upcomingItems.add(0, overdueTasks[0])
        }

        // One slot is kept for the summary row. Example: with 3 overdue and 6 upcoming, the limit
        // is 3, and the summary row on top makes 4 rows. With 1 overdue and 6 upcoming, the task
        // is put first to make 7, which is cut to 4: the overdue task plus 3 upcoming items.
        val maxNumberOfItemsAllowed = MAX_NUMBER_OF_AGENDA_ITEMS - if (overdueTasks.size > 1) 1 else 0

       if (upcomingItems.size > maxNumberOfItemsAllowed){
           upcomingItems = upcomingItems.subList(0, maxNumberOfItemsAllowed)
       }

        super.setAgendaItems(upcomingItems)
        // This runs after super.setAgendaItems, which gets only the upcoming items, so the summary
        // row lands at position 0 above them.
        setOverdueTaskViewModel(overdueTasks)

        // An empty-state row is added only when no data rows are left after the steps above.
        if (dataSetCount == 0) {
            addViewModel(createEmptyViewModel(), 0)
        }
    }

    companion object {
        private const val MAX_NUMBER_OF_AGENDA_ITEMS = 4
    }
}
