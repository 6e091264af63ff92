/*
 * Feeds one drag-and-drop column of deal cards, keeping its view models in the drag library's
 * itemList. setLoadingViews fills the column with four placeholders, and while isLoading is true
 * every row reports the loading view type. setEntities wraps each deal in a
 * PipelineGridItemViewModel that carries the pipeline, the three click callbacks and the current
 * searchQuery. It then either replaces the list or appends to it, by default according to offset.
 * offset, isFetchingData and isFetchStale are paging state kept for callers; isLoading is never
 * cleared here, so callers must set it false before cards can render. updateDealOwner changes one
 * card's owner in place and redraws that row.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridItemLoadingItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.BaseGridItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineGridItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineGridItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants
import com.woxthebox.draglistview.DragItemAdapter

import java.math.BigInteger

class PipelineGridItemAdapter(private val pipeline: PipelineModel?,
                              private val onCardClicked: (DealModel) -> Unit = {},
                              private val onOwnerClicked: (DealModel) -> Unit = {},
                              private val onTasksShortcutClicked: (DealModel) -> Unit = {}) : DragItemAdapter<BaseItemViewModel, BaseGridItemViewHolder>() {

    // Gives callers the current item list, or a new empty list when none is set, so they can
    // iterate without null checks.
    val viewModels: List<BaseItemViewModel>
        get() {
            val viewModels = itemList
            return viewModels ?: ArrayList()
        }

    // When offset is 0, the next setEntities replaces the list unless told to append. Any other value makes it append.
    var offset = 0
    // Starts true, so the column shows placeholders until a caller clears it, even once card
    // models are loaded.
    var isLoading = true
    // Copied into each card model when setEntities creates it; later changes do not reach cards
    // that already exist.
    var searchQuery = ""
    var isFetchingData = false
    // Set when a card leaves the column while its next page is being fetched: that page was asked at the offset before the move.
    var isFetchStale = false

    // Each read builds a new list of four EmptyViewModel placeholders.
    private val loadingViewModels: List<BaseItemViewModel>
        get() {
            val loadingViewModels = ArrayList<BaseItemViewModel>()
            loadingViewModels.add(EmptyViewModel())
            loadingViewModels.add(EmptyViewModel())
            loadingViewModels.add(EmptyViewModel())
            loadingViewModels.add(EmptyViewModel())
            return loadingViewModels
        }

    // Ids come from the view model's hash code; a position with no model gets 0.
    override fun getUniqueItemId(position: Int): Long = (getViewModel(position)?.hashCode())?.toLong() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGridItemViewHolder {
        // The view type is inflated directly as a layout resource, so the view type constants must
        // be layout ids.
        val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        // Other types are shown with the loading layout and holder.
        val holder: BaseGridItemViewHolder = when (viewType) {
            ViewTypeConstants.GRID_LOADING_ITEM_VIEW -> BaseGridItemLoadingItemViewHolder(itemView, R.id.card_item_loading_layout)
            ViewTypeConstants.GRID_CARD_ITEM_VIEW -> PipelineGridItemViewHolder(itemView, R.id.card_item_layout)
            else -> BaseGridItemLoadingItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(ViewTypeConstants.GRID_LOADING_ITEM_VIEW, parent, false), R.id.card_item_loading_layout)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseGridItemViewHolder, position: Int) {
        when (holder.itemViewType) {
            ViewTypeConstants.GRID_LOADING_ITEM_VIEW -> {
                holder.let {
                    (it as BaseGridItemLoadingItemViewHolder).configureView()
                }
            }
            ViewTypeConstants.GRID_CARD_ITEM_VIEW -> {
                holder.let { viewHolder ->
                    val viewModel =  getViewModel(position) as PipelineGridItemViewModel
                    viewHolder.configureView(viewModel)
                }
            }
        }
        // Runs for every view type, so the drag library's own binding always follows the card
        // setup.
        super.onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with isLoading true and ten card models, all ten rows are drawn as loading
        // rows.
        return if (isLoading) ViewTypeConstants.GRID_LOADING_ITEM_VIEW
                else getViewModel(position)?.viewType ?: super.getItemViewType(position)
    }

    // Entities that are not deals are dropped. An empty list with offset 0 clears the grid, unless append is set.
    fun setEntities(entities: List<BaseEntityModel>, append: Boolean = offset != 0) {
        val viewModels = ArrayList<BaseItemViewModel>()
        // The default for append is computed at call time: an offset of 20 appends and an offset
        // of 0 replaces.
        if (entities.isNotEmpty()) {
            entities.forEach { entity ->
                createDealItemViewModel(entity)?.let {
                    viewModels.add(it)
                }
            }
        }
        // the first page replaces the list, later pages are appended
        if (append) appendViewModels(viewModels) else setViewModels(viewModels)
    }

    private fun createDealItemViewModel(entity: BaseEntityModel): BaseItemViewModel? =
            when (entity) {
                is DealModel -> PipelineGridItemViewModel(pipeline, entity, onCardClicked, onOwnerClicked, onTasksShortcutClicked).apply {
                    searchQuery = this@PipelineGridItemAdapter.searchQuery
                }
                else -> null
            }

    fun setLoadingViews() {
        setItemList(loadingViewModels)
    }

    private fun setViewModels(viewModels: List<BaseItemViewModel>?) {
        // A null list becomes an empty one, clearing the column.
        itemList = viewModels ?: emptyList()
    }

    fun appendViewModels(viewModels: List<BaseItemViewModel>?) {
        viewModels?.forEach {
            // Each model is added at the current end, one at a time, so order is kept.
            addItem(itemList.size, it)
        }
    }

    fun getViewModel(position: Int): BaseItemViewModel? {
        val allItems = itemList
        // An empty list or an out-of-range position returns null, which getItemViewType turns into
        // the base type.
        if (allItems.count() > 0 && position >= 0 && position < allItems.count()) {
            return allItems[position] as BaseItemViewModel
        }
        return null
    }

    fun updateDealOwner(dealId: BigInteger?, owner: CompanyUserModel?) : DealModel? {
        // If either the owner or the id is null, nothing changes and null is returned.
        owner?.let { newOwner ->
            dealId?.let { validId ->
                viewModels.forEachIndexed { index, item ->
                    if (item is PipelineGridItemViewModel) {
                        // Only the first card whose deal has this id is updated, because the
                        // method returns on that match.
                        if (item.pipelineRecord?.id == validId) {
                            // The deal model itself is changed, so the returned DealModel already
                            // carries the new owner.
                            item.pipelineRecord?.owner = newOwner
                            notifyItemChanged(index)
                            return item.pipelineRecord
                        }
                    }
                }
            }
        }
        return null
    }
}
