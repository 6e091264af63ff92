/*
 * Feeds one pipeline stage's column of deals into a drag-and-drop list. loadEntities asks the
 * shared entity repository for deals matching searchParams, and its callback turns each returned
 * DealModel into a DealGridItemViewModel that replaces the adapter's items. While isLoading is set
 * and isFetchingData is not, every position reports the loading card layout, so onCreateViewHolder
 * and onBindViewHolder draw placeholders. A result is ignored when its request params do not
 * compare equal to the current searchParams. An error either shows a no-connection item or empties
 * the list, and the caller learns the outcome, with the stage id, through
 * IDealGridItemAdapterCallback.
 */
package com.renratia.android.ui.screens.deals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.deals.viewholders.DealGridItemViewHolder
import com.renratia.android.ui.screens.deals.viewmodels.DealGridItemViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridItemLoadingViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.constants.EntityType
import com.woxthebox.draglistview.DragItemAdapter

import java.math.BigInteger

/**
 * stageId is not put into the request here; it is only passed back in each
 * IDealGridItemAdapterCallback call so the caller can tell which column finished.
 */
class DealGridItemAdapter(private val stageId: BigInteger) : DragItemAdapter<BaseItemViewModel, BaseGridViewHolder>() {

    private val entityType = EntityType.DEAL
    var searchParams = SearchParams()
    /**
     * isLoading is set by every load and cleared only by a matching result or an error;
     * isFetchingData is only ever cleared here, so a caller that sets it to true keeps real rows
     * on screen during a load instead of placeholders.
     */
    var isLoading: Boolean = false
    var isFetchingData: Boolean = false
    private var selectedSortItemViewModel: SortItemViewModel? = null

    interface IDealGridItemAdapterCallback {
        fun onPipelineStageDataLoaded(isSuccess: Boolean, isEntireListLoaded: Boolean, stageId: BigInteger)
    }

    /**
     * Falls back to a new empty list when the base adapter has no item list.
     */
    val viewModels: List<BaseItemViewModel>
        get() = itemList ?: ArrayList()

    /**
     * Builds a fresh list of four EmptyViewModel entries on each call; the adapter does not keep
     * it.
     */
    fun getLoadingViewModels(): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        viewModels.add(EmptyViewModel())
        viewModels.add(EmptyViewModel())
        viewModels.add(EmptyViewModel())
        viewModels.add(EmptyViewModel())
        return viewModels
    }

    override fun getUniqueItemId(position: Int): Long {
        // The id comes from the item's hashCode, and an out-of-range position yields id 0.
        return (getViewModel(position)?.hashCode() ?: 0).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGridViewHolder {
        val viewHolder: BaseGridViewHolder
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        when (viewType) {
            R.layout.card_deal_grid_item -> viewHolder = DealGridItemViewHolder(view, R.id.card_item_layout)
            R.layout.card_grid_item_loading -> viewHolder = BaseGridItemLoadingViewHolder(view, R.id.card_item_loading_layout)
            // Other types are shown with the loading layout and holder.
            else -> viewHolder = BaseGridItemLoadingViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_grid_item_loading, parent, false), R.id.card_item_loading_layout)
        }
        return viewHolder
    }

    /**
     * Loading holders return early and skip the base DragItemAdapter binding; deal holders are
     * configured and then passed to it.
     */
    override fun onBindViewHolder(holder: BaseGridViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.card_grid_item_loading -> {
                val loadingViewHolder = holder as BaseGridItemLoadingViewHolder
                loadingViewHolder.configureView()
                return
            }
            R.layout.card_deal_grid_item -> {
                // The cast relies on any item whose view type is card_deal_grid_item being a
                // DealGridItemViewModel.
                val viewModel = getViewModel(position) as DealGridItemViewModel
                holder.configureView(viewModel)
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * During a load that is not a fetch, every position reports the loading layout whatever its
     * item is; otherwise the item's own viewType is used, or the base type when the position has
     * no item.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel: BaseItemViewModel?
        if (isLoading && !isFetchingData) {
            return R.layout.card_grid_item_loading
        } else {
            viewModel = getViewModel(position)
            return viewModel?.viewType ?: super.getItemViewType(position)
        }
    }

    /**
     * isLoading is raised before the request, so getItemViewType switches rows to placeholders as
     * soon as the list is next redrawn.
     */
    fun loadEntities(forceRefresh: Boolean, callback: IDealGridItemAdapterCallback?) {
        isLoading = true

        val repositoryCallback = object : EntityTypeListRepository.ISearchEntityListCallback {
            override fun onEntitiesLoaded(offset: Int, isEntireListLoaded: Boolean, searchParams: SearchParams?, list: List<BaseEntityModel>) {
                onSearchListUpdated(offset, searchParams, list)
                callback?.onPipelineStageDataLoaded(true, isEntireListLoaded, stageId)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse?) {
                isLoading = false
                isFetchingData = false

                // A status code of -1 goes to addNoConnectionViewModel, which changes the list
                // only when isNetworkError is set; a null response, a 404 or a 403
                // group-permission error empties the list; any other error keeps the current
                // items.
                if (errorServiceResponse != null && errorServiceResponse.statusCode == -1) {
                    addNoConnectionViewModel(errorServiceResponse.isNetworkError)
                } else if (errorServiceResponse == null || errorServiceResponse.is404() || errorServiceResponse.is403GroupPermissionError()) {
                    clearViewModels()
                }
                // Errors always report failure with isEntireListLoaded false.
                callback?.onPipelineStageDataLoaded(false, false, stageId)
            }
        }

        PWApp.get().entityTypeListRepository.syncEntities(entityType, searchParams, repositoryCallback)
    }

    /**
     * The offset is written into the shared searchParams, so both the request and the later match
     * check in onSearchListUpdated see the new value.
     */
    fun onLoadMore(offset: Int, callback: IDealGridItemAdapterCallback?) {
        searchParams.offset = offset
        loadEntities(false, callback)
    }

    private fun onSearchListUpdated(offset: Int, requestParams: SearchParams?, entityModels: List<BaseEntityModel>?) {
        // When the params differ or the list is null, nothing changes, isLoading included, so
        // placeholders stay until a matching result or an error arrives.
        if (requestParams != null && searchParams.compareTo(requestParams) == 0) {
            if (entityModels != null) {
                isFetchingData = false
                isLoading = false
                setDealViewModels(entityModels)
            }
        }
    }

    /**
     * The new items replace the whole list rather than being appended, and entities that are not
     * DealModel are skipped; an empty input leaves an empty list.
     */
    private fun setDealViewModels(entityModels: List<BaseEntityModel>) {
        val viewModels = ArrayList<BaseItemViewModel>()

        if (!entityModels.isEmpty()) {
            for (entityModel in entityModels) {
                val dealItemViewModel = createDealItemViewModel(entityModel)

                if (dealItemViewModel != null) {
                    viewModels.add(dealItemViewModel)
                }
            }
        }

        this.setViewModels(viewModels)
    }

    private fun createDealItemViewModel(model: BaseEntityModel): BaseItemViewModel? {
        var dealItemViewModel: BaseItemViewModel? = null

        if (model is DealModel) {
            // The sort selection is read when the item is built, so setSelectedSortItemViewModel
            // only affects items created after the call.
            dealItemViewModel = DealGridItemViewModel(model, selectedSortItemViewModel)
        }

        return dealItemViewModel
    }

    fun addNoConnectionViewModel(isNetworkError: Boolean) {
        // show the no connection error
        if (isNetworkError) {
            // Replaces every item with a single no-connection entry whose action does nothing.
            setViewModels(listOf<BaseItemViewModel>(NoConnectionViewModel({})))
        }
    }

    /**
     * set the list of view models
     */
    fun setViewModels(viewModels: List<BaseItemViewModel>?) {
        // A null argument clears the list.
        setItemList(viewModels ?: emptyList())
    }

    /**
     * remove all viewmodels
     */
    private fun clearViewModels() {
        val viewModels = ArrayList<BaseItemViewModel>(itemList)
        // Empties a copy of the current list, then hands it back so the adapter refreshes.
        viewModels.clear()
        setItemList(viewModels)
    }

    /**
     * get viewModel using position
     */
    fun getViewModel(position: Int): BaseItemViewModel? {
        val viewModels = itemList
        // Returns null for a negative position, one past the end, or an empty list.
        return if (viewModels.size > 0 && position >= 0 && position < viewModels.size) viewModels[position] else null
    }

    fun setSelectedSortItemViewModel(selectedSortItemViewModel: SortItemViewModel?) {
        this.selectedSortItemViewModel = selectedSortItemViewModel
    }
}
