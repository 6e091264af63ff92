/*
 * Lists one typed property in a quick-actions bottom sheet as a category name and a value, both
 * read from the view model on each bind.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.TypedPropertyBottomSheetViewModel

class QuickActionsBottomSheetViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val categoryTv: TextView = itemView.findViewById(R.id.quick_actions_bottomsheet_row_category)
    private val valueTv: TextView = itemView.findViewById(R.id.quick_actions_bottomsheet_row_value)


    /**
     * No row listener is set here, so forwarded category taps reach only a listener that itemView
     * is given elsewhere, if any.
     */
    fun bind(viewModel: TypedPropertyBottomSheetViewModel) {
        categoryTv.text = viewModel.getCategoryName()
        valueTv.text = viewModel.getValue()

        // Clicks on the category label are handled as clicks on the whole row
        categoryTv.setOnClickListener { itemView.performClick() }
    }
}
