/*
 * Fills one bottom-sheet row with a property's category name and value, and passes taps on the
 * category text on to the row.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.TypedPropertyBottomSheetViewModel

class QuickActionsBottomSheetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val categoryTv: TextView =
        itemView.findViewById(R.id.quick_actions_bottomsheet_row_category)

    private val valueTv: TextView = itemView.findViewById(R.id.quick_actions_bottomsheet_row_value)

    fun bind(viewModel: TypedPropertyBottomSheetViewModel) {
        categoryTv.text = viewModel.getCategoryName()
        valueTv.text = viewModel.getValue()

        // With its own listener the category text consumes taps, so performClick forwards each one
        // to the row's listener set by the adapter.
        categoryTv.setOnClickListener {
            itemView.performClick()
        }
    }
}
