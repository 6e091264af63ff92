/*
 * Fills the row shown when a global search finds nothing, copying three strings from its view
 * model into text views looked up once at construction.
 */
package com.renratia.android.ui.viewholders

import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.GlobalSearchNoSearchResultsViewModel

class GlobalSearchNoResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.row_global_search_no_results_title_tv)
    private val descriptionHeaderTv: TextView = itemView.findViewById(R.id.row_global_search_no_results_description_header_tv)
    private val descriptionTv: TextView = itemView.findViewById(R.id.row_global_search_no_results_description_tv)

    fun bind(viewModel: GlobalSearchNoSearchResultsViewModel) {
        // The title is parsed as HTML, so its markup is styled, unlike the two plain-text fields
        // below.
        titleTv.text = Html.fromHtml(viewModel.title)
        descriptionHeaderTv.text = viewModel.descriptionHeader
        descriptionTv.text = viewModel.description
    }
}
