/*
 * Drives a searchable multi-select list by rebuilding a flat list of row view models whenever
 * search results arrive. The search box stays at row 0. With a blank query and a non-empty
 * selection, rows 1 to 3 hold a selected-items header, a chip row and an unselected-items header,
 * with the result rows after them. Selecting or unselecting an item changes selectedListModel
 * first and then calls performSearch(""), which clears the query and asks the subclass to fetch
 * again through performSearchRequest. Results come back through updateWithSearchResults.
 */
package com.renratia.android.ui.screens.base.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasIcon
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.ui.screens.base.viewholders.BaseSelectedItemsViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectedItemsViewModel
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityErrorItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityRowSelectableViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityErrorItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntitySelectableItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.filters.viewholders.SearchMoreItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SearchMoreItemViewModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * The bounds on T let the shared code read each item's string id, which is used to filter out
 * items already selected, alongside the name and icon the rows display.
 */
abstract class BaseMultiSelectRecyclerAdapter<T>() : BaseSearchRecyclerAdapter()
        where T : IHasDisplayName, T : IHasStringId, T : IHasIcon {

    /**
     * When true and the query is not blank, an add row built from the query text goes directly
     * after the search view.
     */
    var showAddButton: Boolean = false
    /**
     * Holds the size of the last list given to updateWithSearchResults, after filtering.
     * onItemUnselected uses it to tell whether the unselected-items header exists at row 3.
     */
    var numberOfSearchResults: Int = 0
    /**
     * Counts the ids of the selection model and falls back to 0 when there is no model.
     */
    val selectedItemCount: Int
        get() = selectedListModel?.ids?.size ?: 0
    /**
     * While this is null, adding and removing items does nothing and hasSelectedItems reports
     * false.
     */
    var selectedListModel: IMultiSelectList<T>? = null

    /**
     * A blank query gives the layout with the selected section. A non-blank query gives the add
     * button and no-results rows instead.
     */
    var currentSearchQuery: String = ""

    companion object {
        /**
         * These row positions only hold when the query is blank and the selection is non-empty,
         * because only then does updateWithSearchResults insert these rows.
         */
        private const val SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION = 1
        private const val SELECTED_ITEMS_VIEW_POSITION = 2
        private const val UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION = 3
    }

    // region View Models

    open fun getUpdatedSearchView(): AutoSuggestSearchViewModel {
        // Reuses the view model already at row 0 so the same search view model carries over across
        // rebuilds, and creates one only when the list has none there.
        var viewModel: AutoSuggestSearchViewModel? = getViewModel(0) as AutoSuggestSearchViewModel?
        if (viewModel == null) {
            viewModel = AutoSuggestSearchViewModel(this)
        }

        viewModel.searchQuery = currentSearchQuery
        return viewModel
    }

    /**
     * The rows returned here are appended after every header and button row.
     */
    abstract fun getUnselectedViewModels(listItems: List<T>): List<BaseItemViewModel>

    open fun getSelectedHeaderViewModel(): BaseItemViewModel {
        // The header text is formatted with the number of selected ids.
        val header = PWApp.get().getString(R.string.subheader_selected_items, selectedListModel?.ids?.size)
        return SectionHeaderViewModel(header).apply {
            dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
            backgroundColor = R.color.white
        }
    }

    // endregion

    // region Adapter lifecycle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewTypeConstants.CHIP_CONTAINER_ITEM -> {
                BaseSelectedItemsViewHolder<T>(layoutInflater.inflate(R.layout.row_selected_items, parent, false))
            }
            ViewTypeConstants.ENTITY_VIEW -> {
                EntityRowViewHolder(layoutInflater.inflate(R.layout.row_entity_item, parent, false),
                        object : BaseRecyclerAdapter.IOnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                // A tap looks up the row at the tapped position and selects its
                                // model through an unchecked cast to T.
                                val viewModel = getViewModel(position) as EntityItemViewModel
                                onItemSelected(viewModel.model as T)
                            }
                        },
                        getOnItemLongClickListener())
            }
            ViewTypeConstants.ENTITY_ERROR_ROW -> {
                EntityErrorItemViewHolder(layoutInflater.inflate(R.layout.row_entity_item_error, parent, false))
            }
            ViewTypeConstants.ENTITY_ROW_SELECTABLE -> {
                EntityRowSelectableViewHolder(layoutInflater.inflate(R.layout.row_entity_item_selectable, parent, false))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type. Search, section header and search-more holders are
        // created by the superclass, since onCreateViewHolder passes those types on, but they are
        // bound here.
        val viewType = holder.getItemViewType()
        when (viewType) {
            ViewTypeConstants.SEARCH_VIEW -> {
                val viewModel = getViewModel(position) as AutoSuggestSearchViewModel
                val viewHolder = holder as AutoSuggestSearchViewHolder
                viewHolder.configureView(viewModel)
            }
            ViewTypeConstants.CHIP_CONTAINER_ITEM -> {
                val viewModel = getViewModel(position) as BaseSelectedItemsViewModel<T>
                val viewHolder = holder as BaseSelectedItemsViewHolder<T>
                viewHolder.configureView(viewModel)
            }
            ViewTypeConstants.SECTION_HEADER_VIEW -> {
                val viewModel = getViewModel(position) as SectionHeaderViewModel
                val viewHolder = holder as SectionHeaderViewHolder
                viewHolder.configureView(viewModel)
            }
            ViewTypeConstants.ENTITY_ERROR_ROW -> {
                val viewModel = getViewModel(position) as EntityErrorItemViewModel
                val viewHolder = holder as EntityErrorItemViewHolder
                viewHolder.configureView(viewModel)
            }
            ViewTypeConstants.ENTITY_ROW_SELECTABLE -> {
                val viewModel = getViewModel(position) as EntitySelectableItemViewModel
                val viewHolder = holder as EntityRowSelectableViewHolder
                viewHolder.configureView(viewModel)
            }
            ViewTypeConstants.SEARCH_MORE_VIEW -> {
                val viewModel = getViewModel(position) as SearchMoreItemViewModel
                val viewHolder = holder as SearchMoreItemViewHolder
                viewHolder.configureView(viewModel)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    // endregion

    // region View click actions

    open fun onItemSelected(item: T) {
        selectedListModel?.addValue(item)
        // An empty query here makes the next rebuild show the selected section with its chips.
        performSearch("")
    }

    open fun onItemUnselected(item: T) {
        selectedListModel?.removeValue(item)

        // Only runs when the last selected item was removed. Rows are removed from 3 down to 1 so
        // that each removal does not shift the positions still to be removed. Row 3 is only
        // removed when there were results, because the unselected header is added only for a
        // non-empty result list.
        if (!hasSelectedItems()) {
            // When we have no selected items, remove subheaders / selected items view model
            val hasSelectedItemsFilter = hasSelectedItems()
            if (numberOfSearchResults > 0) {
                removeViewModel(UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION, hasSelectedItemsFilter)
            }

            removeViewModel(SELECTED_ITEMS_VIEW_POSITION, hasSelectedItemsFilter)
            removeViewModel(SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION, hasSelectedItemsFilter)
        }

        performSearch("")
    }

    fun clearSelectedItems() {
        if (hasSelectedItems()) {
            // Copies the selection before removing anything, so the loop does not walk the
            // collection it is changing.
            val removeList = ArrayList<T>().apply {
                selectedListModel?.selected?.let { addAll(it) }
            }

            removeList.forEach {
                selectedListModel?.removeValue(it)
            }

            // The selected section only exists under a blank query, so rows are pruned and the
            // list rebuilt only then. With a query active, only the model is cleared.
            if (StringUtil.isBlank(currentSearchQuery)) {
                // Guards against a list too short to have a row 3, for example when there were no
                // results and so no unselected header.
                if (viewModels.size > UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION) {
                    removeViewModel(UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION)
                }

                removeViewModel(SELECTED_ITEMS_VIEW_POSITION)
                removeViewModel(SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION)
                performSearch("")
            }
        }
    }

    private fun hasSelectedItems(): Boolean {
        // Returns false when either the model or its selected list is null.
        return selectedListModel?.selected?.let { !it.isEmpty() } ?: false
    }

    // endregion

    open fun isSearchQueryValid(query: String): Boolean {
        // Accepts every query by default. A subclass that rejects a query gets an error row in
        // place of a request.
        return true
    }
    abstract fun performSearchRequest()

    /**
     * Both branches store the query first. A valid query triggers the subclass fetch. An invalid
     * one replaces the whole list with the search view and an error row, without any request.
     */
    override fun performSearch(query: String) {
        if (isSearchQueryValid(query)) {
            currentSearchQuery = query
            performSearchRequest()
        } else {
            currentSearchQuery = query
            val viewModels = ArrayList<BaseItemViewModel>().apply {
                add(getUpdatedSearchView())
                add(EntityErrorItemViewModel(PWApp.get().getString(R.string.validation_entity_entry_invalid_search_phrase)))
            }

            updateViewModels(viewModels, true)
        }
    }

    open fun onSearchMoreClicked() {

    }

    protected fun updateWithSearchResults(listItems: List<T>, filterItems: Boolean) {
        if (filterItems) {
            // Drops results whose id is already selected, so an item never appears both as a chip
            // and as a result row.
            val filteredList = listItems.filter { !doesChipAlreadyExist(it.idStr) }
            updateWithSearchResults(filteredList)
        } else {
            updateWithSearchResults(listItems)
        }
    }

    fun updateWithSearchResults(listItems: List<T>) {
        numberOfSearchResults = listItems.size
        val updatedViewModels = ArrayList<BaseItemViewModel>()
        // Example with a blank query, two selected items and five results: the rows are search,
        // header, chips, unselected header and five result rows, nine in all.
        val hasSelectedItems = hasSelectedItems()

        updatedViewModels.add(getUpdatedSearchView())

        if (currentSearchQuery.isBlank()) {
            if (hasSelectedItems) {
                updatedViewModels.add(getSelectedHeaderViewModel())
                selectedListModel?.let {
                    updatedViewModels.add(BaseSelectedItemsViewModel(it, this::onItemUnselected))
                }
                if (!listItems.isEmpty()) {
                    val header = PWApp.get().getString(R.string.subheader_unselected_items)
                    val viewModel = SectionHeaderViewModel(header).apply {
                        dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
                        backgroundColor = R.color.white
                    }
                    updatedViewModels.add(viewModel)
                }
            }
        } else {
            if (showAddButton) {
                val buttonText = PWApp.get().getString(R.string.add_tag_with_name, currentSearchQuery)
                updatedViewModels.add(getCreateChipButton(buttonText))
            }

            // allowCreationFromUserText always returns false, so any query with an empty result
            // list adds the no-results row.
            if (listItems.isEmpty() && !allowCreationFromUserText()) {
                updatedViewModels.add(NoSearchResultsViewModel())
            }
        }

        updatedViewModels.addAll(getUnselectedViewModels(listItems))

        // Append a "search more" row once the list holds 20 or more rows
        if (updatedViewModels.size >= 20) {
            updatedViewModels.add(SearchMoreItemViewModel(this::onSearchMoreClicked))
        }

        // The old row count is captured before updateViewModels replaces the list. Change
        // notification starts at index 1, which skips the search row at row 0. An exception from
        // the notification is logged as a warning and not rethrown.
        val itemCount = viewModels.size
        updateViewModels(updatedViewModels, false)
        try {
            notifyDataSetChanged(1, itemCount, viewModels.size)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    private fun doesChipAlreadyExist(chipId: String?): Boolean {
        // Returns false when no selection model is set.
        return selectedListModel?.let {it.hasItem(chipId) } ?: false
    }

    private fun getCreateChipButton(buttonText: String): EntitySelectableItemViewModel {
        return EntitySelectableItemViewModel(R.drawable.ic_add_circle_white_24dp, buttonText, View.OnClickListener() {
            // Builds a new item from the query text, used for both values, and casts it to T
            // before selecting it.
            onItemSelected(BasicListModel(currentSearchQuery, currentSearchQuery) as T)
        })
    }

    private fun allowCreationFromUserText(): Boolean {
        return false
    }
}
