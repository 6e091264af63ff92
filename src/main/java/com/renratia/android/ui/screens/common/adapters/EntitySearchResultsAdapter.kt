/*
 * Shows entity search results, with one row for each result. When there are no results it shows a
 * single "no results" state row, and after a failure it shows a single error row. Result rows
 * report clicks through searchResultClickListener. Both state rows are built once from localized
 * strings when the adapter is created.
 */
package com.renratia.android.ui.screens.common.adapters

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.EntitySearchResultViewHolder
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntitySearchResultItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ErrorStateItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EntitySearchResultsAdapter(context: Context) : BaseRecyclerAdapter() {

    interface SearchResultClickListener {
        fun onSearchResultClicked(searchResult: BaseEntityModel)
    }

    var searchResultClickListener: SearchResultClickListener? = null

    /**
     * Built once in init from the context's strings and reused each time the list falls back to a
     * state row.
     */
    private val errorViewModel: ErrorStateItemViewModel
    private val emptyViewModel: ErrorStateItemViewModel

    init {
        errorViewModel = ErrorStateItemViewModel(
            context.getString(R.string.empty_detail_title),
            context.getString(R.string.error_something_went_wrong_v1))
        emptyViewModel = ErrorStateItemViewModel("",
            context.getString(R.string.type_ahead_no_results),
            false)
    }

    /**
     * The casts are unchecked, so a view type must always be paired with its matching model class;
     * other view types are left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position]
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ENTITY_SEARCH_RESULT_VIEW -> {
                (viewHolder as EntitySearchResultViewHolder)
                    .configureView(viewModel as EntitySearchResultItemViewModel)
            }
            ViewTypeConstants.ERROR_VIEW -> {
                (viewHolder as ErrorStateViewHolder)
                    .bind(viewModel as ErrorStateItemViewModel)
            }
        }
    }

    /**
     * A null or empty list becomes the one empty-state row. Each click looks up the listener at
     * click time, so the listener can be set or changed after the results are shown.
     */
    fun setSearchResults(results: List<BaseEntityModel>?) {
        val itemViewModels = if (!results.isNullOrEmpty()) {
            val itemViewModels = ArrayList<BaseItemViewModel>()
            for (result in results) {
                itemViewModels.add(EntitySearchResultItemViewModel(result) {
                    searchResultClickListener?.onSearchResultClicked(it)
                })
            }
            itemViewModels
        } else {
            mutableListOf(emptyViewModel)
        }
        updateViewModels(itemViewModels, true)
    }

    /**
     * Replaces the whole list, including any shown results, with the single error row.
     */
    fun onError() {
        updateViewModels(mutableListOf(errorViewModel), true)
    }

}
