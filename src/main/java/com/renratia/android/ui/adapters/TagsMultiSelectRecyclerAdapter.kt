/*
 * Builds the rows of a tag picker that switches between a view of the current selection and a view
 * of search matches. Every change goes through update, which reads currentState and rebuilds the
 * whole list of view models handed to updateViewModels. setSearchResults sets that state from
 * whether the query is blank. Tapping a result or a chip calls selectTag or deselectTag, which go
 * back to the selection view using the stored suggestions and then tell the listener. The
 * selection lives in _selectedTagModels, which starts as a copy of the constructor list and gets
 * each new pick added at the front.
 */
package com.renratia.android.ui.adapters

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.TagModel
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.viewholders.SearchResultCreateItemViewHolder
import com.renratia.android.ui.viewholders.SearchResultViewHolder
import com.renratia.android.ui.viewmodels.ChipGroupViewModel
import com.renratia.android.ui.viewmodels.ChipViewModel
import com.renratia.android.ui.viewmodels.LoadingSpinnerViewModel
import com.renratia.android.ui.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.viewmodels.SearchResultCreateItemViewModel
import com.renratia.android.ui.viewmodels.SearchResultViewModel

class TagsMultiSelectRecyclerAdapter(context: Context, selected: List<TagModel>, private val onSelectionChangedListener: OnSelectionChangedListener?) : BaseRecyclerAdapter() {

    /**
     * A mutable copy, so picks and removals never change the caller's list. selectedTagModels
     * exposes this same list typed as List, so readers see later changes.
     */
    private val _selectedTagModels = selected.toMutableList()
    val selectedTagModels: List<TagModel>
        get() = _selectedTagModels
    /**
     * Results of the last blank-query search. These are reused whenever a selection change sends
     * the view back to SHOW_SELECTIONS.
     */
    private var suggestedTagModels = ArrayList<TagModel>()
    private var currentState = State.SHOW_SELECTIONS
    /**
     * One header instance shared by every rebuild. It is added only when a non-empty selection is
     * shown alongside unselected tags.
     */
    private val unSelectedSubheader = SectionHeaderViewModel(context.getString(R.string.subheader_unselected_items))

    interface OnSelectionChangedListener {
        fun onSelectionChanged(selected: List<TagModel>)
    }

    private enum class State {
        SHOW_SELECTIONS, SEARCHING
    }

    init {
        unSelectedSubheader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        // Builds the first list with no suggestions. With an empty starting selection this is the
        // empty-state row; otherwise it is the selected header and its chips.
        update(context, listOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item type not listed in the when below is left unbound.
        val viewModel = getViewModels()[position] as BaseItemViewModel

        when (holder.itemViewType) {
            R.layout.row_search_result_item -> {
                val recentSearchViewHolder = holder as SearchResultViewHolder
                recentSearchViewHolder.bind(viewModel as SearchResultViewModel)
            }

            R.layout.row_search_no_results -> {
                val noResultsViewHolder = holder as NoSearchResultsViewHolder
                noResultsViewHolder.bind(viewModel as NoSearchResultsViewModel)
            }

            R.layout.row_search_result_create_item -> {
                val createItemViewHolder = holder as SearchResultCreateItemViewHolder
                createItemViewHolder.bind(viewModel as SearchResultCreateItemViewModel)
            }

            R.layout.row_selected_items -> {
                val selectedChipsViewHolder = holder as ChipGroupViewHolder
                selectedChipsViewHolder.bind(viewModel as ChipGroupViewModel)
            }

            R.layout.row_section_header -> {
                val sectionHeaderViewHolder = holder as SectionHeaderViewHolder
                sectionHeaderViewHolder.configureView(viewModel as SectionHeaderViewModel)
            }
        }
    }

    fun setLoading(context: Context) {
        val listItemsList = mutableListOf<BaseItemViewModel>()
        // Keeps the selected header and chips above the spinner, so picks stay visible while a
        // load is running.
        if (selectedTagModels.size > 0) {
            listItemsList.addAll(createSelectedTags(context, selectedTagModels))
        }
        listItemsList.add(LoadingSpinnerViewModel())
        updateViewModels(listItemsList, true)
    }

    fun setSearchResults(context: Context, query: String, searchResults: List<TagModel>) {
        // A blank query means the results are suggestions, stored and shown under the selection. A
        // non-blank query shows them as search matches with an optional create row.
        if (query.isBlank()) {
            // Remember the search results for if we run another search and are not searching.
            suggestedTagModels = ArrayList(searchResults)
            currentState = State.SHOW_SELECTIONS
        } else {
            currentState = State.SEARCHING
        }
        update(context, searchResults, query)
    }

    private fun selectTag(context: Context, selected: TagModel) {
        currentState = State.SHOW_SELECTIONS

        // Skip tags whose value is already selected
        var addTagToSelectedList = true
        // Matches on value alone and is case-sensitive. Creating "Work" while "Work" is already
        // selected adds nothing, but "work" is still added.
        for (selectedTagModel in selectedTagModels) {
            if (selectedTagModel.value == selected.value) {
                addTagToSelectedList = false
                break
            }
        }

        if (addTagToSelectedList) {
            // Index 0 puts the newest pick first among the chips.
            _selectedTagModels.add(0, selected)
        }

        // Rebuilds from the stored suggestions rather than the current search matches, so any pick
        // ends the search view.
        update(context, suggestedTagModels)

        onSelectionChangedListener?.onSelectionChanged(selectedTagModels)
    }

    private fun deselectTag(context: Context, tagModel: TagModel) {
        currentState = State.SHOW_SELECTIONS
        // remove uses TagModel equality, which matches the instance captured by the tapped chip's
        // listener.
        _selectedTagModels.remove(tagModel)
        update(context, suggestedTagModels)
        onSelectionChangedListener?.onSelectionChanged(selectedTagModels)
    }

    private fun update(context: Context, tagsToDisplay: List<TagModel>, query: String = "") {
        when (currentState) {
            TagsMultiSelectRecyclerAdapter.State.SEARCHING -> {
                //Start with the Create Tag row
                val listItemsList = if (tagsToDisplay.size == 0) {
                    mutableListOf<BaseItemViewModel>(
                            SearchResultCreateItemViewModel(context.getString(R.string.add_tag_with_name, query)).apply {
                                onClickListener = View.OnClickListener { selectTag(context, TagModel(query, query)) }
                            },
                            NoSearchResultsViewModel())
                } else {
                    // The check ignores case: with query "Work" and an existing "work", no create
                    // row is added.
                    val tagAlreadyExists = tagsToDisplay.any { query.equals(it.value, ignoreCase = true) }

                    val searchResults = createSearchResults(context, tagsToDisplay).toMutableList()
                    if (query.isNotBlank() && !tagAlreadyExists)
                        searchResults.add(0, SearchResultCreateItemViewModel(context.getString(R.string.add_tag_with_name, query)).apply {
                            onClickListener = View.OnClickListener { selectTag(context, TagModel(query, query)) }
                        })

                    searchResults
                }

                updateViewModels(listItemsList, true)
            }
            TagsMultiSelectRecyclerAdapter.State.SHOW_SELECTIONS -> {
                //Format of show selected items is:
                //Selected Tags Subheader
                //Selected Tags
                //Unselected Items Subheader
                //Unselected Tags
                val listItemsList = if (selectedTagModels.isEmpty() && tagsToDisplay.isEmpty()) {
                    mutableListOf<BaseItemViewModel>(
                            NoSearchResultsViewModel(
                                    context.getString(R.string.tags_empty_state_title),
                                    context.getString(R.string.tags_empty_state_description)))
                } else if (selectedTagModels.isEmpty()) {
                    createSearchResults(context, tagsToDisplay).toMutableList()
                } else {

                    val listItems = createSelectedTags(context, selectedTagModels)
                    // Filters with contains, which uses TagModel equality rather than selectTag's
                    // value check. A suggestion equal to a selected tag is therefore dropped from
                    // the unselected rows.
                    val unselectedItems = tagsToDisplay.filterNot { selectedTagModels.contains(it) }
                    if (unselectedItems.isNotEmpty()) {
                        listItems.add(unSelectedSubheader)
                        listItems.addAll(createSearchResults(context, unselectedItems))
                    }

                    listItems
                }

                updateViewModels(listItemsList, true)
            }
        }
    }

    /**
     * Each row's click selects its own tag, which rebuilds the list as described in selectTag.
     */
    private fun createSearchResults(context: Context, searchResults: List<TagModel>): List<BaseItemViewModel> {
        //Return a list of the corresponding ViewModels
        return searchResults.map { tagModel ->
            SearchResultViewModel(tagModel.value, tagModel.icon).apply {
                onClickListener = View.OnClickListener {
                    selectTag(context, tagModel)
                }
            }
        }
    }

    private fun createSelectedTags(context: Context, selected: List<TagModel>): MutableList<BaseItemViewModel> {
        val chipViewModels = selected.map { tagModel ->
            ChipViewModel(
                tagModel.value,
                tagModel.icon,
                null,
                View.OnClickListener {
                    deselectTag(context, tagModel)
                },
                false
            )
        }

        val listItemsList = mutableListOf<BaseItemViewModel>()
        // The header text is formatted with the selection size; for example, three tags pass 3
        // into subheader_selected_items.
        val selectedSubheader = SectionHeaderViewModel(context.getString(R.string.subheader_selected_items, selected.size)).apply {
            this.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        }
        listItemsList.add(selectedSubheader)
        // All chips share a single group row, so the selection always takes exactly two list
        // items: the header and the chip group.
        listItemsList.add(ChipGroupViewModel(chipViewModels))

        return listItemsList
    }

}
