package com.renratia.android.ui.viewholders

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.GlobalSearchSuggestionSeeFullResultsViewModel

class GlobalSearchSuggestionSeeFullResultsViewHolder(itemView: View) : BaseItemViewHolder<GlobalSearchSuggestionSeeFullResultsViewModel>(itemView) {

    var descriptionTV: TextView = itemView.findViewById(R.id.global_search_full_results_tv)

    override fun configureView(viewModel: GlobalSearchSuggestionSeeFullResultsViewModel) {
        // The query is HTML-encoded before it is formatted into the resource, so only the
        // resource's own markup is interpreted and the query is shown literally.
        val description = itemView.context.getString(R.string.global_search_see_all_results, TextUtils.htmlEncode(viewModel.searchQuery))
        descriptionTV.text = Html.fromHtml(description)
        // The whole row takes the click.
        itemView.setOnClickListener(viewModel.onClickListener)
    }

}
