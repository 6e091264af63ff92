/*
 * Shows recently accessed entities, or a hint row when there are none. setRecentSearchResults
 * replaces the list with task rows, other entity rows, or one EmptyViewModel. getSubHeader gives
 * entity and task rows a "recently accessed" section header, and the empty-view provider set in
 * init binds the hint row. Clicks on either row type look up the view model at the clicked
 * position and pass its entity to onRecentEntityClicked. Long clicks use the listener inherited
 * from the base adapter.
 */
package com.renratia.android.ui.screens.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.adapters.SectionRecyclerAdapter
import com.renratia.android.ui.adapters.interfaces.IEmptyViewProvider
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.EntityRowViewHolder
import com.renratia.android.ui.viewholders.GlobalSearchEmptyViewHolder
import com.renratia.android.ui.viewholders.TaskRowViewHolder
import com.renratia.android.ui.viewmodels.EmptyViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.constants.EntityType

class RecentSearchResultsRecyclerAdapter(
        private val onRecentEntityClicked: (IListItemContract) -> Unit
) : SectionRecyclerAdapter() {

    /**
     * The adapter starts out loading. The empty-view provider must be registered here, before any
     * list is set, so the hint row can be created and bound.
     */
    init {
        isLoading = true
        setEmptyViewProvider(object : IEmptyViewProvider {
            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // Binding assumes the view model at this position is an EmptyViewModel, which
                // matches what createEmptyViewModel produces.
                val viewModel = getViewModel(position)
                (viewHolder as GlobalSearchEmptyViewHolder).configureView((viewModel as EmptyViewModel))
            }

            // This layout is also the view type passed to EmptyViewModel in createEmptyViewModel,
            // and that is how the two are tied together.
            override fun getLayout() = R.layout.row_global_search_empty_state
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.row_entity_item -> {
                val view = layoutInflater.inflate(R.layout.row_entity_item, parent, false)
                // The view model is read when the click happens rather than when the holder is
                // created. Holders are recycled across positions, so a value captured at creation
                // would go stale.
                val onItemClickListener = object : BaseRecyclerAdapter.IOnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        val viewModel = getViewModel(position)
                        onRecentEntityClicked((viewModel as EntityRowViewModel).entity)
                    }
                }
                // This local copies the inherited onItemLongClickListener property, so entity rows
                // share the adapter-wide long-click handler.
                val onItemLongClickListener = onItemLongClickListener

                EntityRowViewHolder(view, onItemClickListener, onItemLongClickListener)
            }
            R.layout.row_task_item -> {
                val taskRowView = layoutInflater.inflate(R.layout.row_task_item, parent, false)
                // This listener works the same way as the entity one, but casts to
                // TaskFieldViewModel because task rows use a different view model class.
                val onItemClickListener = object : BaseRecyclerAdapter.IOnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        val viewModel = getViewModel(position)
                        onRecentEntityClicked((viewModel as TaskFieldViewModel).entity)
                    }

                }
                // Task rows get the same inherited long-click listener as entity rows.
                val onItemLongClickListener = onItemLongClickListener

                TaskRowViewHolder(taskRowView, onItemClickListener, onItemLongClickListener)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // Each branch casts both the holder and the view model to the pair created for that
            // layout id. A mismatched pair would fail the cast.
            R.layout.row_entity_item -> {
                val viewModel = getViewModel(position)
                (viewHolder as EntityRowViewHolder).configureView(viewModel as EntityRowViewModel)
            }
            R.layout.row_task_item -> {
                val viewModel = getViewModel(position)
                (viewHolder as TaskRowViewHolder).configureView(viewModel as TaskFieldViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Only entity and task rows get a header, and all of them share the same title. Every other
     * row, including the empty hint, returns null.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        return when {
            isEntityRow(viewModel) -> SectionHeaderViewModel(PWApp.get().getString(R.string.recently_accessed_header_title))
            else -> null
        }
    }

    private fun isEntityRow(viewModel: BaseItemViewModel): Boolean {
        // Task rows count as entity rows here, so tasks and other entities fall under one shared
        // header.
        return viewModel.viewType == R.layout.row_entity_item || viewModel.viewType == R.layout.row_task_item
    }

    /**
     * Creates a list of viewModels using the list of [BaseEntityModel]s and updates the recyclerView
     *
     * @param searchResults The list of entities to display in recycler view
     */
    fun setRecentSearchResults(searchResults: List<BaseEntityModel>) {
        // Unlike the global search adapter, task rows here keep their default enabled state.
        val viewModels = mutableListOf<BaseItemViewModel>()
        if (searchResults.isNotEmpty()) {
            searchResults.forEach {
                if (it.entityType == EntityType.TASK) {
                    viewModels.add(TaskFieldViewModel(it as TaskModel))
                } else {
                    viewModels.add(EntityRowViewModel(it))
                }
            }
        } else {
            // An empty input gives exactly one hint row, so the list is never empty after this
            // call.
            viewModels.add(createEmptyViewModel())
        }

        // The list is always replaced as a fresh list, never appended to.
        updateViewModels(viewModels, isFreshList = true)
    }

    private fun createEmptyViewModel(): EmptyViewModel {
        // The hint formats three entity names: the singular contact name, then the plural names
        // for deals and tasks.
        val hintText = PWApp.get().getString(R.string.global_search_empty_search_hint,
                EntityType.CONTACT.displayName, EntityType.DEAL.displayNamePlural, EntityType.TASK.displayNamePlural)
        return EmptyViewModel(0, hintText, "", R.layout.row_global_search_empty_state)
    }
}
