/*
 * Backs a RecyclerView with a mutable list of item view models, choosing each row's view type from
 * its model and binding it through typed configureView calls on the matching holder. Besides data
 * rows, the list can hold placeholder rows such as empty, blank-state and no-connection rows and a
 * trailing spinner, and isDataSetEmpty, getDataSetCount and getItemViewType read these to tell
 * real data from placeholders. Two flags steer rendering: isLoading collapses the list to one
 * loading row, while isFetchingData appends or removes a spinner model at the end. Mutators change
 * viewModels first, then send the matching fine-grained notify call so RecyclerView stays in step
 * with the list.
 */
package com.renratia.android.ui.screens.base.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.BlankStateItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ButtonItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoConnectionViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewholders.TextItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ButtonItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.LoadingSpinnerItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoConnectionViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.common.viewmodels.TextItemViewModel
import com.renratia.android.ui.screens.people.viewholders.PeopleBlankStateItemViewHolder
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.ViewHolderFactory
import com.renratia.android.utils.constants.ViewTypeConstants.BLANK_STATE_PEOPLE_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.BLANK_STATE_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.BOTTOM_LOADING_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.BUTTON_ITEM_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.EMPTY_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.LOADING_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.NO_CONNECTION_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.SECTION_HEADER_VIEW
import com.renratia.android.utils.constants.ViewTypeConstants.TEXT_ITEM_VIEW

/**
 * Holders come from ViewHolderFactory; layout data passed here, when not null, overrides the
 * content of every empty-view row.
 */
abstract class BaseRecyclerAdapter(private val emptyViewLayoutData: IEmptyViewLayoutData? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row, placeholders included; it is public and replaceable, so code
     * that edits it directly must send its own notify calls.
     */
    var viewModels: MutableList<BaseItemViewModel> = mutableListOf()
    /**
     * Paired with a LoadingSpinnerItemViewModel at the end of viewModels; only setFetchingData
     * changes it, which keeps the flag and the spinner row together.
     */
    private var isFetchingData: Boolean = false
    /**
     * Assigned in init, so isEmptyView and onBindViewHolder can read it from construction on; a
     * subclass may replace it to bind a different empty layout.
     */
    lateinit var emptyViewProvider: IEmptyViewProvider
    private var onItemClickListener: IOnItemClickListener? = null
    private var onItemLongClickListener: IOnItemLongClickListener? = null

    /**
     * When true, getItemCount reports one row and getItemViewType returns LOADING_VIEW for it,
     * hiding whatever viewModels holds.
     */
    open var isLoading: Boolean = false

    /**
     * The provider's binder reads viewModels and emptyViewLayoutData only when a row is bound, not
     * while it is built here.
     */
    init {
        initEmptyViewHolder()
    }
    var loadingViewLayout = LOADING_VIEW

    /**
     * Counts data rows only: placeholder states give 0, and one row is subtracted for a loading
     * row. Example: 10 models including the spinner while fetching gives itemCount 10 and a result
     * of 9; with isLoading on and a non-empty list, itemCount is 1 and the result 0. The coercion
     * keeps the result from going below zero.
     */
    open fun getDataSetCount() = when {
        isDataSetEmpty() -> 0
        viewModels.isNotEmpty() -> {
            with(itemCount) {
                if (isLoading || isFetchingData) this - 1 else this
            }
        }
        else -> 0
    }.coerceAtLeast(0)

    fun getOnItemClickListener(): IOnItemClickListener? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun getOnItemLongClickListener(): IOnItemLongClickListener? {
        return onItemLongClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: IOnItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    fun isFetchingData(): Boolean {
        return isFetchingData
    }

    /**
     * Acts only on a change of state: false to true appends a spinner model and notifies its
     * insertion; true to false removes the last model, taken to be that spinner. Passing the
     * current value again changes nothing.
     */
    fun setFetchingData(currentlyFetching: Boolean) {
        if (!isFetchingData && currentlyFetching) {
            viewModels.add(LoadingSpinnerItemViewModel())
            notifyItemInserted(viewModels.size - 1)
        } else if (isFetchingData && !currentlyFetching && viewModels.size > 0) {
            // Remove the bottom loading item
            val lastIndex = viewModels.size - 1
            viewModels.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
        isFetchingData = currentlyFetching
    }

    /**
     * Placeholder content counts as empty: a list whose first row is a no-connection or
     * blank-state row, or that holds any row with the empty-view layout, is empty here even though
     * viewModels has items.
     */
    fun isDataSetEmpty(): Boolean {
        return viewModels.isEmpty() || isEmptyView() || isBlankStateView() || isOfflineView()
    }

    private fun isOfflineView(): Boolean {
        return if (viewModels.isNotEmpty()) {
            viewModels[0].viewType == NO_CONNECTION_VIEW
        } else {
            false
        }
    }

    /**
     * An empty list counts as showing the empty view; otherwise any row, not only the first, with
     * the provider's layout makes this true.
     */
    private fun isEmptyView(): Boolean {
        return if (viewModels.isNotEmpty()) {
            viewModels.any { it.viewType == emptyViewProvider.layout }
        } else {
            true
        }
    }

    private fun isBlankStateView(): Boolean {
        return if (viewModels.isNotEmpty()) {
            viewModels[0].viewType == BLANK_STATE_VIEW
        } else {
            false
        }
    }

    private fun initEmptyViewHolder() {
        // Binds empty rows with content chosen in this order: the constructor's layout data if
        // given, else the EmptyViewModel stored at the position, else a default EmptyViewModel.
        emptyViewProvider = object : IEmptyViewProvider {
            override val layout: Int = EMPTY_VIEW

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                var model: EmptyViewModel

                val receiveModel = getViewModel(position)

                model = emptyViewLayoutData?.let {
                     EmptyViewModel(
                         it.icon,
                         it.topDescription,
                         it.bottomDescription
                     )
                } ?:
                if (receiveModel is EmptyViewModel) {
                    receiveModel
                } else {
                    EmptyViewModel()
                }

                if (viewHolder is EmptyViewHolder) {
                    viewHolder.configureView(model)
                }
            }
        }
    }

    /**
     * The factory gives null for a view type it does not know, and that is turned into an
     * exception here instead of handing a null holder to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderFactory.createViewHolder(parent, viewType)
            ?: throw IllegalArgumentException("Did you add this view to the ViewHolderFactory?")
    }

    /**
     * Each binder checks both the model and the holder type with is, so a mismatch binds nothing
     * instead of throwing.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // Checked before the fixed constants, so rows whose type equals the provider's layout
            // go to the provider.
            emptyViewProvider.layout -> emptyViewProvider.bindViewModel(viewHolder, position)
            EMPTY_VIEW, BLANK_STATE_VIEW -> onBindBlankStateViewHolder(viewHolder, position)
            BLANK_STATE_PEOPLE_VIEW -> onBindPeopleBlankStateViewHolder(viewHolder, position)
            NO_CONNECTION_VIEW -> onBindNoConnectionViewHolder(viewHolder, position)
            BUTTON_ITEM_VIEW -> onBindButtonViewHolder(viewHolder, position)
            TEXT_ITEM_VIEW -> onBindTextViewHolder(viewHolder, position)
            SECTION_HEADER_VIEW -> onBindSectionHeaderViewHolder(viewHolder, position)
            // The full loading row has no model to bind.
            LOADING_VIEW -> Unit
            else -> LogUtil.log(
                LogUtil.LogLevel.Error,
                "Nothing to bind ViewHolder was bound - did you forget to add this?"
            )
        }
    }

    private fun onBindEmptyViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is EmptyViewModel && viewHolder is EmptyViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindBlankStateViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is BlankStateItemViewModel && viewHolder is BlankStateItemViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindPeopleBlankStateViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is BlankStateItemViewModel && viewHolder is PeopleBlankStateItemViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindNoConnectionViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is NoConnectionViewModel && viewHolder is NoConnectionViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindButtonViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is ButtonItemViewModel && viewHolder is ButtonItemViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindTextViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is TextItemViewModel && viewHolder is TextItemViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }

    private fun onBindSectionHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        getViewModel(position)?.let { viewModel ->
            if (viewModel is SectionHeaderViewModel && viewHolder is SectionHeaderViewHolder) {
                viewHolder.configureView(viewModel)
            }
        }
    }


    /**
     * Order matters: isLoading wins for every position, then the last row while fetching is the
     * bottom spinner unless the only row is the offline placeholder, then the offline placeholder,
     * then the model's own type. A position with no model yields NO_VIEW_FOUND.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isLoading -> LOADING_VIEW
            isFetchingData && !shouldDisplayNoConnectionView() && position == itemCount - 1 -> BOTTOM_LOADING_VIEW
            shouldDisplayNoConnectionView() -> NO_CONNECTION_VIEW
            else -> getViewModel(position)?.viewType ?: NO_VIEW_FOUND
        }
    }

    /**
     * The offline layout is forced only when the no-connection model is the sole row.
     */
    private fun shouldDisplayNoConnectionView() =
        viewModels.size == 1 && viewModels[0].viewType == NO_CONNECTION_VIEW

    /**
     * Loading forces exactly one row regardless of what viewModels holds.
     */
    override fun getItemCount() = when {
        isLoading -> 1
        viewModels.isEmpty() -> {
            0
        }
        else -> {
            viewModels.size
        }
    }

    /**
     * Copies the given list into a new mutable list, so later edits to the caller's list do not
     * reach the adapter. With notify false, the caller must notify before the next layout pass.
     */
    open fun updateViewModels(viewModels: List<BaseItemViewModel>, notify: Boolean) {
        this.viewModels = viewModels.toMutableList()
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun refreshViewModels() {
        notifyDataSetChanged()
    }

    // Clears and notifies without switching to the loading state
    fun clearViewModels() {
        clearViewModels(true)
    }

    /**
     * showLoading can only turn isLoading on; this method never sets it back to false, and
     * isFetchingData is left as it was.
     */
    open fun clearViewModels(notify: Boolean = true, showLoading: Boolean = false) {
        viewModels.clear()
        if (showLoading) {
            this.isLoading = true
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null for an empty list or a position the range check rejects, instead of throwing.
     */
    fun getViewModel(position: Int) = when {
        viewModels.isNotEmpty() && !isOutOfRange(position) -> viewModels[position]
        else -> null
    }

    /**
     * New rows are announced from the old end: 5 existing plus 3 new notifies an insertion of 3
     * rows at position 5.
     */
    open fun appendViewModels(viewModels: List<BaseItemViewModel>) {
        val oldSize = this.viewModels.size
        this.viewModels.addAll(viewModels)
        notifyItemRangeInserted(oldSize, viewModels.size)
    }

    /**
     * Prepends in the given order, shifting existing rows down by the number of new items.
     */
    open fun appendToTopViewModels(viewModels: List<BaseItemViewModel>) {
        this.viewModels.addAll(0, viewModels)
        notifyItemRangeInserted(0, viewModels.size)
    }

    fun appendViewModels(viewModels: List<BaseItemViewModel>, position: Int) {
        this.viewModels.addAll(position, viewModels)
        notifyItemRangeInserted(position, viewModels.size)
    }

    /**
     * After inserting, a real data row is notified as an insertion; when the list still counts as
     * empty or the new row is a blank-state row, only the position is notified as changed.
     */
    fun addViewModel(viewModel: BaseItemViewModel, position: Int) {
        when (!isOutOfRange(position)) {
            true -> {
                viewModels.add(
                    position,
                    viewModel
                )
                when {
                    !isDataSetEmpty() && viewModel.viewType != BLANK_STATE_VIEW -> notifyItemInserted(
                        position
                    )
                    else -> notifyItemChanged(position)
                }
            }
            false -> LogUtil.log(
                LogUtil.LogLevel.Assert,
                "Attempt to add view model outside of bounds at position: $position"
            )
        }
    }

    /**
     * Looks the model up by equality and removes the first match; a model not in the list is
     * ignored without logging.
     */
    fun removeViewModel(viewModelToRemove: BaseItemViewModel) {
        with(getViewModelPosition(viewModelToRemove)) {
            if (this != NO_VIEW_FOUND) {
                removeViewModel(this)
            }
        }
    }

    /**
     * Positions outside the range check are logged rather than thrown; with notify false the
     * caller must notify.
     */
    @JvmOverloads
    open fun removeViewModel(position: Int, notify: Boolean = true) {
        when (!isOutOfRange(position)) {
            true -> {
                viewModels.removeAt(position)
                if (notify) {
                    notifyItemRemoved(position)
                }
            }
            false -> LogUtil.log(
                LogUtil.LogLevel.Assert,
                "Attempt to remove view model outside of bounds at position: $position"
            )
        }
    }

    /**
     * updatedPosition is an index into the list after the removal, matching notifyItemMoved; the
     * passed model is the one inserted, whatever was at previousPosition.
     */
    @JvmOverloads
    fun moveViewModel(
        viewModel: BaseItemViewModel,
        previousPosition: Int,
        updatedPosition: Int,
        notify: Boolean = true
    ) {
        viewModels.removeAt(previousPosition)
        viewModels.add(updatedPosition, viewModel)

        if (notify) {
            notifyItemMoved(previousPosition, updatedPosition)
        }
    }

    /**
     * Reports a replaced range as a removal of oldSize rows followed by an insertion of newSize
     * rows at the same start, without touching viewModels.
     */
    @Deprecated("")
    fun notifyDataSetChanged(startIndex: Int, oldSize: Int, newSize: Int) {
        notifyItemRangeRemoved(startIndex, oldSize)
        notifyItemRangeInserted(startIndex, newSize)
    }

    /**
     * Replaces the model in place and rebinds only that row.
     */
    fun setViewModel(viewModel: BaseItemViewModel, position: Int) {

        when (!isOutOfRange(position)) {
            true -> {
                viewModels[position] =
                    viewModel
                notifyItemChanged(position)
            }
            false -> LogUtil.log(
                LogUtil.LogLevel.Assert,
                "Attempt to set view model outside of bounds at position: $position"
            )
        }
    }

    /**
     * Compares with equals, so a data-class model matches an equal copy; returns the first
     * matching index or NO_VIEW_FOUND.
     */
    fun getViewModelPosition(viewModelToFind: BaseItemViewModel): Int {
        with(viewModels) {
            forEachIndexed { index, viewModel ->
                if (viewModel == viewModelToFind) {
                    return index
                }
            }
        }
        return NO_VIEW_FOUND
    }

    /**
     * Only replaces content that already counts as empty, so loaded data is never hidden by the
     * offline row. The retry callback switches to the single loading row, clears the list with a
     * full notify, then calls onRetry.
     */
    fun setOffline(onRetry: () -> Unit) {
        if (isDataSetEmpty()) {
            updateViewModels(
                listOf(
                    NoConnectionViewModel {
                        isLoading = true
                        clearViewModels()
                        onRetry()
                    }
                ),
                notify = true
            )
        }
    }

    /**
     * Accepts a position equal to size, which lets addViewModel append at the end.
     */
    private fun isOutOfRange(position: Int): Boolean {
        return position < 0 || position > viewModels.size
    }

    interface IOnItemClickListener {
        fun onItemClick(itemView: View, position: Int)
    }

    /**
     * Returns Boolean so the handler can report whether it consumed the long click.
     */
    interface IOnItemLongClickListener {
        fun onItemLongClick(itemView: View, position: Int): Boolean
    }

    /**
     * Any field may be null; each is passed unchanged into the EmptyViewModel built for empty
     * rows.
     */
    interface IEmptyViewLayoutData {
        val icon: Int?
        val topDescription: String?
        val bottomDescription: String?
    }

    companion object {
        /**
         * Negative, so it cannot clash with a real list index.
         */
        const val NO_VIEW_FOUND = -999
    }
}
