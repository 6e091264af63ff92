/*
 * Binds a no-results row: the title is resolved by the view model against the item view's context,
 * and the description view is shown only when it has visible text.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel

class NoSearchResultsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.row_no_results_tv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.row_no_results_description_tv)

    fun bind(viewModel: NoSearchResultsViewModel){

        val context = itemView.context

        titleTv.text = viewModel.getTitle(context)
        // A null description leaves the TextView text empty, which the blank check below then
        // hides.
        descriptionTv.text = viewModel.description

        // hide description view if no text provided
        descriptionTv.visibility =
            if(descriptionTv.text.isNotBlank()) View.VISIBLE
            else View.GONE
    }
}
