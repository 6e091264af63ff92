/*
 * Shows the related-entity rows and, once a count is supplied, a single Quickbooks row kept as the
 * last item. Rows are bound according to their layout-based view type, and the Quickbooks row is
 * created by setQuickbooksCount rather than passed in with the rows.
 */
package com.renratia.android.ui.screens.entitydetails.related

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EntityRelatedRecyclerAdapter(
        rows: List<RelatedListItemModel>,
        private val onItemClicked: (RelatedListItemModel) -> Unit,
        private val onQuickbooksClicked: () -> Unit)
    : BaseRecyclerAdapter() {

    init {
        setEntitiesAndRedraw(rows)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.row_entity_type) {
            val itemModel = getViewModel(position) as EntityRelatedItemViewModel
            (viewHolder as EntityRelatedItemViewHolder).configureView(itemModel)
        } else if (viewHolder.itemViewType == R.layout.view_quickbooks_row_item) {
            val itemModel = getViewModel(position) as QuickbooksItemViewModel
            (viewHolder as QuickbooksItemViewHolder).configureView(itemModel)
        }
    }

    private fun setEntitiesAndRedraw(itemModels: List<RelatedListItemModel>) {
        val itemViewModels = mutableListOf<BaseItemViewModel>()
        itemModels.mapTo(itemViewModels) { EntityRelatedItemViewModel(it, onItemClicked) }

        // Carries an existing Quickbooks row over to the end of the rebuilt list, so a rebuild
        // does not drop it.
        if (getViewModels().lastOrNull() is QuickbooksItemViewModel) {
            itemViewModels.add(getViewModels().last())
        }

        updateViewModels(itemViewModels, true)
    }

    /**
     * Updates the first Quickbooks row in place and redraws only that index. If there is none, it
     * appends one at the end; with 4 entity rows, for example, it lands at index 4.
     */
    fun setQuickbooksCount(count :Int) {
        getViewModels().forEachIndexed { index, baseItemViewModel ->
            if (baseItemViewModel is QuickbooksItemViewModel) {
                baseItemViewModel.count = count
                notifyItemChanged(index)
                return
            }
        }

        //no quickbooks item, then add it
        addViewModel(QuickbooksItemViewModel(count=count, onClicked=onQuickbooksClicked), getViewModels().size)
    }
}
