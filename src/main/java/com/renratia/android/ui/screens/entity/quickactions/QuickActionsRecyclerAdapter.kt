/*
 * Binds each bottom-sheet view model to its row holder and reports a tap on a row through the
 * constructor callback, passing the row view and the wrapped property.
 */
package com.renratia.android.ui.screens.entity.quickactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.entity.quickactions.viewholders.QuickActionsBottomSheetItemViewHolder
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.TypedPropertyBottomSheetViewModel
import com.renratia.android.utils.extensions.setOnClickListener

class QuickActionsRecyclerAdapter(
    private val onItemClicked: (View, TypedPropertyModel) -> Unit
) : BaseRecyclerAdapter() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume every stored view model and holder is of the bottom-sheet row type,
        // and any other type throws ClassCastException.
        val model = viewModels[position] as TypedPropertyBottomSheetViewModel
        (viewHolder as QuickActionsBottomSheetItemViewHolder).apply {
            bind(model)
            setOnClickListener {
                onItemClicked.invoke(itemView, model.typedProperty)
            }
        }
    }

    fun setQuickActions(quickActions: List<TypedPropertyBottomSheetViewModel>) {
        // The input is copied into a new mutable list, so later changes to the caller's list do
        // not reach the adapter.
        val list = mutableListOf<TypedPropertyBottomSheetViewModel>()
        list.addAll(quickActions)
        updateViewModels(list, true)
    }
}
