/*
 * Shows a single-choice list of activity type filters in one of two modes. The sectioned mode
 * shows the current choice under one header and the other filters, sorted by display name, under a
 * second header. The search mode shows a flat list of filters whose display name contains the
 * query, ignoring case. search and setSelected set the mode and rebuild the rows through update.
 * Clicking a filter row goes through onActivityTypeFilterClicked, which stores the choice, returns
 * to the sectioned view of the full list and then notifies the listener.
 */
package com.renratia.android.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.views.dialogs.activitystreamfilter.ActivityTypeSingleSelectionViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.views.dialogs.activitystreamfilter.ActivityTypeSelectionItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel

class ActivityTypeFilterSingleSelectRecyclerAdapter(
        context: Context,
        filters: List<ActivityTypeFilter>,
        private var selected: ActivityTypeFilter,
        private val onSelectionChangedListener: OnSelectionChangedListener?
) : BaseRecyclerAdapter() {
    private var filters: List<ActivityTypeFilter> = filters
    private val selectedSubheader = SectionHeaderViewModel(context.getString(R.string.subheader_selected_item))
    private val unSelectedSubheader = SectionHeaderViewModel(context.getString(R.string.subheader_unselected_items))
    private var currentState = State.SHOW_SELECTIONS

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position] as BaseItemViewModel
        // Each view type is a row layout id, and the view model at the same position is cast to
        // the matching type; any other view type is left unbound.
        when (holder.itemViewType) {
            R.layout.row_activity_type_selection -> (holder as ActivityTypeSingleSelectionViewHolder).bind(viewModel as ActivityTypeSelectionItemViewModel)
            R.layout.row_search_no_results -> (holder as NoSearchResultsViewHolder).bind(viewModel as NoSearchResultsViewModel)
            R.layout.row_section_header -> (holder as SectionHeaderViewHolder).configureView(viewModel as SectionHeaderViewModel)
        }
    }

    /**
     * Runs after the property initializers above, so the headers, filters and currentState already
     * exist when update builds the first list.
     */
    init {
        selectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        unSelectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE

        update(context, this.filters)
    }

    /**
     * Always returns to the sectioned view, so an active search is dropped and the full list is
     * shown again.
     */
    fun setSelected(context: Context, selectedFilter: ActivityTypeFilter) {
        this.currentState = State.SHOW_SELECTIONS
        this.selected = selectedFilter

        update(context, this.filters)
    }

    fun search(context: Context, query: String) {
        // An empty or whitespace-only query counts as no search and shows the full sectioned list.
        this.currentState = if (query.isBlank()) State.SHOW_SELECTIONS else State.SEARCHING

        when (this.currentState) {
            State.SEARCHING -> {
                val searchResults = this.filters.filter {
                    // Matching ignores case, so the query "run" matches a filter named "Running".
                    it.getDisplayName(context).contains(query, true)
                }

                update(context, searchResults)
            }
            State.SHOW_SELECTIONS -> update(context, this.filters)
        }
    }

    private fun update(context: Context, filtersToDisplay: List<ActivityTypeFilter>) {
        when (this.currentState) {
            State.SEARCHING -> {
                // An empty result gives a single no-results row rather than an empty list.
                val viewModels: MutableList<BaseItemViewModel> = if (filtersToDisplay.isEmpty()) {
                    mutableListOf(NoSearchResultsViewModel())
                } else {
                    filtersToDisplay.map { filter ->
                        ActivityTypeSelectionItemViewModel(filter, false).also {
                            it.onClickListener = {
                                // Wrap with another onClick event so we can update search state properly
                                onActivityTypeFilterClicked(context, filter)
                            }
                        }
                    }.toMutableList()
                }

                updateViewModels(viewModels, true)
            }
            State.SHOW_SELECTIONS -> {
                val selectionViewModels: MutableList<BaseItemViewModel> = mutableListOf(selectedSubheader)

                // The selected row is built with true and gets no click listener here.
                selectionViewModels.add(ActivityTypeSelectionItemViewModel(selected, true))
                selectionViewModels.add(unSelectedSubheader)

                // Rows are excluded by id, so the selection appears only once; it still heads the
                // list even if it is not in filters.
                val unselectedViewModels: List<ActivityTypeSelectionItemViewModel> = filtersToDisplay
                        .filter { it.id != selected.id }
                        .map { filter ->
                            ActivityTypeSelectionItemViewModel(filter, false).also { vm ->
                                vm.onClickListener = { onActivityTypeFilterClicked(context, filter) }
                            }
                        }

                // Only the unselected rows are sorted, so the headers stay fixed. For example,
                // filters A, B and C with B selected give: selected header, B, unselected header,
                // A, C.
                selectionViewModels.addAll(unselectedViewModels.sortedBy { it.getDisplayName(context) })

                updateViewModels(selectionViewModels, true)
            }
        }
    }

    private fun onActivityTypeFilterClicked(context: Context, filter: ActivityTypeFilter) {
        this.selected = filter
        // The state is set before update so that the sectioned list is rebuilt from the full
        // filters, not from the search results. The listener is called only after the rebuild.
        this.currentState = State.SHOW_SELECTIONS

        this.update(context, this.filters)
        this.onSelectionChangedListener?.onSelectionChanged(filter)
    }

    private enum class State {
        SHOW_SELECTIONS,
        SEARCHING
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(selected: ActivityTypeFilter)
    }
}
