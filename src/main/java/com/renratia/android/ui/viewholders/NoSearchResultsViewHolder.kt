/*
 * Shows a no-results row with a title resolved against the row's context and an optional
 * description.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.NoSearchResultsViewModel

class NoSearchResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.row_no_results_tv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.row_no_results_description_tv)

    fun bind(viewModel: NoSearchResultsViewModel) {
        titleTv.text = viewModel.getTitle(itemView.context)

        descriptionTv.text = viewModel.description
        // Checks the text after assignment, so a null, empty or whitespace-only description
        // collapses the view with GONE instead of leaving an empty gap.
        descriptionTv.visibility = if (descriptionTv.text.isNotBlank()) View.VISIBLE else View.GONE
    }

}
