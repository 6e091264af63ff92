/*
 * Shows global search results in a RecyclerView by turning entity models into row view models and
 * delegating storage and default binding to BaseSearchRecyclerAdapter. setSearchResults replaces
 * the list, either with the results or with a single no-results row, and then signals
 * onSearchCompleted, while appendSearchResults adds further result rows. Task models become
 * disabled TaskFieldViewModel rows and every other model becomes an EntityItemViewModel row.
 * Clicks are resolved by position back to the model and handed to the constructor callback.
 */
package com.renratia.android.ui.screens.globalsearch.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.screens.globalsearch.viewholders.GlobalSearchNoResultsViewHolder
import com.renratia.android.ui.screens.globalsearch.viewmodels.GlobalSearchNoSearchResultsViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class GlobalSearchRecyclerAdapter(onResultItemClicked: (model: IListItemContract?) -> Unit):
        BaseSearchRecyclerAdapter() {

    init {
        isLoading = true
        setOnItemClickListener(object: IOnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // The view model is looked up at click time, so the listener reports whatever row
                // now sits at that position. Task clicks also go to onSearchResultClicked, and
                // clicks on any other row type, such as the no-results row, do nothing.
                when (val viewModel = getViewModel(position)) {
                    is EntityItemViewModel -> {
                        onResultItemClicked(viewModel.model as BaseEntityModel)
                    }
                    is TaskFieldViewModel -> {
                        onResultItemClicked(viewModel.taskModel)
                        onSearchResultClicked(viewModel.taskModel)
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The no-results row is bound here with its own view model and holder, and every other
        // view type goes to the base adapter.
        if (viewHolder.itemViewType == ViewTypeConstants.GLOBAL_SEARCH_NO_RESULTS_VIEW) {
            val viewModel = getViewModel(position) as GlobalSearchNoSearchResultsViewModel
            val holder = viewHolder as GlobalSearchNoResultsViewHolder
            holder.bind(viewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Both branches replace the whole list through updateViewModels(..., true), and
     * onSearchCompleted runs even when nothing was found. isFiltered only selects which no-results
     * description is shown.
     */
    fun setSearchResults(searchResults: List<BaseEntityModel>, isFiltered: Boolean) {
        if (searchResults.isEmpty()) {
            val models = addNoResultsToViewModels(isFiltered)
            updateViewModels(models, true)
        } else {
            val models = addResultsToViewModels(searchResults)
            updateViewModels(models, true)
        }
        onSearchCompleted()
    }

    /**
     * An empty page changes nothing, so no no-results row is appended beneath results that are
     * already listed.
     */
    fun appendSearchResults(searchResults: List<BaseEntityModel>) {
        if (searchResults.isNotEmpty()) {
            val models = addResultsToViewModels(searchResults)
            appendViewModels(ArrayList(models))
        }
    }

    private fun addNoResultsToViewModels(isFiltered: Boolean): List<BaseItemViewModel> {
        // The title is formatted with the base adapter's current searchQuery, so it names the text
        // that produced no matches.
        val headerTitle = PWApp.get().getString(R.string.global_search_no_results_title, searchQuery)
        val headerDescription = PWApp.get().getString(R.string.global_search_no_results_description_header)
        val description =
                if (isFiltered) {
                    PWApp.get().getString(R.string.global_search_no_results_filtered_description)
                } else {
                    PWApp.get().getString(R.string.global_search_no_results_description)
                }

        val viewModels = ArrayList<BaseItemViewModel>()
        viewModels.add(GlobalSearchNoSearchResultsViewModel(headerTitle, headerDescription, description))
        return viewModels
    }

    /**
     * A null element has a null entityType, so it falls to EntityItemViewModel(null). The
     * TaskModel cast relies on TASK entities always being TaskModel instances.
     */
    private fun addResultsToViewModels(searchResults: List<BaseEntityModel?>): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        searchResults.forEach {
            val viewModel =
                    if (it?.entityType == EntityType.TASK) {
                        val viewModel = TaskFieldViewModel(it as TaskModel)
                        // Task rows in search results are disabled, whereas the recent-results
                        // adapter leaves them enabled.
                        viewModel.isEnabled = false
                        viewModel
                    } else {
                        EntityItemViewModel(it)
                    }
            viewModels.add(viewModel)
        }

        return viewModels
    }
}
