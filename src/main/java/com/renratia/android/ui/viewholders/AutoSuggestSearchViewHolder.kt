package com.renratia.android.ui.viewholders

import android.view.View

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.views.widgets.AutoSuggestSearchView

class AutoSuggestSearchViewHolder(itemView: View)
    : BaseItemViewHolder<AutoSuggestSearchViewModel>(itemView) {

    var searchView: AutoSuggestSearchView =
        itemView.findViewById(R.id.search_view) as AutoSuggestSearchView

    /**
     * Order matters. The query is restored while no query listener is attached, and the view
     * model's listener is attached only afterwards.
     */
    override fun configureView(viewModel: AutoSuggestSearchViewModel) {
        with(searchView) {

            // Remove the query text listener before configuring
            setOnQueryTextListener(null)

            // Set Image Drawable
            setImage(viewModel.searchIcon)

            // Set search query
            setQuery(viewModel.searchQuery, false)

            // Set hint text for search item
            setHint(viewModel.hintText)

            // Add new query text and focus change listeners
            setOnQueryTextListener(viewModel.onQueryTextListener)
            setOnQueryFocusChangedListener(viewModel.onFocusChangeListener)

            // Configure visibility for top & bottom divider
            setTopDividerVisibility(viewModel.showTopDividerVisible)
            setBottomDividerVisibility(viewModel.showBottomDividerVisible)

            // Configure progress on search widget
            setProgressBarEnabled(viewModel.isProgressBarEnabled)

            // Every full bind ends in the completed state. A running search is shown again only
            // through configureView(QUERY_STARTED).
            completeSearch()
        }
    }

    /**
     * Partial update that switches the search state without rebinding the rest of the view.
     */
    fun configureView(operation: ViewHolderUpdateOperation) {
        when (operation) {
            ViewHolderUpdateOperation.QUERY_STARTED -> searchView.startSearch()
            ViewHolderUpdateOperation.QUERY_COMPLETED -> searchView.completeSearch()
        }
    }

    enum class ViewHolderUpdateOperation {
        QUERY_STARTED,
        QUERY_COMPLETED
    }
}
