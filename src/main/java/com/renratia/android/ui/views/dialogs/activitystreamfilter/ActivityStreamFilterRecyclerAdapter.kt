/*
 * Drives a single-choice list of activity type filters with two display modes. In the selection
 * mode the list is a header, the current choice marked selected, a second header and the other
 * filters sorted by name. In the search mode it holds only the filters whose name contains the
 * query, or one no-results row. Every change, whether from setSelected, search or a row click,
 * first sets the mode and then rebuilds the whole list through update, which passes it to the base
 * adapter. A click stores the new choice, returns to the selection mode and only then tells the
 * listener.
 */
package com.renratia.android.ui.views.dialogs.activitystreamfilter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Holds the full filter list and the current choice; filters is not reassigned anywhere in this
 * class, so each search and each return to selections starts from the full set.
 */
class ActivityStreamFilterRecyclerAdapter(
    context: Context,
    private var filters: List<ActivityTypeFilter>,
    private var selected: ActivityTypeFilter,
    private val onSelectionChangedListener: OnSelectionChangedListener?
) : BaseRecyclerAdapter() {

    private val selectedSubheader =
        SectionHeaderViewModel(context.getString(R.string.subheader_selected_item))
    private val unSelectedSubheader =
        SectionHeaderViewModel(context.getString(R.string.subheader_unselected_items))

    /**
     * Chooses which layout update builds; update reads this field instead of taking it as an
     * argument, so every caller sets it before calling update.
     */
    private var currentState: State = State.SHOW_SELECTIONS

    /**
     * Dividers are set before the first update, so the very first list already shows its headers
     * without dividers.
     */
    init {
        /**
         * Set section header view model dividers
         */
        selectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        unSelectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE

        update(context, filters)
    }

    /**
     * Binds by view type and casts both holder and model to the matching types, so the type a
     * model reports must agree with the holder made for it; other view types are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = viewModels[position]

        when (holder.itemViewType) {
            ViewTypeConstants.SECTION_HEADER_VIEW -> {
                (holder as SectionHeaderViewHolder).configureView(model as SectionHeaderViewModel)
            }

            ViewTypeConstants.NO_SEARCH_RESULTS_VIEW -> {
                (holder as NoSearchResultsViewHolder).bind(model as NoSearchResultsViewModel)
            }

            ViewTypeConstants.ACTIVITY_TYPE_SINGLE_SELECT_ITEM_VIEW -> {
                (holder as ActivityTypeSingleSelectionViewHolder).bind(model as ActivityTypeSelectionItemViewModel)
            }
        }
    }

    /**
     * Switching to the selection mode here drops any active query and shows the full list with the
     * new choice.
     */
    fun setSelected(context: Context, selectedFilter: ActivityTypeFilter) {
        currentState = State.SHOW_SELECTIONS
        selected = selectedFilter

        update(context, filters)
    }

    fun search(context: Context, query: String) {

        // A blank query, whether empty or spaces only, goes back to the selection layout instead
        // of searching for whitespace.
        currentState = if (query.isBlank()) {
            State.SHOW_SELECTIONS
        } else {
            State.SEARCHING
        }

        when (currentState) {
            State.SHOW_SELECTIONS -> {
                update(context, filters)
            }

            State.SEARCHING -> {
                // Matching is a case-insensitive substring test on the display name, and a filter
                // with a null name never matches. Results keep the order of filters and include
                // the current choice as an unselected row.
                val filtered = filters.filter {
                    it.displayName?.contains(query, ignoreCase = true) == true
                }

                update(context, filtered)
            }
        }
    }

    private fun update(
        context: Context,
        filtersToDisplay: List<ActivityTypeFilter>
    ) {
        val viewModels = when (currentState) {
            State.SHOW_SELECTIONS -> {
                // With filters A, B, C and B chosen, this yields: selected header, B marked
                // selected, unselected header, then A and C.
                mutableListOf<BaseItemViewModel>(selectedSubheader).apply {

                    // The chosen row is given no click listener of its own.
                    add(ActivityTypeSelectionItemViewModel(filterType = selected, isSelected = true))

                    add(unSelectedSubheader)

                    // The choice is removed by id rather than by equality, so a different instance
                    // with the same id also drops out. sortedBy places null names before all
                    // others.
                    addAll(
                        filtersToDisplay
                            .filterNot { filter ->
                                filter.id == selected.id
                            }.map { filter ->
                                ActivityTypeSelectionItemViewModel(filterType = filter).apply {
                                    onClickListener = View.OnClickListener {
                                        // Each row captures its own filter, so a click selects
                                        // exactly that filter.
                                        onActivityTypeFilterClicked(context, filter)
                                    }
                                }
                            }.sortedBy {
                                it.displayName
                            }
                    )
                }
            }

            State.SEARCHING -> {
                // An empty match list yields one no-results row instead of an empty list.
                mutableListOf<BaseItemViewModel>().also { list ->
                    if (filtersToDisplay.isEmpty()) {
                        list.add(NoSearchResultsViewModel())
                    } else {
                        list.addAll(
                            filtersToDisplay.map { filter ->
                                ActivityTypeSelectionItemViewModel(filterType = filter).apply {
                                    onClickListener = View.OnClickListener {
                                        onActivityTypeFilterClicked(context, filter)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // The whole list is replaced on each call, and notify = true asks the base adapter to
        // refresh the rows on screen.
        updateViewModels(viewModels, notify = true)
    }

    /**
     * The list is rebuilt from the full filters before the listener runs, so a click made during a
     * search also ends the search, and the new choice is already shown when the listener is
     * called.
     */
    private fun onActivityTypeFilterClicked(
        context: Context,
        filter: ActivityTypeFilter
    ) {
        selected = filter
        currentState = State.SHOW_SELECTIONS

        update(context, filters)

        onSelectionChangedListener?.onSelectionChanged(filter)
    }

    private enum class State {
        SHOW_SELECTIONS,
        SEARCHING
    }

    fun interface OnSelectionChangedListener {
        fun onSelectionChanged(selected: ActivityTypeFilter)
    }
}
