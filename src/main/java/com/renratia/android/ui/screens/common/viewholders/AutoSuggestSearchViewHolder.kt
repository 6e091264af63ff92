/*
 * Binds a search row. configureView(viewModel) copies the icon, query, hint, listeners, dividers
 * and progress setting into the AutoSuggestSearchView. The overload that takes a
 * ViewHolderUpdateOperation lets a caller switch the search between running and finished without a
 * full rebind. A full bind always ends in the finished state.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView

class AutoSuggestSearchViewHolder(itemView: View) : BaseItemViewHolder<AutoSuggestSearchViewModel>(itemView) {

    enum class ViewHolderUpdateOperation {
        QUERY_STARTED, QUERY_COMPLETED
    }

    var searchView: AutoSuggestSearchView = itemView.findViewById(R.id.search_view)

    override fun configureView(viewModel: AutoSuggestSearchViewModel) {
        // The listener is cleared before setQuery and reattached after it. This keeps the restored
        // query from being reported to a listener as if the user had typed it.
        searchView.setOnQueryTextListener(null)
        searchView.setLeftIcon(viewModel.searchIcon)
        searchView.setQuery(viewModel.searchQuery, false)
        searchView.setHint(viewModel.hintText)
        searchView.setOnQueryTextListener(viewModel.onQueryTextListener)
        searchView.setOnQueryFocusChangedListener(viewModel.onFocusChangeListener)
        searchView.setTopDividerVisibility(viewModel.showTopDividerVisible)
        searchView.setBottomDividerVisibility(viewModel.showBottomDividerVisible)
        searchView.setProgressBarEnabled(viewModel.isProgressBarEnabled)
        // Binding ends in the completed state. A row rebound during a running query drops its
        // progress display until QUERY_STARTED is sent again.
        searchView.completeSearch()

        itemView.setOnClickListener {
            // This is for when the user touches directly on the item itself
            searchView.requestFocus()
            // Focus is requested on both the outer view and its inner searchView, so a tap
            // anywhere on the row puts focus in the text field.
            searchView.searchView.requestFocus()
        }
    }

    /**
     * This is a partial update that changes only the search progress state and leaves the rest of
     * the binding alone.
     */
    fun configureView(operation: ViewHolderUpdateOperation) {
        when (operation) {
            ViewHolderUpdateOperation.QUERY_STARTED -> searchView.startSearch()
            ViewHolderUpdateOperation.QUERY_COMPLETED -> searchView.completeSearch()
            else -> {}
        }
    }
}
