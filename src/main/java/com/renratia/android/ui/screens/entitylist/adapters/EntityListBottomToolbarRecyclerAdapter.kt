/*
 * Drives the entity list's bottom toolbar: a Sort item at index 0, a Filter item at index 1, then
 * one item per selected custom filter group. initializeDefaultToolbarItems and updateCustomFilter
 * rebuild the whole list. The sort and saved-filter updates only change items already present.
 * Each item's view type is its layout resource, which onCreateViewHolder inflates directly.
 */
package com.renratia.android.ui.screens.entitylist.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entitylist.viewholders.BottomToolbarItemViewHolder
import com.renratia.android.ui.screens.entitylist.viewmodels.BottomToolbarCustomFilterItemViewModel
import com.renratia.android.ui.screens.entitylist.viewmodels.BottomToolbarItemViewModel
import com.renratia.android.utils.FilterUtil

class EntityListBottomToolbarRecyclerAdapter(
        private val onSortItemClicked: () -> Unit,
        private val onFilterItemClicked: () -> Unit,
        private val onCustomFilterItemClicked: (FilterGroupModel) -> Unit)
    : BaseRecyclerAdapter() {

    companion object {
        /**
         * These indexes hold because createDefaultToolbarItemViewModels adds Sort and then Filter
         * before any custom filter items.
         */
        private const val SORT_ITEM_POSITION = 0
        private const val FILTER_ITEM_POSITION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomToolbarItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BottomToolbarItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position) as BottomToolbarItemViewModel
        (viewHolder as BottomToolbarItemViewHolder).configureView(viewModel)
    }

    /**
     * Returning the model's layout id lets onCreateViewHolder inflate viewType directly. A
     * position with no model falls back to the base view type.
     */
    override fun getItemViewType(position: Int): Int {
        return getViewModel(position)?.viewType ?: super.getItemViewType(position)
    }

    private fun toggleToolbarItem(position: Int, isSelected: Boolean) {
        // With no items built yet, nothing is changed or redrawn.
        if (position < itemCount) {
            (getViewModel(position) as BottomToolbarItemViewModel?)?.isSelected = isSelected
            notifyItemChanged(position)
        }
    }

    /**
     * Sets both the selection and the label, then redraws the row once. It relies on the given
     * position already existing.
     */
    private fun updateToolbarItem(text: String, isSelected: Boolean, position: Int) {
        (getViewModel(position) as BottomToolbarItemViewModel?)?.isSelected = isSelected
        (getViewModel(position) as BottomToolbarItemViewModel?)?.text = text
        notifyItemChanged(position)
    }

    /**
     * Rebuilds every item with all custom filter items marked selected. It then gives Filter the
     * plain filter label and selects it when any group differs from its default; a
     * nonDefaultFilterGroupCount of 2, for example, selects it. With a null context the list is
     * still rebuilt, but Filter is not relabelled.
     */
    fun updateCustomFilter(context: Context?, filterSchema: FiltersSchemaResult) {
        val isFilterSelected = filterSchema.nonDefaultFilterGroupCount > 0
        addCustomFilterToolbarItems(filterSchema, true)
        context?.getString(R.string.action_filter)?.let {
            updateFilterItem(it, isFilterSelected)
        }
    }

    /**
     * Changes only the Filter item. If the saved search has any filter groups, Filter shows the
     * search name and is selected; otherwise it shows the plain label, unselected. With a null
     * context nothing changes.
     */
    fun updateSavedFilter(context: Context?, savedSearchFilter: SavedSearchModel) {
        val isFilterSelected = FilterUtil.getFilterGroupCount(savedSearchFilter) > 0
        val filterMessage = if (isFilterSelected) {
            context?.getString(R.string.title_activity_filter_toolbar_button_with_filter_name, savedSearchFilter.name)
        } else {
            context?.getString(R.string.action_filter)
        }

        filterMessage?.let { updateFilterItem(it, isFilterSelected) }
    }

    private fun updateFilterItem(text: String, isSelected: Boolean) {
        updateToolbarItem(text, isSelected, FILTER_ITEM_POSITION)
    }

    /**
     * A null model deselects Sort and, through getSortIcon, gives it the ascending icon.
     */
    fun updateSortItem(sortFieldModel: SortFieldModel?) {
        toggleToolbarItem(SORT_ITEM_POSITION, sortFieldModel?.isSelected ?: false)
        updateSortIcon(sortFieldModel?.sortDirection)
    }

    private fun updateSortIcon(sortDirection: String?) {
        (getViewModel(SORT_ITEM_POSITION) as BottomToolbarItemViewModel?)?.icon = getSortIcon(sortDirection)
    }

    // "d" marks a descending sort
    private fun getSortIcon(sortDir: String?): Int {
        return if (sortDir == "d")
            R.drawable.ic_sort_desc_white_24dp
        else
            R.drawable.ic_sort_asc_white_24dp
    }

    /**
     * Returns an empty list for a null schema. Each item's click hands its own group to
     * onCustomFilterItemClicked.
     */
    private fun createCustomFilterToolbarItemViewModels(customFilterSchema: FiltersSchemaResult?, isCustomFilterSelected: Boolean): List<BottomToolbarItemViewModel> {
        val toolbarItems = mutableListOf<BottomToolbarItemViewModel>()
        customFilterSchema?.let {
            it.selectedFilterGroups.forEach { filterGroupModel ->
                toolbarItems.add(BottomToolbarCustomFilterItemViewModel(filterGroupModel, isCustomFilterSelected) {
                    onCustomFilterItemClicked(filterGroupModel)
                })
            }
        }
        return toolbarItems
    }

    /**
     * Labels come from the application object through PWApp, so no Context parameter is needed.
     * Sort starts with the descending icon.
     */
    private fun createDefaultToolbarItemViewModels(): MutableList<BottomToolbarItemViewModel> {
        val toolbarItems = mutableListOf<BottomToolbarItemViewModel>()
        toolbarItems.add(BottomToolbarItemViewModel(PWApp.get().getString(R.string.action_sort),
                R.drawable.ic_sort_desc_white_24dp
        ) {
            onSortItemClicked()
        })
        toolbarItems.add(BottomToolbarItemViewModel(PWApp.get().getString(R.string.action_filter),
                R.drawable.ic_filter_list_white_24dp
        ) {
            onFilterItemClicked()
        })
        return toolbarItems
    }

    /**
     * Replaces the list wholesale with fresh models and redraws. For example, 3 selected groups
     * give 5 items, with the custom ones at indexes 2 to 4.
     */
    private fun addCustomFilterToolbarItems(customFilterSchema: FiltersSchemaResult?, isCustomFilterSelected: Boolean) {
        val toolbarItems = createDefaultToolbarItemViewModels()
        customFilterSchema?.let { toolbarItems.addAll(createCustomFilterToolbarItemViewModels(it, isCustomFilterSelected)) }
        updateViewModels(toolbarItems, true)
    }

    /**
     * Builds only Sort and Filter, with no custom filter items.
     */
    fun initializeDefaultToolbarItems() {
        updateViewModels(createDefaultToolbarItemViewModels(), true)
    }

}
