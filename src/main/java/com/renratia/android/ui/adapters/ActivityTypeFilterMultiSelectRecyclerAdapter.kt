/*
 * Backs a multi-select list of activity-type filters: chosen filters appear as removable chips
 * above the remaining choices, and a text search can narrow the choices. Every change goes through
 * update, which rebuilds the whole row list from the current state, the selection and the filters
 * to show, then hands it to updateViewModels. Select, deselect and clear all reset the state to
 * showing selections, rebuild the rows and then notify the listener. currentState,
 * selectedFiltersList and the shared subheader are the state that every rebuild reads.
 */
package com.renratia.android.ui.adapters

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.views.dialogs.activitytypefilter.ActivityTypeItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.views.dialogs.activitytypefilter.ActivityTypeItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ChipGroupViewModel
import com.renratia.android.ui.viewmodels.ChipViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel

class ActivityTypeFilterMultiSelectRecyclerAdapter(
    context: Context,
    selected: List<ActivityTypeFilter>,
    private var filters: List<ActivityTypeFilter>,
    private val onSelectionChangedListener: OnSelectionChangedListener?
) : BaseRecyclerAdapter() {

    /**
     * Holds the selection in display order, with the newest pick first; the listener receives this
     * same list object, not a copy.
     */
    private val selectedFiltersList: MutableList<ActivityTypeFilter> = arrayListOf()
    /**
     * One instance is reused on every rebuild, below the chip group.
     */
    private val unSelectedSubheader = SectionHeaderViewModel(context.getString(R.string.subheader_unselected_items))
    private var currentState: State

    /**
     * currentState must be set before update runs, because update branches on it.
     */
    init {
        selectedFiltersList.addAll(selected)
        currentState = State.SHOW_SELECTIONS
        unSelectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        update(context, this.filters)
    }

    /**
     * Row types are layout ids, so each view holder is paired with its view model by layout; a
     * type that matches no branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position] as BaseItemViewModel
        when (holder.itemViewType) {
            R.layout.row_selected_items -> (holder as ChipGroupViewHolder).bind(viewModel as ChipGroupViewModel)
            R.layout.row_custom_activity_type_item -> (holder as ActivityTypeItemViewHolder).bind(viewModel as ActivityTypeItemViewModel)
            R.layout.row_section_header -> (holder as SectionHeaderViewHolder).configureView(viewModel as SectionHeaderViewModel)
            R.layout.row_search_no_results -> (holder as NoSearchResultsViewHolder).bind(viewModel as NoSearchResultsViewModel)
        }
    }

    /**
     * Picking a result during a search also drops the query, because the state goes back to
     * showing selections. A filter that is already selected is not added again, but the rows are
     * still rebuilt and the listener is still called.
     */
    private fun selectFilter(context: Context, selectedFilter: ActivityTypeFilter) {
        currentState = State.SHOW_SELECTIONS
        if (!selectedFiltersList.contains(selectedFilter)) {
            // Inserting at index 0 puts the newest chip first.
            selectedFiltersList.add(0, selectedFilter)
        }

        update(context, filters)
        onSelectionChangedListener?.onSelectionChanged(selectedFiltersList)
    }

    private fun deselectFilter(context: Context, unSelectedFilter: ActivityTypeFilter) {
        currentState = State.SHOW_SELECTIONS
        // If the filter is not selected, this changes nothing, yet the rows are still rebuilt and
        // the listener is still notified.
        selectedFiltersList.remove(unSelectedFilter)

        update(context, filters)
        onSelectionChangedListener?.onSelectionChanged(selectedFiltersList)
    }

    fun clearFilters(context: Context) {
        currentState = State.SHOW_SELECTIONS
        selectedFiltersList.clear()

        update(context, filters)
        onSelectionChangedListener?.onSelectionChanged(selectedFiltersList)
    }

    /**
     * A query of only spaces counts as blank and restores the full view.
     */
    fun search(context: Context, query: String) {
        when {
            query.isBlank() -> currentState = State.SHOW_SELECTIONS
            else -> currentState = State.SEARCHING
        }

        when (currentState) {
            State.SEARCHING -> {
                // The match is a case-insensitive substring of the display name, so "run" finds
                // "Running". Filters that are already selected are left out by equality here, not
                // by id.
                update(context, filters.filter { it.getDisplayName(context).contains(query, ignoreCase = true) && !selectedFiltersList.contains(it) })
            }

            State.SHOW_SELECTIONS -> {
                update(context, filters)
            }
        }
    }

    private fun update(context: Context, filtersToDisplay: List<ActivityTypeFilter>) {
        when (currentState) {
            State.SEARCHING -> {
                val viewModels = when {
                    // An empty match list becomes a single no-results row rather than an empty
                    // list.
                    filtersToDisplay.isEmpty() -> mutableListOf<BaseItemViewModel>(
                        NoSearchResultsViewModel()
                    )
                    else -> filtersToDisplay.asSequence()
                        .map { filterType ->
                            ActivityTypeItemViewModel(filterType).apply {
                                onClickListener = View.OnClickListener { selectFilter(context, filterType) }
                            }
                        }
                        .toMutableList()
                }
                updateViewModels(viewModels, true)
            }

            State.SHOW_SELECTIONS -> {
                // With no selection, the header, chips and subheader are left out and only the
                // available rows are shown.
                val viewModels = when {
                    selectedFiltersList.isEmpty() -> {
                        createAvailableFilters(context, filtersToDisplay).toMutableList()
                    }
                    else -> (createSelectedFilters(context, selectedFiltersList) + createAvailableFilters(context, filtersToDisplay)).toMutableList()
                }
                updateViewModels(viewModels, true)
            }
        }
    }

    /**
     * Produces three rows: a header carrying the count (three selected filters give a header
     * formatted with 3), a chip group in selection order, and the shared subheader. Tapping a chip
     * deselects its filter.
     */
    private fun createSelectedFilters(context: Context, selectedFilters: List<ActivityTypeFilter>): MutableList<BaseItemViewModel> {
        val chipViewModels = selectedFilters.map { contact ->
            ChipViewModel(
                contact.getDisplayName(context),
                contact.icon,
                null,
                View.OnClickListener { deselectFilter(context, contact) }
            )
        }

        val selectedItemsHeader = SectionHeaderViewModel(context.getString(R.string.subheader_selected_items, selectedFilters.size)).apply {
            dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        }

        return mutableListOf<BaseItemViewModel>(selectedItemsHeader).apply {
            add(ChipGroupViewModel(chipViewModels))
            add(unSelectedSubheader)
        }
    }

    private fun createAvailableFilters(context: Context, filtersToDisplay: List<ActivityTypeFilter>): MutableList<BaseItemViewModel> {
        // Selected filters are excluded by id here, not by equality. The remaining rows are sorted
        // by display name, whereas search results keep the order of filters.
        return filtersToDisplay.asSequence()
            .filterNot { it.id in  selectedFiltersList.map { it.id } }
            .map { filter ->
                ActivityTypeItemViewModel(filter).apply {
                    onClickListener = View.OnClickListener { selectFilter(context, filter) }
                }
            }
            .sortedBy { it.getDisplayName(context) }
            .toMutableList()
    }

    private enum class State {
        SHOW_SELECTIONS,
        SEARCHING
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(selected: List<ActivityTypeFilter>)
    }
}
