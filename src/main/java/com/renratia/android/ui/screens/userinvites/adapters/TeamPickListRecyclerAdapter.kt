/*
 * Presents a fixed list of team names as a single-choice list with one row pre-selected by index.
 * Construction builds one selectable view model per entry, and clicks come back through
 * onItemClicked. That method moves the selection to the clicked row and reports the row's index to
 * the caller.
 */
package com.renratia.android.ui.screens.userinvites.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TeamPickListRecyclerAdapter(
        private val items: List<String?>,
        private val selectedIndex: Int,
        private val onItemSelected: (Int) -> Unit
) : BaseSelectableListRecyclerAdapter() {

    /**
     * View models are built once here because items and selectedIndex are fixed for the adapter's
     * lifetime.
     */
    init {
        createViewModelsForTeams()
    }

    private fun createViewModelsForTeams() {
        // For example, three items with selectedIndex 1 start with only the middle row selected;
        // an index outside 0 until size leaves none selected. Null entries are passed through as
        // they are.
        updateViewModels(
                items.mapIndexed { index, entry ->
                    BaseSelectableItemViewModel(entry, index == selectedIndex, ::onItemClicked)
                },
                true
        )
    }

    //region BaseRecyclerAdapter Implementation
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ROW_SELECTABLE_ITEM -> {
                getViewModel(position)?.let {
                    (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(it as BaseSelectableItemViewModel)
                }
            }
            // default behavior
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }
    //endregion

    internal fun onItemClicked(itemModel: BaseSelectableItemViewModel) {
        val position = viewModels.indexOf(itemModel)

        // Clearing every selection before selecting the clicked row keeps the list single-choice.
        deselectEverything()
        selectItem(position)
        // This index matches the index into items as long as the view model list keeps its
        // construction order.
        onItemSelected(position)
    }
}
