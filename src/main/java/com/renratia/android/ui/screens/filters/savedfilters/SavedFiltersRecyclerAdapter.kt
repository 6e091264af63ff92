/*
 * Builds and maintains a list with a search row at position 0, then a private section and a public
 * section of saved filters, each headed by a section header. Assigning savedFilters or typing in
 * the search row rebuilds the whole view model list through setSavedFilterItems. Removal,
 * selection and default changes edit the existing view models in place and notify only the
 * affected rows.
 */
package com.renratia.android.ui.screens.filters.savedfilters

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class SavedFiltersRecyclerAdapter(
    private val searchViewOnFocusChangeListener: View.OnFocusChangeListener,
    private val onSavedFilterClicked: (SavedFilterModel) -> Unit,
    private val onSavedFilterMenuClicked: (SavedFilterModel) -> Unit
) : BaseRecyclerAdapter() {

    /**
     * The setter rebuilds the rows, but removeIf in onSavedFilterRemoved mutates this list without
     * going through it.
     */
    var savedFilters: MutableList<SavedFilterModel> = mutableListOf()
        set(value) {
            field = value
            setSavedFilterItems(value)
        }

    /**
     * Registers an empty view provider that binds a fresh NoSearchResultsViewModel into a
     * NoSearchResultsViewHolder.
     */
    init {
        emptyViewProvider = (object : IEmptyViewProvider {
            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder as NoSearchResultsViewHolder).bind(NoSearchResultsViewModel())
            }

            override val layout: Int get() {
                return ViewTypeConstants.NO_SEARCH_RESULTS_VIEW
            }

        })
    }

    /**
     * Each known view type casts the holder and its view model to the matching pair. A position
     * with no view model is skipped, and other view types, such as the no-results row, are left to
     * the base adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType
        if (viewType == ViewTypeConstants.SEARCH_VIEW) {
            val autoSuggestSearchViewModel = getViewModel(position)
            autoSuggestSearchViewModel?.let {
                (viewHolder as AutoSuggestSearchViewHolder).configureView(it as AutoSuggestSearchViewModel)
            }
        } else if (viewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
            val sectionHeaderViewModel = getViewModel(position)
            sectionHeaderViewModel?.let {
                (viewHolder as SectionHeaderViewHolder).configureView(it as SectionHeaderViewModel)
            }
        } else if (viewType == ViewTypeConstants.SAVED_FILTER_ITEM_VIEW) {
            val viewModel = getViewModel(position)
            viewModel?.let {
                (viewHolder as SavedFilterItemViewHolder).configureView(it as SavedFilterItemViewModel)
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewModel = getViewModel(position)
        return if (viewModel != null) {
            viewModel.viewType
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Filters the full savedFilters list, not the rows already shown, so a shorter query widens
     * the results again.
     */
    private fun applySearchQuery(searchQuery: String?) {
        if (searchQuery.isNullOrBlank()) {
            setSavedFilterItems(savedFilters)
        }
        val filteredSavedFilters = mutableListOf<SavedFilterModel>()
        filteredSavedFilters.addAll(savedFilters.filter { StringUtil.startsWithIgnoreCase(it.displayName, searchQuery, " ") })
        setSavedFilterItems(filteredSavedFilters)
    }

    fun setSavedFilterItems(data: List<SavedFilterModel>) {
        val headerIndex = 0
        // When row 0 already holds the search view model, that object is reused. Rebuilds
        // triggered from its own query listener therefore keep the same search row instead of
        // creating a new view model and listener.
        val autoSuggestSearchViewModel: AutoSuggestSearchViewModel = if (getItemViewType(0) == ViewTypeConstants.SEARCH_VIEW) {
            getViewModel(headerIndex) as AutoSuggestSearchViewModel
        } else {
            val searchViewModel = AutoSuggestSearchViewModel(searchViewOnFocusChangeListener, object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    applySearchQuery(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    applySearchQuery(newText)
                    return true
                }
            })
            searchViewModel.showTopDividerVisible = true
            searchViewModel
        }

        val publicSavedFilterItems = mutableListOf<SavedFilterItemViewModel>()
        val privateSavedFilterItems = mutableListOf<SavedFilterItemViewModel>()
        data.forEach { item ->
            val savedFilter = SavedFilterItemViewModel(item, onSavedFilterClicked, onSavedFilterMenuClicked)
            // A filter goes to the private section only when it is neither public nor a system
            // filter. Every other filter, including private system filters, is listed as public.
            if (!item.isPublic && !item.isSystemFilter) {
                privateSavedFilterItems.add(savedFilter)
            } else {
                publicSavedFilterItems.add(savedFilter)
            }
        }
        val publicFiltersSectionHeader = SectionHeaderViewModel(R.string.filter_public_title, true)
        val privateFiltersSectionHeader = SectionHeaderViewModel(R.string.filter_private_title, true)

        // Resulting order: the search row, then the private header and its rows, then the public
        // header and its rows. A section is left out entirely, header included, when it has no
        // filters.
        val viewModels = mutableListOf<BaseItemViewModel>()

        viewModels.add(autoSuggestSearchViewModel)
        if (privateSavedFilterItems.isNotEmpty()) {
            viewModels.add(privateFiltersSectionHeader)
            viewModels.addAll(privateSavedFilterItems)
        }
        if (publicSavedFilterItems.isNotEmpty()) {
            viewModels.add(publicFiltersSectionHeader)
            viewModels.addAll(publicSavedFilterItems)
        }
        // Only the search row means no filter matched. Example: a query matching nothing gives
        // [search, no results].
        if (viewModels.size == 1) {
            viewModels.add(NoSearchResultsViewModel())
        }

        updateViewModels(viewModels, true)
    }

    /**
     * Selection is decided by == on the model, and both the view model flag and the model's own
     * flag are set, so the choice survives a later rebuild from savedFilters.
     */
    fun updateSelectedFilter(selected: SavedFilterModel) {
        viewModels.forEach {
            if (it is SavedFilterItemViewModel) {
                it.isSelected = it.model == selected
                it.model.isSelected = it.model == selected
            }
        }
        refreshViewModels()
    }

    /**
     * Removes the filter by id from the source list and from the shown rows, stopping after the
     * first matching row.
     */
    fun onSavedFilterRemoved(deletedFilter: SavedFilterModel) {
        savedFilters.removeIf { it.id == deletedFilter.id }
        val iterator = viewModels.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val viewModel = iterator.next()
            if (viewModel is SavedFilterItemViewModel) {
                if (viewModel.model.id == deletedFilter.id) {
                    val previousViewModel = viewModels.getOrNull(index - 1)
                    val nextViewModel = viewModels.getOrNull(index + 1)
                    // Applies when the removed row is the only one left in its section. Example:
                    // in [search, private header, A, public header, B], removing A at index 2
                    // finds a header on both sides, so A and its header are removed and rows 1 and
                    // 2 are reported.
                    if (previousViewModel is SectionHeaderViewModel && (nextViewModel == null || nextViewModel is SectionHeaderViewModel)) {
                        iterator.remove()
                        if (index > 0) {
                            // Remove the section header as well, the list won't be showing this section anymore
                            iterator.previous()
                            iterator.remove()
                        }
                        notifyItemRangeRemoved(index - 1, 2)
                    } else {
                        iterator.remove()
                        notifyItemRemoved(index)
                    }
                    break
                }
            }
        }
    }

    /**
     * Matches by id. The new default is flagged, and any other row still flagged as default is
     * cleared, each with a single-row change notification.
     */
    fun onDefaultFilterChanged(newDefault: SavedFilterModel) {
        viewModels.forEachIndexed { index, viewModel ->
            if (viewModel is SavedFilterItemViewModel) {
                if (viewModel.model.id == newDefault.id) {
                    viewModel.model.isDefault = true
                    notifyItemChanged(index)
                } else if (viewModel.model.isDefault) {
                    viewModel.model.isDefault = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    companion object {
        const val SEARCH_ROW_POSITION = 0
    }
}
