/*
 * Shows typed properties in a bottom sheet. setQuickActions copies the given view models into a
 * new list and hands it to the base adapter's updateViewModels. Each bind then attaches a click
 * handler that passes the row's view and its TypedPropertyModel to the constructor callback.
 */
package com.renratia.android.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.adapters.util.setOnClickListener
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.QuickActionsBottomSheetViewHolder
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.TypedPropertyBottomSheetViewModel

class QuickActionsBottomSheetAdapter(private val onItemClicked: (View, TypedPropertyModel) -> Unit) : BaseRecyclerAdapter() {

    interface OnItemClickListener {
        fun onItemClick(view: View, typedProperty: TypedPropertyModel)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every position is cast to these concrete types, so this adapter must hold only
        // TypedPropertyBottomSheetViewModel items and create QuickActionsBottomSheetViewHolder
        // holders.
        val viewModel = viewModels[position] as TypedPropertyBottomSheetViewModel
        val holder = viewHolder as QuickActionsBottomSheetViewHolder

        holder.bind(viewModel)

        // The handler is reattached on every bind, so a recycled holder reports the property of
        // the row it currently shows.
        holder.setOnClickListener {
            onItemClicked(holder.itemView, viewModel.typedProperty)
        }
    }

    fun setQuickActions(quickActions: List<TypedPropertyBottomSheetViewModel>) {
        // Copying into a new ArrayList means later changes to the caller's list do not alter the
        // adapter's items.
        val list = ArrayList<TypedPropertyBottomSheetViewModel>()
        list.addAll(quickActions)
        updateViewModels(list as MutableList<BaseItemViewModel>, true)
    }

}
