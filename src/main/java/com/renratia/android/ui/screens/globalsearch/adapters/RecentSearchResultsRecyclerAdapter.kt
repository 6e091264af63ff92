/*
 * Lists recently accessed entities as a sectioned RecyclerView built on
 * BaseSectionRecyclerAdapter. setRecentSearchResults turns models into task or entity row view
 * models, or into one EmptyViewModel when the list is empty. getSubHeader gives entity and task
 * rows the recently-accessed header title. This adapter creates and binds the holders for those
 * two row types itself, while the empty row is bound through the emptyViewProvider installed in
 * init. Every other view type falls through to the base class, and row clicks are mapped back to
 * their model and passed to the constructor callback.
 */
package com.renratia.android.ui.screens.globalsearch.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.EntityRowViewHolder
import com.renratia.android.ui.screens.common.viewholders.TaskItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.screens.globalsearch.viewholders.GlobalSearchEmptyViewHolder
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class RecentSearchResultsRecyclerAdapter(private val onRecentEntityClicked: (entity: IListItemContract?) -> Unit)
    : BaseSectionRecyclerAdapter() {

    init {
        isLoading = true
        // The provider's layout equals the view type given to the EmptyViewModel in
        // createEmptyViewModel, and bindViewModel casts the holder and view model to the
        // global-search empty types before configuring the view.
        emptyViewProvider = (object : IEmptyViewProvider {
            override val layout: Int = ViewTypeConstants.GLOBAL_SEARCH_EMPTY_VIEW

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val viewModel = getViewModel(position) as EmptyViewModel
                val emptyViewHolder = viewHolder as GlobalSearchEmptyViewHolder
                emptyViewHolder.configureView(viewModel)
            }
        })
    }

    /**
     * Each holder gets its own click listener that resolves the view model by position when
     * clicked, so recycled holders report their current row. Long clicks use the shared listener
     * from getOnItemLongClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewTypeConstants.ENTITY_VIEW) {
            val entityRowLayout = LayoutInflater.from(parent.context).inflate(R.layout.row_entity_item, parent, false)
            val onItemClickListener = object: IOnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    val viewModel = getViewModel(position) as EntityItemViewModel
                    // viewModel.model is passed through as is, so a row built from a null model
                    // reports null to the callback.
                    onRecentEntityClicked(viewModel.model)
                }
            }

            EntityRowViewHolder(entityRowLayout, onItemClickListener, getOnItemLongClickListener())
        } else if (viewType == ViewTypeConstants.TASK_VIEW) {
            val taskViewLayout = LayoutInflater.from(parent.context).inflate(R.layout.row_task_item, parent, false)
            val onItemClickListener = object: IOnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    val viewModel = getViewModel(position) as TaskFieldViewModel
                    onRecentEntityClicked(viewModel.taskModel)
                }
            }

            TaskItemViewHolder(taskViewLayout, onItemClickListener, getOnItemLongClickListener())
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The casts assume that ENTITY_VIEW and TASK_VIEW positions hold the view model types that
     * setRecentSearchResults builds. A mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ENTITY_VIEW -> {
                val viewModel = getViewModel(position) as EntityItemViewModel
                val entityRowViewHolder = viewHolder as EntityRowViewHolder
                entityRowViewHolder.configureView(viewModel)
            }
            ViewTypeConstants.TASK_VIEW -> {
                val viewModel = getViewModel(position) as TaskFieldViewModel
                val taskItemViewHolder = viewHolder as TaskItemViewHolder
                taskItemViewHolder.configureView(viewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Only entity and task rows get the recently-accessed title, so the empty row and any other
     * row type get null.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        return if (isEntityRow(viewModel)) {
            SectionHeaderViewModel(PWApp.get().getString(R.string.recently_accessed_header_title))
        } else {
            null
        }
    }

    private fun isEntityRow(viewModel: BaseItemViewModel): Boolean {
        return viewModel.viewType == ViewTypeConstants.ENTITY_VIEW ||
                viewModel.viewType == ViewTypeConstants.TASK_VIEW
    }

    /**
     * Every call replaces the whole list. An empty input yields a single empty-state row, and null
     * elements become EntityItemViewModel(null) because their entityType is null. Unlike in
     * GlobalSearchRecyclerAdapter, task rows here are not disabled.
     */
    fun setRecentSearchResults(searchResults: List<BaseEntityModel?>) {
        val viewModels = ArrayList<BaseItemViewModel>()
        if (searchResults.isNotEmpty()) {
            searchResults.forEach {
                val viewModel =
                        if (it?.entityType == EntityType.TASK) {
                            TaskFieldViewModel(it as TaskModel)
                        } else {
                            EntityItemViewModel(it)
                        }
                viewModels.add(viewModel)
            }
        } else {
            viewModels.add(createEmptyViewModel())
        }
        updateViewModels(viewModels, true)
    }

    private fun createEmptyViewModel(): EmptyViewModel {
        // The hint is filled with the contact entity's singular display name and with the plural
        // names for deals and tasks, in that order.
        val title = PWApp.get().getString(R.string.global_search_empty_search_hint,
                EntityType.CONTACT.displayName, EntityType.DEAL.displayNamePlural,
                EntityType.TASK.displayNamePlural)
        // The empty string fills the second text argument, and the last argument gives the row the
        // GLOBAL_SEARCH_EMPTY_VIEW type that the emptyViewProvider uses.
        return EmptyViewModel(0, title, "", ViewTypeConstants.GLOBAL_SEARCH_EMPTY_VIEW)
    }
}
