/*
 * Turns BaseEntityModel records into RecyclerView rows for an entity list, and can interleave
 * section header rows through a SectionAdapterDelegate. Callers load data with setEntities or
 * appendEntities. These build one EntityItemViewModel per entity, or a single empty-state row for
 * an empty list. While the default sort is selected, they also let the delegate insert headers by
 * calling back into getSubHeader. Header rows are left out of the data-set count, are restyled on
 * every bind and are removed once deletions leave them with no rows. Clicks on entity and task
 * field rows go to the onEntityClicked callback.
 */
package com.renratia.android.ui.screens.entitylist.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.interfaces.IHasEntity
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.SectionAdapterDelegate
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.common.viewmodels.TaskFieldViewModel
import com.renratia.android.ui.screens.people.viewholders.SuggestedPeopleCountItemViewHolder
import com.renratia.android.ui.screens.people.viewmodels.SuggestedPeopleCountItemViewModel
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.SubheaderUtils
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger

/**
 * entityType supplies icons, strings, the default sort and the empty-state choice. hasSubheaders
 * decides whether a SectionAdapterDelegate exists at all, and onCreateNewEntity is only handed to
 * BlankStateItemViewModel.
 */
open class EntityListRecyclerAdapter(
    private val entityType: EntityType?,
    hasSubheaders: Boolean,
    onEntityClicked: (BaseEntityModel) -> Unit = {},
    private val onCreateNewEntity: () -> Unit = {}
) : BaseSearchRecyclerAdapter(
    object : BaseRecyclerAdapter.IEmptyViewLayoutData {
        // This empty-view data for the base adapter is built once at construction, and the icon is
        // null when entityType is null.
        override val icon: Int? = entityType?.iconResId
        override val topDescription: String
        override val bottomDescription: String

        init {
            topDescription =
                    PWApp.get().getString(R.string.empty_list_top_description, entityType?.displayNamePlural)
            bottomDescription =
                    PWApp.get().getString(R.string.empty_list_bottom_description_below, entityType?.displayName)
        }
    }
), SectionAdapterDelegate.IViewModelProvider {

    // Starts on the entity type's default sort, and headers are only produced while this keeps
    // that default sort key (see hasSubheaders).
    var selectedSortItemViewModel: SortItemViewModel? = SortItemViewModel(SortFieldsUtil.getDefaultSortFieldModel(entityType))

    private var searchViewEnabled = false
    // Null when the adapter was built without subheaders, which turns the delegate-based header
    // steps into no-ops.
    private var sectionDelegate: SectionAdapterDelegate? = if (hasSubheaders) SectionAdapterDelegate() else null
    // Set by setEntities and copied into blank-state rows; for TASK lists it also picks a
    // blank-state row over a plain empty view.
    var isFiltered: Boolean = false

    init {
        // Only entity rows and task field rows react to clicks. Task field rows also pass the task
        // to onSearchResultClicked after the callback runs.
        setOnItemClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                val vm = getViewModel(position)
                if (vm is EntityItemViewModel) {
                    onEntityClicked.invoke(vm.model as BaseEntityModel)
                } else if (vm is TaskFieldViewModel) {
                    onEntityClicked.invoke(vm.taskModel)
                    onSearchResultClicked(vm.taskModel as IListItemContract)
                }
            }
        })
    }

    // These five types get a BlankStateItemViewModel when empty, TASK gets one only when filtered,
    // and every other type gets an EmptyViewModel.
    private fun isBlankStateSupported(): Boolean {
        return entityType == EntityType.CONTACT
                || entityType == EntityType.LEAD
                || entityType == EntityType.PROJECT
                || entityType == EntityType.ORGANIZATION
                || entityType == EntityType.DEAL
    }

    // Counts only data rows, so 10 view models that include 3 section headers under the default
    // sort give 7.
    override fun getDataSetCount(): Int {
        var count = super.getDataSetCount()
        if (searchViewEnabled && count > 0) {
            count--
        }
        if (viewModels.isNotEmpty() && hasSubheaders()) {
            count -= sectionDelegate?.getSubheaderCount(viewModels) ?: 0
        }
        return count
    }

    // A suggested-people-count row is configured only when both its view model and its holder have
    // the expected types, and every other view type falls through to the base adapter.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType
        when (viewType) {
            ViewTypeConstants.SECTION_HEADER_VIEW -> {
                onBindSubheaderViewHolder(viewHolder, position)
            }
            ViewTypeConstants.SUGGESTED_PEOPLE_COUNT_ITEM_VIEW -> {
                val viewModel = getViewModel(position)
                if (viewModel is SuggestedPeopleCountItemViewModel && viewHolder is SuggestedPeopleCountItemViewHolder) {
                    (viewHolder as SuggestedPeopleCountItemViewHolder).configureView(viewModel)
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    // Overwrites the header's background and divider on every bind, so those values set elsewhere
    // on a SectionHeaderViewModel are lost here. Subclasses can override this to style headers
    // differently.
    open fun onBindSubheaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position)
        if (viewModel is SectionHeaderViewModel) {
            viewModel.backgroundColor = R.color.white
            viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
            if (viewHolder is SectionHeaderViewHolder) {
                (viewHolder as SectionHeaderViewHolder).configureView(viewModel)
            }
        }
    }

    // Called by SectionAdapterDelegate for each row, and returns null for rows that are not entity
    // or task rows or that carry no BaseEntityModel.
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        if (isEntityRow(viewModel) && viewModel is IHasEntity) {
            val entity = (viewModel as IHasEntity).entity
            if (entity is BaseEntityModel) {
                val subheader = SubheaderUtils.getListSubheader(entity)
                // Reuses a header with the same title that is already in the adapter's current
                // list, so a section already on screen keeps its header object; otherwise the
                // overridable factory builds a new one.
                val existingSubheaderModel = viewModels.firstOrNull {
                    it is SectionHeaderViewModel && it.title == subheader
                }
                return if (existingSubheaderModel != null) {
                    existingSubheaderModel as SectionHeaderViewModel
                } else {
                    createSectionHeaderViewModel(subheader, entity)
                }
            }
        }
        return null
    }

    // The delegate's state is reset along with the rows.
    override fun clearViewModels(notify: Boolean, showLoading: Boolean) {
        super.clearViewModels(notify, showLoading)
        if (hasSubheaders()) {
            sectionDelegate?.clear()
        }
    }

    // Returns null for header rows, empty-state rows and any row without a BaseEntityModel.
    fun getEntity(position: Int): BaseEntityModel? {
        val vm = getViewModel(position)
        if (vm is IHasEntity) {
            val entity = (vm as IHasEntity).entity
            if (entity is BaseEntityModel) {
                return entity
            }
        }
        return null
    }

    fun setSubheaderViewType(subheaderViewType: Int) {
        sectionDelegate?.subheaderViewType = subheaderViewType
    }

    // Rebinds headers in place: each header position the delegate reports is marked changed, which
    // runs onBindSubheaderViewHolder again.
    fun updateSubheaders() {
        if (hasSubheaders()) {
            (sectionDelegate?.getSubheaderPositions(viewModels) ?: emptyList()).forEach { position ->
                notifyItemChanged(position)
            }
        }
    }

    // Needs both a delegate and the default sort. After another sort field is picked, lists are
    // built without headers and getDataSetCount no longer subtracts them.
    private fun hasSubheaders(): Boolean {
        val defaultSortKey = SortFieldsUtil.getDefaultSortFieldModel(entityType).sortKey
        return sectionDelegate != null
                && selectedSortItemViewModel?.sortKey == defaultSortKey
    }

    // Replaces the whole list. Under the default sort the delegate is cleared first, then rebuilds
    // headers from the new rows by asking getSubHeader for each one.
    open fun setEntities(entities: List<BaseEntityModel>, isFiltered: Boolean, shouldRefreshSearch: Boolean) {
        this.isFiltered = isFiltered
        val listModels = createViewModels(entities)

        val isSearchHidden = !searchViewEnabled || shouldRefreshSearch

        if (hasSubheaders()) {
            sectionDelegate?.clear()
            updateViewModels(
                sectionDelegate?.updateWithSubheaders(listModels, this) ?: emptyList(),
                isSearchHidden
            )
        } else {
            updateViewModels(listModels, isSearchHidden)
        }
    }

    fun appendEntities(entities: List<BaseEntityModel>) {
        // The new page goes through the delegate whenever one exists. Its first header is then
        // compared with the last header already shown.
        val newViewModels = sectionDelegate?.updateWithSubheaders(createViewModels(entities), this) ?: createViewModels(entities)
        val lastHeaderTitle = viewModels.findLast { it is SectionHeaderViewModel }?.let {
            (it as SectionHeaderViewModel).title
        }
        val firstNewHeaderTitle = newViewModels.firstOrNull()?.let {
            if (it is SectionHeaderViewModel) it.title else null
        }
        // Skip the leading subheader when it continues the last section already shown
        if (firstNewHeaderTitle != null && lastHeaderTitle == firstNewHeaderTitle) {
            // For example, when the shown rows end under header B and the page is [B, row, C,
            // row], only [row, C, row] is appended.
            appendViewModels(newViewModels.drop(1))
        } else {
            appendViewModels(newViewModels)
        }
    }

    /**
     * Converts BaseEntityModels to BaseItemViewModels. If list is empty creates an
     * empty state view model to show. If an entity is null - it is skipped.
     *
     * @param entities Incoming BaseEntityModel list.
     * @return List of BaseItemViewModel objects.
     */
    private fun createViewModels(entities: List<BaseEntityModel>): List<BaseItemViewModel> {
        val models = arrayListOf<BaseItemViewModel>()

        // An empty input yields one empty-state row rather than an empty list.
        if (entities.isEmpty()) {
            models.add(createEmptyViewModel())

        } else {
            entities.forEach { entity ->
                entity?.let {
                    models.add(createViewModel(entity))
                }
            }
        }

        return models
    }

    // Each row gets the sort item and search query that are current when it is built.
    open fun createViewModel(model: BaseEntityModel): BaseItemViewModel =
        EntityItemViewModel(model, selectedSortItemViewModel).apply {
            this.searchQuery = this@EntityListRecyclerAdapter.searchQuery
        }

    // Entity and task view types both count as data rows, both for header lookup and for header
    // pruning.
    private fun isEntityRow(viewModel: BaseItemViewModel?) =
        (viewModel?.viewType == ViewTypeConstants.ENTITY_VIEW) || (viewModel?.viewType == ViewTypeConstants.TASK_VIEW)


    // Keeps at least one row in the list: removing the last one inserts an empty-state row at
    // position 0.
    override fun removeViewModel(position: Int, notify: Boolean) {
        super.removeViewModel(position, notify)
        if (viewModels.isEmpty()) {
            addViewModel(createEmptyViewModel(), 0)
        }
    }

    // Open factory whose default uses only the title and ignores the entity.
    open fun createSectionHeaderViewModel(subheaderTitle: String, entity: BaseEntityModel) = SectionHeaderViewModel(subheaderTitle)

    // A BlankStateItemViewModel gets the create callback and the filter flag. An EmptyViewModel
    // reuses the same icon and strings as the base adapter's empty-view data.
    private fun createEmptyViewModel(): BaseItemViewModel {
        return if (isBlankStateSupported() || (entityType == EntityType.TASK && isFiltered)) {
            BlankStateItemViewModel(entityType, onCreateNewEntity).apply { isFiltered = this@EntityListRecyclerAdapter.isFiltered }
        } else {
            EmptyViewModel(
                entityType?.iconResId,
                PWApp.get().getString(R.string.empty_list_top_description, entityType?.displayNamePlural),
                PWApp.get().getString(R.string.empty_list_bottom_description_below, entityType?.displayName)
            )
        }
    }

    // Replaces the model of the first EntityItemViewModel with a matching id and rebinds only that
    // row. Task field rows and unknown ids are left as they are.
    fun onEntityUpdated(entity: BaseEntityModel?) {
        val index = viewModels.indexOfFirst {
            it is EntityItemViewModel && it.entityId == entity?.id
        }

        if (index != -1) {
            (viewModels[index] as EntityItemViewModel).model = entity as IListItemContract?
            notifyItemChanged(index)
        }
    }

    // For example, with [header A, row1, header B, row2], deleting row1 leaves header A directly
    // before header B, so header A goes as well. With [header A, row1], the header is removed and
    // removeViewModel then adds the empty-state row.
    fun onEntityDeleted(entityId: BigInteger?) {
        val index = viewModels.indexOfFirst {
            it is EntityItemViewModel && it.entityId == entityId
        }

        if (index != -1) {
            removeViewModel(index, true)
            // A section header left without rows of its own goes too.
            if (viewModels.getOrNull(index - 1) is SectionHeaderViewModel && !isEntityRow(viewModels.getOrNull(index)))
                removeViewModel(index - 1, true)
        }
    }

}
