/*
 * Shows the global search no-results row by copying a GlobalSearchNoSearchResultsViewModel's three
 * strings into three text views.
 */
package com.renratia.android.ui.screens.globalsearch.viewholders

import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.globalsearch.viewmodels.GlobalSearchNoSearchResultsViewModel

/**
 * No results view holder
 */
class GlobalSearchNoResultsViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * The views are looked up once per holder, so recycling the row only resets their text.
     */
    private val titleTv = itemView.findViewById<TextView>(R.id.row_global_search_no_results_title_tv)
    private val descriptionHeaderTv = itemView.findViewById<TextView>(R.id.row_global_search_no_results_description_header_tv)
    private val descriptionTv = itemView.findViewById<TextView>(R.id.row_global_search_no_results_description_tv)

    fun bind(viewModel : GlobalSearchNoSearchResultsViewModel) {
        // Only the title is parsed as HTML, so its markup shows as styling; the other two strings
        // are set as given.
        titleTv.text = Html.fromHtml(viewModel.title)
        descriptionHeaderTv.text = viewModel.descriptionHeader
        descriptionTv.text = viewModel.description
    }
}
