/*
 * Drives a RecyclerView for picking several tags. It shows either the current selections as chips
 * followed by unselected suggestions, or, while a query is active, the matching results plus a row
 * that creates a tag from the query text. Callers feed data through setSearchResults and
 * setLoading. Taps on rows or chips call selectTag or deselectTag, which change the selected list,
 * redraw against the stored suggestions and notify the listener. Every redraw goes through update,
 * which reads currentState to choose the layout and hands the rows to updateViewModels with notify
 * set.
 */
package com.renratia.android.ui.screens.tagsselection

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.ChipItemModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ChipGroupViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder.SectionHeaderDividerType
import com.renratia.android.ui.screens.common.viewmodels.ChipGroupViewModel
import com.renratia.android.ui.screens.common.viewmodels.LoadingSpinnerItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.tagsselection.viewholders.SearchResultCreateItemViewHolder
import com.renratia.android.ui.screens.tagsselection.viewholders.SearchResultViewHolder
import com.renratia.android.ui.screens.tagsselection.viewmodels.SearchResultCreateItemViewModel
import com.renratia.android.ui.screens.tagsselection.viewmodels.SearchResultViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * The initial selections are copied, and the listener may be null, in which case selection changes
 * are only redrawn.
 */
class TagsMultiSelectRecyclerAdapter(context: Context, selected: List<SearchResultModel>, private val onSelectionChangedListener: OnSelectionChangedListener?) : BaseRecyclerAdapter() {

    @Suppress("PropertyName")
    private val _selectedTagModels = selected.toMutableList()
    /**
     * Returns the same backing list rather than a snapshot, so later additions and removals show
     * through any reference a caller keeps, including the one handed to the listener.
     */
    val selectedTagModels: List<SearchResultModel>
        get() = _selectedTagModels

    /**
     * Private [State] enum class to track different UI states
     */
    private enum class State {
        SHOW_SELECTIONS, SEARCHING
    }

    interface OnSelectionChangedListener {
        /**
         * Invoked after every select and deselect, even when a tap on an already-selected name
         * added nothing.
         */
        fun onSelectionChanged(selected: List<SearchResultModel>)
    }

    /**
     * Private property to track current state of the view
     */
    private var currentState = State.SHOW_SELECTIONS

    /**
     * Private property to maintain a list of suggested tags
     * Used to get back to the original search results if necessary
     */
    private var suggestedTagModels: List<SearchResultModel> = mutableListOf()

    /**
     * Private property for the subheader shown in the event
     * the user has currently selected tags to classify the
     * remaining tags that can be selected
     */
    private val unSelectedSubheader: SectionHeaderViewModel

    /**
     * Builds the reusable unselected subheader once, then draws the first state with no
     * suggestions: only chips if selections were passed in, otherwise the empty-state message.
     */
    init {
        val subheader = context.getString(R.string.subheader_unselected_items)
        unSelectedSubheader = SectionHeaderViewModel(subheader)
        unSelectedSubheader.dividerType = SectionHeaderDividerType.NONE
        update(context, employmentTypeListItems = emptyList())
    }

    /**
     * Override of [BaseRecyclerAdapter.onBindViewHolder] to provide
     * custom [RecyclerView.ViewHolder] binding for the different
     * view types
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the view model at this position matching the holder's view type;
        // view types not listed, such as the loading spinner, get no binding here.
        val viewModel = viewModels[position]
        when (holder.itemViewType) {
            ViewTypeConstants.SEARCH_RESULT_VIEW -> (holder as SearchResultViewHolder).bind(viewModel as SearchResultViewModel)
            ViewTypeConstants.SEARCH_RESULT_CREATE_ITEM_VIEW -> (holder as SearchResultCreateItemViewHolder).bind(viewModel as SearchResultCreateItemViewModel)
            ViewTypeConstants.CHIP_CONTAINER_ITEM -> (holder as ChipGroupViewHolder).bind(viewModel as ChipGroupViewModel)
            ViewTypeConstants.SECTION_HEADER_VIEW -> (holder as SectionHeaderViewHolder).configureView(viewModel as SectionHeaderViewModel)
            ViewTypeConstants.NO_SEARCH_RESULTS_VIEW -> (holder as NoSearchResultsViewHolder).bind(viewModel as NoSearchResultsViewModel)
        }
    }

    /**
     * Method to show loading spinner view overriding existing
     * view models w/spinner.  In the event there are selected items
     * they are preserved.
     */
    fun setLoading(context: Context) {
        val loadingListItems: MutableList<BaseItemViewModel> = mutableListOf()
        // Keeps the selected chips on screen above the spinner, so a reload does not hide the
        // current selection.
        if (selectedTagModels.isNotEmpty()) {
            loadingListItems.addAll(createSelectedTags(context, tagModels = selectedTagModels))
        }
        loadingListItems.add(LoadingSpinnerItemViewModel())
        updateViewModels(loadingListItems, notify = true)
    }

    fun setSearchResults(context: Context, query: String?, searchResults: List<SearchResultModel>) {
        // A null or blank query means suggestion mode, and only then are the results stored as
        // suggestedTagModels; results for a typed query are never stored, so selecting or
        // deselecting later redraws against the last suggestions.
        currentState = if (query.isNullOrBlank()) {
            suggestedTagModels = searchResults.toMutableList()
            State.SHOW_SELECTIONS
        } else {
            State.SEARCHING
        }
        update(context, searchResults, query)
    }

    /**
     * Private method to set the state of show selections and update the view
     */
    private fun selectTag(context: Context, tagModel: SearchResultModel) {
        currentState = State.SHOW_SELECTIONS

        // Duplicates are detected by name only, so a tag created from the query with the same name
        // as a selected tag is not added twice.
        if (!selectedTagModels.any { item -> item.name == tagModel.name }) {
            _selectedTagModels.add(0, tagModel)
        }

        // Redraws from the stored suggestions in SHOW_SELECTIONS, so selecting a search result
        // leaves the search view.
        update(context, suggestedTagModels)
        onSelectionChangedListener?.onSelectionChanged(selectedTagModels)
    }

    /**
     * Private method to set the state of show selections and update the view
     */
    private fun deselectTag(context: Context, tagModel: SearchResultModel) {
        currentState = State.SHOW_SELECTIONS

        // Removal uses the model's equality, not the name comparison used by selectTag.
        _selectedTagModels.remove(tagModel)

        update(context, suggestedTagModels)
        onSelectionChangedListener?.onSelectionChanged(selectedTagModels)
    }

    /**
     * Private method to maintain state of current view
     */
    private fun update(context: Context, employmentTypeListItems: List<SearchResultModel>, query: String? = "") {
        val viewModels: MutableList<BaseItemViewModel>

        when (currentState) {
            State.SEARCHING -> {
                // With no matches, the list is the create row followed by the no-results view.
                when (employmentTypeListItems.isEmpty()) {
                    true -> {
                        val title = context.getString(R.string.add_tag_with_name, query)
                        val searchResultCreateItemViewModel = SearchResultCreateItemViewModel(title)
                        // The new tag model is built from the query text for both constructor
                        // arguments, and tapping it goes through selectTag like any other result.
                        searchResultCreateItemViewModel.onClickListener = View.OnClickListener { selectTag(context, SearchResultModel(query, query)) }

                        viewModels = mutableListOf(searchResultCreateItemViewModel, NoSearchResultsViewModel())
                    }
                    false -> {
                        // The match ignores case, e.g. query "kotlin" against a result named
                        // "Kotlin" counts as exact, and no create row is added.
                        val selectedItemsExactMatchCheck = employmentTypeListItems.any { item ->
                            item.name.equals(query, ignoreCase = true)
                        }
                        viewModels = createSearchResults(context, employmentTypeListItems).toMutableList()
                        // The create row goes above the results only for a non-blank query with no
                        // exact match.
                        if (!query.isNullOrBlank() && !selectedItemsExactMatchCheck) {
                            val title = context.getString(R.string.add_tag_with_name, query)
                            val searchResultCreateItemViewModel = SearchResultCreateItemViewModel(title)
                            searchResultCreateItemViewModel.onClickListener = View.OnClickListener { selectTag(context, SearchResultModel(query, query)) }
                            viewModels.add(0, searchResultCreateItemViewModel)
                        }
                    }
                }
                updateViewModels(viewModels = viewModels, notify = true)
            }

            State.SHOW_SELECTIONS -> {
                // The empty-state message appears only when nothing is selected and there are no
                // suggestions; either one alone produces rows.
                when(selectedTagModels.isEmpty() && employmentTypeListItems.isEmpty()) {
                    true -> {
                        val title = context.getString(R.string.tags_empty_state_title)
                        val description = context.getString(R.string.tags_empty_state_description)
                        viewModels = mutableListOf(NoSearchResultsViewModel(title, description))
                    }
                    false -> {
                        when(selectedTagModels.isEmpty()) {
                            true -> viewModels = createSearchResults(context, employmentTypeListItems).toMutableList()
                            false -> {
                                viewModels = createSelectedTags(context, tagModels = selectedTagModels)
                                // Suggestions already selected are dropped by equality so they are
                                // not listed twice, e.g. selected [A] with suggestions [A, B, C]
                                // gives the selected header, a chip group with A, the unselected
                                // subheader, then rows B and C. If every suggestion is selected,
                                // the subheader is omitted.
                                val filteredEmploymentTypeListItems = employmentTypeListItems.filterNot { selectedTagModels.contains(it) }
                                if (filteredEmploymentTypeListItems.isNotEmpty()) {
                                    viewModels.add(unSelectedSubheader)
                                    viewModels.addAll(createSearchResults(context, filteredEmploymentTypeListItems))
                                }
                            }
                        }
                    }
                }
                updateViewModels(viewModels = viewModels, notify = true)
            }
        }
    }

    /**
     * Private helper method to turn list of [SearchResultModel] into
     * a list of [SearchResultViewModel]s
     */
    private fun createSearchResults(context: Context, tagModels: List<SearchResultModel>): MutableList<BaseItemViewModel> {
        // Produces one row per model, in input order, and each row's click selects its own model.
        return tagModels.fold(mutableListOf(), { acc: MutableList<BaseItemViewModel>, item: SearchResultModel ->
            val searchResultViewModel = SearchResultViewModel(item.name, R.drawable.ic_local_offer_white_24dp)
            searchResultViewModel.onClickListener = View.OnClickListener { selectTag(context, item) }
            acc.add(searchResultViewModel)
            acc
        })
    }

    /**
     * Private helper method to create the list of selected items view models
     */
    private fun createSelectedTags(context: Context, tagModels: List<SearchResultModel>): MutableList<BaseItemViewModel> {
        val chipGroupItemModels = ArrayList<ChipItemModel>()
        // The fold carries the context only so each chip's click can call deselectTag for its own
        // item; the chips are collected into chipGroupItemModels as a side effect.
        tagModels.fold(context, { acc: Context, item: SearchResultModel ->
            chipGroupItemModels.add(
                    ChipItemModel(item.name, R.drawable.ic_local_offer_white_24dp, null, View.OnClickListener { deselectTag(acc, item) }, false))
            acc
        })

        // The selected count is formatted into the header, e.g. three selected tags pass 3 to the
        // string resource.
        val subheader = context.getString(R.string.subheader_selected_items, tagModels.size)
        val subheaderViewModel = SectionHeaderViewModel(subheader)
        subheaderViewModel.dividerType = SectionHeaderDividerType.NONE

        // Returned as a mutable list so update can append the subheader and unselected rows after
        // the chip group.
        val viewModels: MutableList<BaseItemViewModel> = mutableListOf(subheaderViewModel)
        viewModels.add(ChipGroupViewModel(chipGroupItemModels))
        return viewModels
    }
}
