/*
 * Builds the related-entities list. Each input row becomes an EntityRelatedItemViewModel, and at
 * most one Quickbooks row is kept at the end once a count is supplied. Binding picks the holder
 * and view model by the holder's view type, so each view type must match its holder and view model
 * classes. setQuickbooksCount either updates the existing Quickbooks row in place or appends a new
 * one.
 */
package com.renratia.android.ui.screens.entity.related

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.RelatedListItemModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityRelatedRecyclerAdapter(
        rows: List<RelatedListItemModel>,
        private val onItemClicked: (RelatedListItemModel) -> Unit,
        private val onQuickbooksClicked: () -> Unit
) : BaseRecyclerAdapter() {

    init {
        setEntitiesAndRedraw(rows)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when {
            viewHolder.itemViewType == ViewTypeConstants.ENTITY_TYPE_VIEW -> {
                val viewModel = getViewModel(position) as EntityRelatedItemViewModel
                (viewHolder as EntityRelatedItemViewHolder).configureView(viewModel)
            }
            viewHolder.itemViewType == ViewTypeConstants.QUICKBOOKS_ROW_ITEM_VIEW -> {
                val viewModel = getViewModel(position) as QuickbooksItemViewModel
                (viewHolder as QuickbooksItemViewHolder).configureView(viewModel)
            }
        }
    }

    private fun setEntitiesAndRedraw(itemModels: List<RelatedListItemModel>) {

        val newList = arrayListOf<BaseItemViewModel>()

        itemModels.forEach {
            val viewModel = EntityRelatedItemViewModel(
                    listItem = it,
                    onItemClicked = onItemClicked
            )

            newList.add(viewModel)
        }

        // If the current last row is a Quickbooks row, it is moved to the end of the rebuilt list
        // so a rebuild keeps its count.
        if (viewModels.lastOrNull() is QuickbooksItemViewModel) {
            newList.add(viewModels.last())
        }

        updateViewModels(newList, notify = true)
    }

    fun setQuickbooksCount(count: Int) {

        // Only the first Quickbooks row found is updated and redrawn, and the early return skips
        // the append below.
        for ((index, model) in viewModels.withIndex()) {
            if (model is QuickbooksItemViewModel) {
                model.count = count
                notifyItemChanged(index)
                return
            }
        }

        val quickbooksViewModel = QuickbooksItemViewModel(
            count = count,
            onClicked = onQuickbooksClicked
        )
        // The index viewModels.size puts the new row after every entity row.
        addViewModel(quickbooksViewModel, viewModels.size)
    }
}
