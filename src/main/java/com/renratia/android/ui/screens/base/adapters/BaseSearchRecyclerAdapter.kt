/*
 * Drives a list whose first row is a search box and whose other rows are entities, tasks or a
 * no-results message, and it acts as the SearchView's text listener. Each text change records the
 * query and marks the search row as started through a payload notification at position 0. It then
 * hands the text to performSearch, which subclasses override. Paging goes through loadMore, which
 * defers to onLoadMore. View types it does not recognize fall through to the base adapter for
 * creation and binding.
 */
package com.renratia.android.ui.screens.base.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.EntityRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.TaskItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * RecyclerView Adapter for lists that have a SearchView
 */
abstract class BaseSearchRecyclerAdapter(emptyViewLayoutData: BaseRecyclerAdapter.IEmptyViewLayoutData? = null) : BaseRecyclerAdapter(emptyViewLayoutData), SearchView.OnQueryTextListener{
    companion object {
        /**
         * Payload notifications for query start and completion target this index, so the search
         * row must stay at position 0.
         */
        const val SEARCH_VIEW_POSITION: Int = 0 // Search item is always top of list
    }

    var useSearchDelay = false
    /**
     * Set to the latest text on every change before the search runs, so subclasses can read it
     * inside performSearch.
     */
    open var searchQuery: String = ""
    private var queuedSearchQuery: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // For these two types the view-type constant is also passed to inflate as the layout
        // resource, so each must be a valid layout id.
        return if (viewType == ViewTypeConstants.ENTITY_VIEW) {
            onCreateEntityViewHolder(inflater, parent)
        } else if (viewType == ViewTypeConstants.TASK_VIEW) {
            onCreateTaskViewHolder(inflater, parent)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    private fun onCreateEntityViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(ViewTypeConstants.ENTITY_VIEW, parent, false)
        return EntityRowViewHolder(view, getOnItemClickListener(), getOnItemLongClickListener())
    }

    private fun onCreateTaskViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(ViewTypeConstants.TASK_VIEW, parent, false)
        return TaskItemViewHolder(view, getOnItemClickListener(), getOnItemLongClickListener())
    }

    /**
     * Each bind helper configures the holder only when both the model at that position and the
     * holder have the expected classes; a mismatch leaves the row as it was.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType
        if (viewType == ViewTypeConstants.SEARCH_VIEW) {
            onBindSearchViewHolder(viewHolder, position)
        } else if (viewType == ViewTypeConstants.ENTITY_VIEW) {
            onBindEntityViewHolder(viewHolder, position)
        } else if (viewType == ViewTypeConstants.TASK_VIEW) {
            onBindTaskViewHolder(viewHolder, position)
        } else if (viewType == ViewTypeConstants.NO_SEARCH_RESULTS_VIEW) {
            onBindNoSearchResultsViewHolder(viewHolder, position)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    private fun onBindSearchViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val baseItemViewModel = getViewModel(position)
        if (baseItemViewModel is AutoSuggestSearchViewModel && viewHolder is AutoSuggestSearchViewHolder) {
            viewHolder.configureView(baseItemViewModel)
        }
    }

    private fun onBindEntityViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val baseItemViewModel = getViewModel(position)
        if (baseItemViewModel is EntityItemViewModel && viewHolder is EntityRowViewHolder) {
            viewHolder.configureView(baseItemViewModel)
        }
    }

    private fun onBindTaskViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val baseItemViewModel = getViewModel(position)
        if (baseItemViewModel is TaskFieldViewModel && viewHolder is TaskItemViewHolder) {
            viewHolder.configureView(baseItemViewModel)
        }
    }

    /**
     * Unlike the three private helpers, this one is open so subclasses can change how the
     * no-results row is bound.
     */
    open fun onBindNoSearchResultsViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val baseItemViewModel = getViewModel(position)
        if (baseItemViewModel is NoSearchResultsViewModel && viewHolder is NoSearchResultsViewHolder) {
            viewHolder.bind(baseItemViewModel)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        // With no payloads the base adapter performs a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        } else if (viewHolder.itemViewType == ViewTypeConstants.SEARCH_VIEW) {
            for (obj in payloads) {
                (viewHolder as AutoSuggestSearchViewHolder).configureView(obj as AutoSuggestSearchViewHolder.ViewHolderUpdateOperation)
            }
        } else {
            // Payloads on any other row type are passed to the base adapter.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    /**
     * Returns true so the submit is treated as handled; searching happens on each text change
     * instead.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    /**
     * Every keystroke runs a full cycle: record the query, show the started state on the search
     * row, then search. Example: typing "ab" calls performSearch("a") and then
     * performSearch("ab").
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        onSearchStarted()
        performSearch(newText)
        queuedSearchQuery = null
        return true
    }

    /**
     * Does nothing here; subclasses override it to run the query.
     */
    open fun performSearch(query: String) {

    }

    fun loadMore(query: String?, offset: Int) {
        // Handler() binds to the calling thread's looper, so setFetchingData and onLoadMore run as
        // a later message after loadMore returns, not inside the caller's own callback.
        Handler().post {
            setFetchingData(true)
            onLoadMore(query, offset)
        }
    }

    open fun onSearchStarted() {
        // A payload notification goes through the payload bind path, so only the search row's
        // state changes instead of a full rebind.
        notifyItemChanged(SEARCH_VIEW_POSITION, AutoSuggestSearchViewHolder.ViewHolderUpdateOperation.QUERY_STARTED)
    }

    open fun onSearchCompleted() {
        notifyItemChanged(SEARCH_VIEW_POSITION, AutoSuggestSearchViewHolder.ViewHolderUpdateOperation.QUERY_COMPLETED)
    }

    /**
     * Empty by default; subclasses override it to act on loadMore's query and offset.
     */
    open fun onLoadMore(query: String?, offset: Int) {

    }

    open fun onSearchResultClicked(entity: IListItemContract?) {

    }
}
