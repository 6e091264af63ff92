/*
 * Builds the rows of an activity-type filter picker. Normally it shows a header with the selection
 * count, one chip group of the chosen filters and a subheader, followed by the unchosen filters
 * sorted by name; while a query is active it shows only the unchosen filters whose names match.
 * Selecting, deselecting, clearing and searching each set currentState and then rebuild the whole
 * list through update, which hands it to updateViewModels. Selecting, deselecting and clearing
 * then pass the current selection to the listener. Row and chip click listeners call back into
 * selectFilter or deselectFilter, so every tap goes through the same rebuild path.
 */
package com.renratia.android.ui.views.dialogs.activitytypefilter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.ChipItemModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ChipGroupViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * The selected list only seeds the adapter's own selection. Every rebuild starts from filters, and
 * when the listener is null, selection changes are simply not reported.
 */
class ActivityTypeFilterRecyclerAdapter(
    context: Context,
    selected: List<ActivityTypeFilter>,
    private var filters: List<ActivityTypeFilter>,
    private val onSelectionChangedListener: OnSelectionChangedListener?
) : BaseRecyclerAdapter() {

    // selected filter
    private var selectedFilters: MutableList<ActivityTypeFilter> = mutableListOf()

    // un selected subheader
    private val unSelectedSubheader = SectionHeaderViewModel(
        context.getString(R.string.subheader_unselected_items)
    )
    /**
     * update reads this to choose between the full layout and the search-results layout, so each
     * entry point must set it before calling update.
     */
    private var currentState = State.SHOW_SELECTIONS

    init {
        // The elements are copied into the adapter's own mutable list, so later adds and removes
        // do not touch the caller's list.
        selectedFilters.addAll(selected)
        currentState = State.SHOW_SELECTIONS
        // The subheader is created once and reused by every rebuild, so its divider is set here
        // rather than on each build.
        unSelectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        // Builds the first set of rows, so the list is populated before any interaction.
        update(context, filters)
    }


    /**
     * The holder's view type decides which cast is made; a view type not listed here leaves the
     * row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // cast view model
        val viewModel = viewModels[position]
        // bind view model
        when (holder.itemViewType) {
            ViewTypeConstants.SECTION_HEADER_VIEW -> {
                // configure view
                (holder as SectionHeaderViewHolder).configureView((viewModel as SectionHeaderViewModel))
            }
            ViewTypeConstants.CHIP_CONTAINER_ITEM -> {
                // cast holder
                (holder as ChipGroupViewHolder).bind(
                    viewModel as ChipGroupViewModel
                )
            }
            ViewTypeConstants.NO_SEARCH_RESULTS_VIEW -> {
                // cast view holder
                (holder as NoSearchResultsViewHolder).bind(
                    viewModel as NoSearchResultsViewModel
                )
            }
            ViewTypeConstants.ACTIVITY_TYPE_ITEM -> {
                // cast holder
                (holder as ActivityTypeItemViewHolder).bind(
                    viewModel as ActivityTypeItemViewModel
                )
            }
        }
    }

    private fun selectFilter(context: Context, selectedFilter: ActivityTypeFilter) {
        // Picking a search result ends the search, so the rebuild shows the full layout with the
        // new chip instead of the filtered results.
        currentState = State.SHOW_SELECTIONS

        // add to selected filters
        if (!selectedFilters.contains(selectedFilter)) {
            // New picks go to the front, so the most recent chip comes first; the contains check
            // stops a filter from being added twice.
            selectedFilters.add(0, selectedFilter)
        }

        // update to representation
        update(context, filters)

        // call listener
        onSelectionChangedListener?.onSelectionChanged(selectedFilters)
    }

    private fun deselectFilter(context: Context, selectedFilter: ActivityTypeFilter) {
        // set state to show selections
        currentState = State.SHOW_SELECTIONS

        // remove item
        selectedFilters.remove(selectedFilter)

        // update ui
        update(context, filters)

        // call listener
        onSelectionChangedListener?.onSelectionChanged(selectedFilters)
    }

    /**
     * Empties the selection, rebuilds the full layout and reports an empty list to the listener.
     */
    fun clearFilters(context: Context) {
        // set state
        currentState = State.SHOW_SELECTIONS

        // clear filters
        selectedFilters.clear()

        // update
        update(context, filters)

        // call listener
        onSelectionChangedListener?.onSelectionChanged(selectedFilters)
    }

    fun search(context: Context, query: String) {
        // set state
        currentState = when {
            // An empty or whitespace-only query such as "  " counts as blank and returns to the
            // full layout.
            query.isBlank() -> State.SHOW_SELECTIONS
            else -> State.SEARCHING
        }

        // update view state
        when (currentState) {
            State.SEARCHING -> {
                // set entities
                val filtersToDisplay = filters.filter {
                    // Matching is a case-insensitive substring test, so "run" matches "Trail
                    // Running". A null displayName never matches, and already-selected filters are
                    // left out. Results keep the order of filters and are not sorted.
                    it.displayName?.contains(other = query, ignoreCase = true) == true
                            && !selectedFilters.contains(it)
                }

                // update ui
                update(context = context, filtersToDisplay = filtersToDisplay)
            }

            State.SHOW_SELECTIONS -> {
                // show all entities
                update(context, filters)
            }
        }
    }

    private fun update(context: Context, filtersToDisplay: List<ActivityTypeFilter>) {
        when (currentState) {
            State.SEARCHING -> {
                // create view models
                val viewModels: MutableList<BaseItemViewModel> = when {
                    // When nothing matches, a single no-results row replaces the empty list.
                    filtersToDisplay.isEmpty() -> mutableListOf(NoSearchResultsViewModel())
                    else -> filtersToDisplay.map { filter ->
                        ActivityTypeItemViewModel(filter).apply {
                            onClickListener = View.OnClickListener {
                                selectFilter(
                                    context = context,
                                    selectedFilter = filter
                                )
                            }
                        }
                    }.toMutableList()
                }

                updateViewModels(viewModels, true)
            }

            State.SHOW_SELECTIONS -> {
                // create view models
                val viewModels = when {
                    // With nothing selected, the header, chips and subheader are omitted, and only
                    // the available filters are shown.
                    selectedFilters.isEmpty() -> createAvailableFilters(
                        context = context,
                        filtersToDisplay = filtersToDisplay
                    )
                    else -> {
                        (createSelectedFilters(
                            context = context,
                            selectedFilters = selectedFilters
                        ) +
                                createAvailableFilters(
                                    context = context,
                                    filtersToDisplay = filtersToDisplay
                                )).toMutableList()
                    }
                }

                updateViewModels(viewModels, true)
            }
        }
    }


    /**
     * Returns three rows: a header whose title includes the selection count, one chip group
     * holding every selected filter, and the shared unselected subheader.
     */
    private fun createSelectedFilters(
        context: Context,
        selectedFilters: List<ActivityTypeFilter>
    ): MutableList<BaseItemViewModel> {
        // create selected chips
        val selectedItems = selectedFilters
            .map { filter ->
                ChipItemModel(
                    filter.displayName,
                    filter.icon,
                    null,
                    View.OnClickListener {
                        // Tapping a chip removes that filter from the selection and rebuilds the
                        // list.
                        deselectFilter(
                            context = context,
                            selectedFilter = filter
                        )
                    }
                )
            }

        // create header
        val header =
            SectionHeaderViewModel(
                title = context.getString(
                    R.string.subheader_selected_items,
                    selectedFilters.size
                )
            )
        header.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE

        // create view models
        val viewModels = mutableListOf<BaseItemViewModel>(header).apply {
            // add selected items
            add(
                ChipGroupViewModel(chips = selectedItems)
            )

            // add unselected subheader
            add(unSelectedSubheader)
        }

        return viewModels
    }

    /**
     * Drops selected filters by id, gives each remaining row a click that selects it, and sorts by
     * displayName; with sortedBy, null names sort first.
     */
    private fun createAvailableFilters(
        context: Context,
        filtersToDisplay: List<ActivityTypeFilter>
    ): MutableList<BaseItemViewModel> {
        // get ids
        val selectedIds = selectedFilters.map { it.id }

        // filter out selected items
        return filtersToDisplay
            .filter { !selectedIds.contains(it.id) }
            .map { filter ->
                ActivityTypeItemViewModel(filterType = filter).apply {
                    onClickListener = View.OnClickListener {
                        selectFilter(context = context, selectedFilter = filter)
                    }
                }
            }
            .sortedBy { it.displayName }
            .toMutableList()
    }


    /** interface */

    interface OnSelectionChangedListener {
        /**
         * Called after each select, deselect or clear with the adapter's current selection list;
         * search never calls it.
         */
        fun onSelectionChanged(selected: List<ActivityTypeFilter>)
    }


    /** enum */

    private enum class State {
        SHOW_SELECTIONS,
        SEARCHING
    }
}
