/*
 * Shows entity search results, a no-results message or an error message, and each one replaces the
 * list as a whole through updateViewModels. Both message rows are built once from string resources
 * at construction and then reused. A tap on a result row reports its model to
 * searchResultClickListener.
 */
package com.renratia.android.ui.adapters

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.adapters.util.setOnClickListener
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.viewholders.EntitySearchResultViewHolder
import com.renratia.android.ui.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.viewmodels.EntitySearchResultViewModel
import com.renratia.android.ui.viewmodels.ErrorStateViewModel

class EntitySearchResultsAdapter(context: Context) : BaseRecyclerAdapter() {

    /**
     * Error row, titled with the empty-detail string and carrying the generic error text.
     */
    private val errorViewModel: ErrorStateViewModel
    private val emptyViewModel: ErrorStateViewModel

    var searchResultClickListener: SearchResultClickListener? = null

    interface SearchResultClickListener {
        fun onSearchResultClicked(searchResult: BaseEntityModel)
    }

    init {
        val emptyTitle = context.getString(R.string.empty_detail_title)
        val errorTitle = context.getString(R.string.error_something_went_wrong)
        errorViewModel = ErrorStateViewModel(emptyTitle, errorTitle)

        val emptyMessage = context.getString(R.string.type_ahead_no_results)
        // The no-results row has an empty title and passes false as its third argument, unlike the
        // error row.
        emptyViewModel = ErrorStateViewModel("", emptyMessage, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position]
        when(holder.itemViewType) {
            R.layout.row_entity_search_result_item -> {
                (holder as EntitySearchResultViewHolder).bind(viewModel as EntitySearchResultViewModel)

                // The listener is read at click time, so one set after binding still receives the
                // tap. When no listener is set, the tap does nothing.
                holder.setOnClickListener {
                    searchResultClickListener?.onSearchResultClicked(viewModel.model)
                }
            }
            // Any other view type is left unbound here.
            R.layout.view_error_state -> {
                (holder as ErrorStateViewHolder).bind(viewModel as ErrorStateViewModel)
            }
        }
    }

    fun setSearchResults(results: List<BaseEntityModel>?) {
        // A null list and an empty list both show the single no-results row.
        val resultsViewModels = if (results.isNullOrEmpty()) {
            mutableListOf(emptyViewModel)
        } else {
            results.map { EntitySearchResultViewModel(it) }.toMutableList()
        }
        updateViewModels(resultsViewModels, true)
    }

    fun onError() {
        updateViewModels(mutableListOf(errorViewModel), true)
    }
}
