/*
 * Builds the rows of a paged, searchable RecyclerView list for one entity type, turning repository
 * results into row view models with optional section subheaders. A search, a page request or a
 * data-set change updates searchParams and calls loadEntities. The repository callback then feeds
 * onSearchListUpdated, which drops any result whose params differ from the current searchParams
 * before it builds view models and redraws. Subheaders come from the section delegate, which is
 * used only while the selected sort matches the entity type's default sort. dataSetCount subtracts
 * the search row and those subheaders from the base count.
 */
package com.renratia.android.ui.screens.entitylist

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.adapters.delegates.SectionAdapterDelegate
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.BlankStateViewModel
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.viewmodels.EmptyViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.SortItemViewModel
import com.renratia.android.ui.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.viewmodels.interfaces.IHasEntity
import com.renratia.android.utils.PWSortFieldsUtil
import com.renratia.android.utils.PWSubheaderUtils
import com.renratia.android.utils.constants.EntityType

/**
 * The empty-state icon and texts are resolved once, when the adapter is built, from the entity
 * type's display names. createViewModels builds the same texts again for its EmptyViewModel on
 * each redraw.
 */
open class EntityListRecyclerAdapter(private val entityType: EntityType, hasSubheaders: Boolean, onResultItemClicked: (BaseEntityModel) -> Unit = { }, private val onCreateNewEntity: () -> Unit = { }, private val onEntitiesLoaded: (activityServiceCall: Boolean, isMore: Boolean, shouldDisplay: Boolean, isFiltered: Boolean) -> Unit = { _, _, _, _ -> }) : BaseSearchRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
    private val icon = entityType.drawableIcon
    private val topDescription = PWApp.get().getString(R.string.empty_list_top_description, entityType.displayNamePlural)
    private val bottomDescription = PWApp.get().getString(R.string.empty_list_bottom_description_below, entityType.displayName)
    override fun getIcon(): Int = icon
    override fun getTopDescription(): String = topDescription
    override fun getBottomDescription(): String = bottomDescription
}, onResultItemClicked), SectionAdapterDelegate.IViewModelProvider {

    // Passes no-op lambdas for entity creation and load reporting, so callers that only handle
    // clicks can omit them.
    constructor(entityType: EntityType, hasSubheaders: Boolean, onResultItemClicked: (BaseEntityModel) -> Unit = { }) : this(entityType, hasSubheaders, onResultItemClicked, { }, { _, _, _, _ -> })

    // Assigning new params copies the current searchQuery phrase into them, so a replaced filter
    // set keeps the text already typed.
    var searchParams = SearchParams()
        set(value) {
            field = value
            value.setPhrase(searchQuery)
        }

    // Set from each accepted result in onSearchListUpdated. It is reported through
    // onEntitiesLoaded and decides whether an empty task list gets the blank state.
    var isFiltered = false
    var searchViewEnabled = false
    private var selectedSortItemViewModel: SortItemViewModel? = null
    private var sectionDelegate: SectionAdapterDelegate? = null

    // Counts only entity rows. For example, a base count of 12 with the search row enabled drops
    // to 11, and with 3 subheaders it drops to 8. The search row is assumed present whenever the
    // count is above zero.
    override val dataSetCount: Int
        get() {
            var dataSetCount = super.dataSetCount
            if (searchViewEnabled && dataSetCount > 0) {
                dataSetCount--
            }
            if (!viewModels.isNullOrEmpty() && hasSubheaders()) {
                dataSetCount -= sectionDelegate?.getSubheaderCount(viewModels) ?: 0
            }
            return dataSetCount
        }

    // Subheader rows are restyled before binding, and all other rows use the base binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == R.layout.row_section_header) {
            onBindSubheaderViewHolder(holder, position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    // The delegate exists only when subheaders were requested. The default sort is selected here,
    // so hasSubheaders() starts out true for such lists. Loading shows until the first result or
    // error arrives.
    init {
        setLoading(true)
        sectionDelegate = if (hasSubheaders) SectionAdapterDelegate() else null
        setSelectedSortItemViewModel(SortItemViewModel(PWSortFieldsUtil.getDefaultSortFieldModel(entityType)))
    }

    // Called by the section delegate, which receives this adapter in updateWithSubheaders. Each
    // entity or task row yields a header built from its entity, and every other row yields null.
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        if (isEntityRow(viewModel) && viewModel is IHasEntity) {
            val entity = (viewModel as IHasEntity).entity
            if (entity is BaseEntityModel) {
                return SectionHeaderViewModel(PWSubheaderUtils.getListSubheader(entity))
            }
        }
        return null
    }

    private fun isEntityRow(viewModel: BaseItemViewModel?): Boolean {
        // && binds tighter than ||, so this reads as (non-null and entity row) or (non-null and
        // task row).
        return viewModel != null && viewModel.viewType == R.layout.row_entity_item || (viewModel != null && viewModel.viewType == R.layout.row_task_item)
    }

    // Paging keeps the phrase and limit and only moves the offset.
    override fun onLoadMore(query: String?, offset: Int) {
        searchParams.setOffset(offset)
        loadEntities()
    }

    // Clears the rows and refetches both entities and metadata. Metadata loading is an empty hook
    // for subclasses.
    fun onDataSetChanged(shouldShowLoading: Boolean) {
        setLoading(shouldShowLoading)
        clearViewModels()
        loadEntities()
        loadMetadata()
    }

    open fun loadMetadata() {
    }

    override fun clearViewModels(shouldUpdateSystem: Boolean) {
        super.clearViewModels(shouldUpdateSystem)
        // Delegate state is cleared only while subheaders are active.
        if (hasSubheaders()) {
            sectionDelegate?.clear()
        }
    }

    // A new query starts again from offset 0 with a page size of 25.
    override fun performSearch(query: String) {
        resetSearchParams(query)
        loadEntities()
    }

    private fun resetSearchParams(searchQuery: String) {
        searchParams.setOffset(0)
        searchParams.setPhrase(searchQuery)
        searchParams.setLimit(25)
    }

    // Headers are set to a white background with no divider before the holder is configured.
    open fun onBindSubheaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewModel is SectionHeaderViewModel) {
            viewModel.setBackgroundColor(R.color.white)
            viewModel.setDividerType(SectionHeaderViewHolder.SectionHeaderDividerType.NONE)
            if (holder is SectionHeaderViewHolder) {
                ((holder as SectionHeaderViewHolder?)?.configureView(viewModel))
            }
        }
    }

    fun loadEntities() {
        // On success, isEntireListLoaded is passed in the isMore position, and shouldDisplay is
        // true only when the page had entities.
        PWApp.get().entityTypeListRepository.syncEntities(entityType, searchParams, object : EntityTypeListRepository.ISearchEntityListCallback {
            override fun onEntitiesLoaded(offset: Int, isEntireListLoaded: Boolean, searchParams: SearchParams?, entityModels: List<BaseEntityModel>) {
                onSearchCompleted()
                onSearchListUpdated(searchParams, entityModels)
                this@EntityListRecyclerAdapter.onEntitiesLoaded(true, isEntireListLoaded, entityModels.isNotEmpty(), isFiltered)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse?) {
                setLoading(false)
                setFetchingData(false)
                // A status code of -1 adds a no-connection row. A 404 or group-permission 403
                // empties the list. Any other error leaves the current rows in place, but every
                // error reports (false, false, true, false).
                if (errorServiceResponse?.statusCode == -1) {
                    addNoConnectionViewModel(errorServiceResponse.isNetworkError)
                } else if (errorServiceResponse?.is404() == true || errorServiceResponse?.is403GroupPermissionError() == true) {
                    clearViewModels()
                }
                this@EntityListRecyclerAdapter.onEntitiesLoaded(false, false, true, false)
            }
        })
    }

    // Returns null for headers, the search row and empty-state rows.
    fun getEntity(position: Int): BaseEntityModel? {
        val viewModel = getViewModel(position)
        if (viewModel is IHasEntity) {
            val entity = (viewModel as IHasEntity).entity
            if (entity is BaseEntityModel) {
                return entity
            }
        }
        return null
    }

    fun onSearchListUpdated(params: SearchParams?, entities: List<BaseEntityModel>) {
        // A response whose params no longer compare equal to the current searchParams, such as one
        // for an older query or offset, is ignored. A null params object is ignored too, and in
        // both cases the loading flags stay as they were.
        if (params != null && searchParams.compareTo(params) == 0) {
            setLoading(false)
            setFetchingData(false)
            isFiltered = params.isFiltered(entityType)
            setEntitiesAndRedraw(entities, true)
        }
    }

    fun setSubheaderViewType(subheaderViewType: Int) {
        sectionDelegate?.setSubheaderViewType(subheaderViewType)
    }

    fun setSelectedSortItemViewModel(sortItemViewModel: SortItemViewModel?) {
        selectedSortItemViewModel = sortItemViewModel
    }

    // Redraws only the subheader rows, for example after setSubheaderViewType changes their
    // layout.
    fun updateSubheaders() {
        if (hasSubheaders()) {
            val subheaderPositions = sectionDelegate?.getSubheaderPositions(viewModels)
            if (subheaderPositions != null) {
                for (position in subheaderPositions) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    // Subheaders are only shown while the list uses the default sort field
    private fun hasSubheaders(): Boolean {
        // If no sort is selected, the keys never match and subheaders are off.
        val defaultSortFieldModel = PWSortFieldsUtil.getDefaultSortFieldModel(entityType)
        val isDefaultSortBySelectedSort = selectedSortItemViewModel?.sortKey == defaultSortFieldModel.sortKey
        return sectionDelegate != null && isDefaultSortBySelectedSort
    }

    fun setEntitiesAndRedraw(entities: List<BaseEntityModel>, shouldRefreshSearch: Boolean) {
        val viewModels = createViewModels(entities)
        // The overlay stays shown only when the search view is enabled and the search is not being
        // refreshed. With search enabled and shouldRefreshSearch true, hideOverlay is true.
        val hideOverlay = !(searchViewEnabled && !shouldRefreshSearch)
        if (hasSubheaders()) {
            // Headers from the previous pass are dropped so they are not kept alongside the new
            // ones.
            sectionDelegate?.clear()
            val updatedViewModels = sectionDelegate?.updateWithSubheaders(viewModels, this)
            updateViewModels(updatedViewModels ?: emptyList(), hideOverlay)
        } else {
            updateViewModels(viewModels, hideOverlay)
        }
    }

    private fun createViewModels(entities: List<BaseEntityModel>): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        // Adds the search row only when search is enabled and the list is filtered or has results.
        // dataSetCount here reflects the rows before this update.
        if (searchViewEnabled && (isFiltered || entities.isNotEmpty())) {
            // With no current rows, a fresh search row is built from the current phrase. Otherwise
            // the existing row at position 0 is reused, so its state carries over.
            if (dataSetCount == 0) {
                val viewModel = AutoSuggestSearchViewModel(this)
                viewModel.setProgressBarEnabled(true)
                viewModel.setSearchQuery(searchParams.phrase)
                viewModel.setHintText(PWApp.get().getString(R.string.entity_list_search_field_hint, entityType.displayNamePlural))
                viewModel.setShowBottomDividerVisible(true)
                viewModels.add(viewModel)
            } else {
                val viewModel = getViewModel(0)
                if (viewModel is AutoSuggestSearchViewModel) {
                    viewModels.add(viewModel)
                }
            }
        }
        if (entities.isEmpty()) {
            // Five entity types get the blank state with a create action, and so does a filtered
            // task list. Every other empty list gets the plain empty row.
            if (isBlankStateSupported() || entityType === EntityType.TASK && isFiltered) {
                val viewModel = BlankStateViewModel(entityType, onCreateNewEntity)
                viewModel.setFiltered(isFiltered)
                viewModels.add(viewModel)
            } else {
                val viewModel = EmptyViewModel(entityType.drawableIcon, PWApp.get().getString(R.string.empty_list_top_description, entityType.displayNamePlural), PWApp.get().getString(R.string.empty_list_bottom_description_below, entityType.displayName))
                viewModels.add(viewModel)
            }
        } else {
            for (entity in entities) {
                val viewModel = createViewModel(entity)
                viewModels.add(viewModel)
            }
        }
        return viewModels
    }

    private fun createViewModel(entity: BaseEntityModel): BaseItemViewModel {
        var viewModel: BaseItemViewModel
        // Task lists cast each entity to TaskModel, so a non-task entity here would throw
        // ClassCastException. Both row kinds receive the selected sort so they can reflect it.
        if (entityType === EntityType.TASK) {
            val task = entity as TaskModel
            val taskFieldViewModel = TaskFieldViewModel(task, selectedSortItemViewModel)
            taskFieldViewModel.setEnabled(true)
            viewModel = taskFieldViewModel
        } else {
            viewModel = EntityRowViewModel(entity, selectedSortItemViewModel)
        }
        return viewModel
    }

    // These five types are the only ones whose empty lists show the blank state.
    private fun isBlankStateSupported(): Boolean {
        return entityType === EntityType.CONTACT || entityType === EntityType.LEAD ||
                entityType === EntityType.PROJECT || entityType === EntityType.ORGANIZATION || entityType === EntityType.DEAL
    }

}
