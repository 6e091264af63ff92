/*
 * Drives a searchable multi-select list whose rows are rebuilt as a flat list of view models. The
 * search row always comes first. When the query is blank and something is selected, a
 * selected-items header, a row of selected items and an unselected-items header follow, and the
 * rows built from search results come last. Selecting or unselecting an item updates
 * selectedListModel, fires selectionChangedCallback and calls performSearch(""). That call either
 * delegates to the abstract performSearchRequest or shows an error row. updateWithSearchResults
 * rebuilds every row from a result list, and the fixed positions in the companion object depend on
 * that row order.
 */
package com.renratia.android.ui.adapters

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
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.viewholders.BaseSelectedItemsViewHolder
import com.renratia.android.ui.viewholders.EntityRowErrorViewHolder
import com.renratia.android.ui.viewholders.EntityRowSelectableViewHolder
import com.renratia.android.ui.viewholders.EntityRowViewHolder
import com.renratia.android.ui.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.viewmodels.BaseSelectedItemsViewModel
import com.renratia.android.ui.viewmodels.EntityRowErrorViewModel
import com.renratia.android.ui.viewmodels.EntityRowSelectableViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.NoSearchResultsViewModel
import com.renratia.android.utils.StringUtil

/**
 * Items must carry a display name, a string id and an icon. The adapter passes itself as the
 * callback to BaseSelectedItemsViewModel, so unselecting from the selected-items row reaches
 * onItemUnselected.
 */
@Deprecated("")
abstract class BaseMultiSelectRecyclerAdapter<T> : BaseSearchRecyclerAdapter(), BaseSelectedItemsViewModel.IBaseItemSelectionCallback<T> where T : IHasDisplayName, T : IHasStringId, T : IHasIcon {
    var showAddButton = false
    /**
     * Set to the size of the last list passed to updateWithSearchResults, after any filtering.
     * onItemUnselected reads it to know whether the unselected-items header was added.
     */
    var numberOfSearchResults = 0
    var selectionChangedCallback: IOnItemSelectionChangedCallback? = null
    var currentSearchQuery: String = ""

    var selectedListModel: IMultiSelectList<T>? = null
    /**
     * Counts the ids in the list model, not the rows, and is 0 when no list model is set.
     */
    val selectedItemCount: Int get() = selectedListModel?.getIds()?.size ?: 0

    /**
     * Reuses the view model at position 0 when there is one, so the search row is kept across
     * rebuilds, and creates a new one only otherwise. This assumes position 0 holds the search row
     * whenever it is present.
     */
    open fun getUpdatedSearchView(): AutoSuggestSearchViewModel {
        var vm = getViewModel(0) as AutoSuggestSearchViewModel?
        if (vm == null) {
            vm = AutoSuggestSearchViewModel(this)
        }
        vm.searchQuery = currentSearchQuery

        return vm
    }

    abstract fun getUnselectedViewModels(listItems: List<T>): List<BaseItemViewModel>
    abstract fun performSearchRequest()

    /**
     * The header text includes the number of selected ids. When no list model is set, the format
     * argument is null.
     */
    open fun getSelectedHeaderViewModel(): BaseItemViewModel {
        return SectionHeaderViewModel(PWApp.get().getString(
                R.string.subheader_selected_items, selectedListModel?.getIds()?.size))
                .apply {
                    this.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
                    this.setBackgroundColor(R.color.white)
                } as BaseItemViewModel
    }

    /**
     * These are row positions in the layout built for a blank query with a selection: 0 is search,
     * 1 is the selected header, 2 is the selected items and 3 is the unselected header. They only
     * hold while that layout is showing.
     */
    companion object {
        private const val UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION = 3
        private const val SELECTED_ITEMS_VIEW_POSITION = 2
        private const val SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        // View types are layout resource ids. Types not handled here, such as the search row, are
        // created by the base adapter.
        when (viewType) {
            R.layout.row_entity_item_selectable -> {
                view = inflater.inflate(R.layout.row_entity_item_selectable, parent, false)
                viewHolder = EntityRowSelectableViewHolder(view)
            }
            R.layout.row_entity_item_error -> {
                view = inflater.inflate(R.layout.row_entity_item_error, parent, false)
                viewHolder = EntityRowErrorViewHolder(view)
            }
            R.layout.row_entity_item -> {
                view = inflater.inflate(R.layout.row_entity_item, parent, false)
                viewHolder = EntityRowViewHolder(
                    view,
                    object : BaseRecyclerAdapter.IOnItemClickListener {
                        // Tapping a plain entity row selects the entity behind it. The unchecked
                        // cast to T relies on the row having been built from a T.
                        override fun onItemClick(itemView: View, position: Int) {
                            onItemSelected(
                                (getViewModel(position) as EntityRowViewModel).entity as T
                            )
                        }
                    },
                    onItemLongClickListener
                )
            }
            R.layout.row_selected_items -> {
                view = inflater.inflate(R.layout.row_selected_items, parent, false)
                viewHolder = BaseSelectedItemsViewHolder<T>(view)
            }
            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = viewHolder.itemViewType

        // Binding switches on the holder's view type, so each branch's cast matches the holder
        // that onCreateViewHolder made for that type.
        when (itemViewType) {
            R.layout.row_entity_item_error -> {
                val vm = getViewModel(position) as EntityRowErrorViewModel
                (viewHolder as EntityRowErrorViewHolder).configureView(vm)
            }
            R.layout.row_entity_item_selectable -> {
                val vm = getViewModel(position) as EntityRowSelectableViewModel
                (viewHolder as EntityRowSelectableViewHolder).configureView(vm)
            }
            R.layout.row_search_view -> {
                val vm = getViewModel(position) as AutoSuggestSearchViewModel
                (viewHolder as AutoSuggestSearchViewHolder).configureView(vm)
            }
            R.layout.row_selected_items -> {
                val vm = getViewModel(position) as BaseSelectedItemsViewModel<T>
                (viewHolder as BaseSelectedItemsViewHolder<T>).configureView(vm)
            }
            R.layout.row_section_header -> {
                val vm = getViewModel(position) as SectionHeaderViewModel
                (viewHolder as SectionHeaderViewHolder).configureView(vm)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onItemUnselected(item: T) {
        selectedListModel?.removeValue(item)

        // Rows are removed from the highest position down, so each removal leaves the lower
        // positions unchanged. With a selection layout of 4 or more rows, position 3 goes first,
        // then 2, then 1.
        val hasItemsSelected = hasSelectedItems()
        if (!hasItemsSelected) {
            // The unselected header exists only when the last results were non-empty, because
            // updateWithSearchResults adds it only then.
            if (numberOfSearchResults > 0) {
                // forceNotify is always false here, since this branch only runs when
                // hasItemsSelected is false.
                removeViewModel(UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION, forceNotify = hasItemsSelected)
            }
            removeViewModel(SELECTED_ITEMS_VIEW_POSITION, hasItemsSelected)
            removeViewModel(SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION, hasItemsSelected)
        }

        // Resets the query to blank and reruns the search, which rebuilds the list.
        performSearch("")
        selectionChangedCallback?.onItemUnselected()
    }

    /**
     * No rows are removed directly here; performSearch("") rebuilds the list. Unlike
     * onItemUnselected, the callback fires before the search.
     */
    open fun onItemSelected(item: T) {
        selectedListModel?.addValue(item)

        selectionChangedCallback?.onItemSelected()
        performSearch("")
    }

    fun setSelectionChangedListener(callback: IOnItemSelectionChangedCallback?) {
        this.selectionChangedCallback = callback
    }

    fun clearSelectedItems() {
        if (hasSelectedItems()) {
            // Copies the selection first, so removing values does not change the collection being
            // looped over.
            val selectedItems = mutableListOf<T>()
            selectedListModel?.getSelectedItems()?.let {
                selectedItems.addAll(it)
            }

            for (item in selectedItems) {
                selectedListModel?.removeValue(item)
            }

            // The selection rows only exist while the query is blank, so rows 1 to 3 are removed
            // only then. With a non-blank query, the list is left as it is until the next search.
            if (StringUtil.isBlank(currentSearchQuery)) {
                val currentSize = getViewModels().size
                // Position 3 is only removed when the list has a row there, meaning more than 3
                // rows.
                if (currentSize > UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION) {
                    removeViewModel(UNSELECTED_ITEMS_SUB_HEADER_VIEW_POSITION)
                }

                removeViewModel(SELECTED_ITEMS_VIEW_POSITION)
                removeViewModel(SELECTED_ITEMS_SUB_HEADER_VIEW_POSITION)
                performSearch("")
            }

            selectionChangedCallback?.onItemUnselected()
        }
    }

    /**
     * A null list model, or a null or empty selection, counts as no selection.
     */
    private fun hasSelectedItems(): Boolean {
        return !selectedListModel?.getSelectedItems().isNullOrEmpty()
    }

    /**
     * Both branches store the query first, so getUpdatedSearchView and updateWithSearchResults see
     * it. An invalid query replaces the whole list with just the search row and an error row.
     */
    override fun performSearch(query: String) {
        if (isSearchQueryValid(query)) {
            currentSearchQuery = query
            performSearchRequest()
        } else {
            currentSearchQuery = query
            val viewModels = ArrayList<BaseItemViewModel>().apply {
                add(getUpdatedSearchView())
                add(
                    EntityRowErrorViewModel(
                        PWApp.get().getString(R.string.validation_entity_entry_invalid_search_phrase)
                    )
                )
            }

            updateViewModels(viewModels, forceNotify = true)
        }
    }

    protected fun updateWithSearchResults(listItems: List<T>, filterItems: Boolean) {
        if (filterItems) {
            // Drops results whose id is already in the selection, so a selected item does not also
            // show as an unselected row.
            updateWithSearchResults(listItems.filter { !doesChipAlreadyExist(it.getIdStr()) })
        } else {
            updateWithSearchResults(listItems)
        }
    }

    fun updateWithSearchResults(listItems: List<T>) {
        numberOfSearchResults = listItems.size

        val viewModels = ArrayList<BaseItemViewModel>().apply {
            add(getUpdatedSearchView())

            // The selection rows appear only with a blank query. With a query, the list shows the
            // optional add button and, if needed, a no-results row instead.
            if (currentSearchQuery.isBlank()) {
                if (hasSelectedItems()) {
                    add(getSelectedHeaderViewModel())
                    selectedListModel?.let {
                        add(BaseSelectedItemsViewModel(it, this@BaseMultiSelectRecyclerAdapter))
                    }

                    // Only add the sub header if we have unselected items
                    if (listItems.isNotEmpty()) {
                        add(SectionHeaderViewModel(PWApp.get().getString(R.string.subheader_unselected_items))
                                .apply {
                                    this.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
                                    this.setBackgroundColor(R.color.white)
                                })
                    }
                }
            } else {
                if (showAddButton) {
                    add(
                        getCreateChipButton(
                            PWApp.get()
                                .getString(R.string.add_tag_with_name, currentSearchQuery)
                        )
                    )
                }

                // allowCreationFromUserText always returns false, so an empty result list under a
                // non-blank query always gets the no-results row.
                if (listItems.isEmpty() && !allowCreationFromUserText()) {
                    add(NoSearchResultsViewModel())
                }
            }

            addAll(getUnselectedViewModels(listItems))
        }

        // updateViewModels is told not to notify, and notifyDataSetChanged then refreshes every
        // row at once.
        updateViewModels(viewModels, forceNotify = false)
        notifyDataSetChanged()
    }

    private fun doesChipAlreadyExist(chipId: String?): Boolean {
        return selectedListModel?.hasItem(chipId) == true
    }

    /**
     * The button selects a new BasicListModel named from currentSearchQuery, read at tap time
     * rather than when the button is built. The model is cast to T unchecked.
     */
    private fun getCreateChipButton(buttonText: String): EntityRowSelectableViewModel {
        return EntityRowSelectableViewModel(R.drawable.ic_add_circle_white_24dp, buttonText, { _ ->
            onItemSelected(
                BasicListModel(
                    null,
                    currentSearchQuery,
                    currentSearchQuery
                ) as T
            )
        })
    }

    private fun allowCreationFromUserText(): Boolean = false
    /**
     * Subclasses override this to reject queries. The default accepts every query, including blank
     * ones.
     */
    open fun isSearchQueryValid(query: String?): Boolean = true

    interface IOnItemSelectionChangedCallback {
        fun onItemSelected()
        fun onItemUnselected()
    }
}
