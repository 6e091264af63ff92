package com.renratia.android.ui.viewholders

import android.text.Html
import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.GlobalSearchSuggestionSeeFullResultsViewModel

class GlobalSearchSuggestionSeeFullResultsViewHolder(itemView: View) : BaseItemViewHolder<GlobalSearchSuggestionSeeFullResultsViewModel>(itemView) {

    var descriptionTV: TextView = itemView.findViewById(R.id.global_search_full_results_tv)

    override fun configureView(viewModel: GlobalSearchSuggestionSeeFullResultsViewModel) {
        // The query is formatted into the resource before HTML parsing, so markup inside the query
        // is interpreted along with the resource's own.
        val description = itemView.context.getString(R.string.global_search_see_all_results, viewModel.searchQuery)
        descriptionTV.text = Html.fromHtml(description)
        // The whole row takes the click.
        itemView.setOnClickListener(viewModel.onClickListener)
    }

}
