/*
 * Fetches the related links for one source entity and custom field from the related links
 * repository and shows them as a searchable list with section subheaders. The load callback stores
 * a sorted copy in relatedLinkModels and passes it to setEntitiesAndRedraw. That method puts a
 * search row first when there are links, then either link rows or an empty-state row, and lets
 * sectionDelegate insert the headers. A search keeps the row at position 0 and rebuilds every row
 * after it: directly for a blank query, or through the Filter for any other query.
 */
package com.renratia.android.ui.screens.relatedlinksdetails

import android.view.View
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.SectionAdapterDelegate
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.ErrorStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

/**
 * The three identifiers go unchanged to the repository request, and searchHintText is appended
 * after the localized search word to form the search row's hint.
 */
class RelatedLinksDetailRecyclerAdapter(
    private val customFieldDefinitionId: BigInteger?,
    private val sourceEntityId: BigInteger?,
    private val sourceEntityType: EntityType?,
    private val searchHintText: String?
) : BaseSearchRecyclerAdapter(), SectionAdapterDelegate.IViewModelProvider, Filterable {

    /**
     * Holds the full sorted list from the last successful load. It stays empty until then and is
     * not changed by an error, and both blank-query search and filtering read from it.
     */
    private var relatedLinkModels = listOf<RelatedLinkModel>()
    /**
     * Cleared before every rebuild, so headers from an earlier list are not carried into the new
     * one.
     */
    private val sectionDelegate: SectionAdapterDelegate = SectionAdapterDelegate()

    init {
        // The fetch starts as soon as the adapter is constructed, so loading state is set before
        // any bind can happen.
        loadRelatedLinks()
    }

    /**
     * Counts only result rows. When the base count is positive, one is taken off for the row at
     * position 0, and the subheaders are taken off too. For example, a base count of 8 with 2
     * subheaders gives 8 - 1 - 2 = 5.
     */
    override fun getDataSetCount(): Int {
        val dataSetCount = super.getDataSetCount()
        val resultCount = if (dataSetCount > 0) dataSetCount - 1 else dataSetCount
        val subHeaderCount = sectionDelegate.getSubheaderCount(viewModels)
        return resultCount - subHeaderCount
    }

    /**
     * Matches searchQuery, not the filter constraint, against each displayName, ignoring case.
     * Sorted order is kept, and no match gives an empty list, which createViewModels turns into
     * the empty-state row.
     */
    private fun getFilteredList(): List<RelatedLinkModel> {
        val filteredList = arrayListOf<RelatedLinkModel>()

        (0 until relatedLinkModels.size).forEach { i ->
            when {
                StringUtil.containsIgnoreCase(relatedLinkModels[i].displayName, searchQuery) -> {
                    filteredList.add(relatedLinkModels[i])
                }
            }
        }

        return filteredList
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.RELATED_LINK_ITEM -> {
                val viewModel: RelatedLinkItemViewModel = getViewModel(position) as RelatedLinkItemViewModel
                val holder: RelatedLinkItemViewHolder = viewHolder as RelatedLinkItemViewHolder
                holder.configureView(viewModel)
                // A new listener is set on every bind and captures this row's view model, so a
                // recycled holder opens the link it currently shows.
                holder.setOnClickListener(object: BaseRecyclerAdapter.IOnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        val relatedLink: RelatedLinkModel = viewModel.relatedLinkModel
                        val builder =
                            IntentRouter.buildEntityDetailActivity(relatedLink.attributesModel.targetEntityType,
                                relatedLink.attributesModel.targetEntityId,
                                relatedLink.attributesModel.targetName)
                        // A null builder from IntentRouter throws here instead of posting a launch
                        // event.
                        PWApp.get().activityBus.post(LaunchActivityEvent(builder!!))
                    }

                })
            }
            ViewTypeConstants.ERROR_VIEW -> {
                val holder: ErrorStateViewHolder = viewHolder as ErrorStateViewHolder
                val viewModel: ErrorStateItemViewModel = getViewModel(position) as ErrorStateItemViewModel
                holder.bind(viewModel)
            }
            ViewTypeConstants.SECTION_HEADER_VIEW -> {
                onBindSubHeaderViewHolder(viewHolder, position)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    private fun onBindSubHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position) as SectionHeaderViewModel
        val holder = viewHolder as SectionHeaderViewHolder
        // Only the header directly below the search row drops its divider; every later header gets
        // a top divider to separate it from the rows above.
        val dividerType = if (position == FIRST_RELATED_LINK_POSITION) {
            SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        } else {
            SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        }
        viewModel.apply {
            backgroundColor = R.color.white
            this.dividerType = dividerType
        }

        holder.configureView(viewModel)
    }

    private fun loadRelatedLinks() {
        // The loading flags are set before the request, and both callbacks clear them, whether the
        // load succeeds or fails.
        isLoading = true
        setFetchingData(true)

        PWApp.get().getRelatedLinksRepository()
            .getRelatedLinks(customFieldDefinitionId, sourceEntityId, sourceEntityType, object:
                RelatedLinksRepository.IGetRelatedLinksCallback {
                override fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
                    isLoading = false
                    setFetchingData(false)

                    // Sorted by RelatedLinkModel's natural ordering. Later filtering and
                    // blank-query rebuilds reuse this order without sorting again.
                    this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels = relatedLinkModels.sorted()
                    setEntitiesAndRedraw(this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels)
                }

                // A failed load redraws the current list, so an empty list shows the error row.
                override fun onError() {
                    isLoading = false
                    setFetchingData(false)
                    setEntitiesAndRedraw(this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels)
                }

            })
    }

    private fun setEntitiesAndRedraw(relatedLinkModels: List<RelatedLinkModel>) {
        sectionDelegate.clear()

        val items = arrayListOf<BaseItemViewModel>()

        if (relatedLinkModels.isNotEmpty()) {
            // An empty list gets no search row, so only the empty-state row appears.
            val autoSuggestSearchViewModel = AutoSuggestSearchViewModel(this)
            autoSuggestSearchViewModel.hintText = PWApp.get().getString(R.string.common_search) +
                " " + searchHintText

            items.add(autoSuggestSearchViewModel)
        }

        items.addAll(createViewModels(relatedLinkModels))

        // The delegate adds subheaders around the item rows before the whole list replaces the
        // adapter's rows.
        updateViewModels(sectionDelegate.updateWithSubheaders(items, this), true)
    }

    /**
     * Search and empty-state rows return null and so get no header. A link row named "apple" gets
     * a header built from "A".
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        if (!isRelatedLinkItemRow(viewModel)) return null

        val letterAsUppercase = StringUtil.getFirstLetterAsUppercase((viewModel as RelatedLinkItemViewModel).displayName)

        return SectionHeaderViewModel(letterAsUppercase)
    }

    private fun isRelatedLinkItemRow(viewModel: BaseItemViewModel?): Boolean {
        return viewModel != null && viewModel.viewType == ViewTypeConstants.RELATED_LINK_ITEM
    }

    override fun performSearch(query: String) {
        // Stored first, because getFilteredList and publishResults both compare against this
        // field.
        searchQuery = query

        if (query.isBlank()) {
            sectionDelegate.clear()
            // Removes every row from position 1 onward, leaving only the search row. With 6 rows,
            // 5 are removed starting at position 1.
            notifyItemRangeRemoved(FIRST_RELATED_LINK_POSITION, viewModels.size - 1)

            // Remove all viewmodels except the auto suggest search view model
            viewModels.removeAll { viewmodel: BaseItemViewModel -> viewmodel !is AutoSuggestSearchViewModel }

            viewModels.addAll(sectionDelegate.updateWithSubheaders(createViewModels(relatedLinkModels), this))
            // The inserted range is again everything after the search row, counted after the new
            // rows and their headers were added.
            notifyItemRangeInserted(FIRST_RELATED_LINK_POSITION, viewModels.size - 1)
        } else {
            // Android's Filter runs performFiltering on a worker thread and publishResults on the
            // main thread, so results for a non-blank query arrive later than this call.
            filter.filter(query)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The constraint is ignored here; the list is filtered by whatever searchQuery holds
             * when the worker runs.
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val results = Filter.FilterResults()
                val filteredRelatedLinkModels = getFilteredList()
                results.values = filteredRelatedLinkModels
                results.count = filteredRelatedLinkModels.size

                return results
            }

            override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                // Results for a query other than the current one are dropped.
                if (constraint.toString() != searchQuery) return
                // Cleared before the rebuild so that only headers for the filtered rows exist.
                sectionDelegate.clear()
                // Skip first because that is the auto suggest search view model
                notifyItemRangeRemoved(FIRST_RELATED_LINK_POSITION, viewModels.size - 1)
                // Remove all viewmodels except the auto suggest search view model
                viewModels.removeAll { viewmodel: BaseItemViewModel -> viewmodel !is AutoSuggestSearchViewModel }
                // The cast matches what performFiltering put into results.values.
                viewModels.addAll(sectionDelegate.updateWithSubheaders(createViewModels(results.values as List<RelatedLinkModel>), this@RelatedLinksDetailRecyclerAdapter))
                notifyItemRangeInserted(FIRST_RELATED_LINK_POSITION, viewModels.size - 1)
            }

        }
    }

    /**
     * An empty input yields one empty-state row. Otherwise there is one link row per model, in
     * input order.
     */
    private fun createViewModels(relatedLinkModels: List<RelatedLinkModel>): List<BaseItemViewModel> {
        val viewModels = arrayListOf<BaseItemViewModel>()
        if (relatedLinkModels.isEmpty()) {
            val title = PWApp.get().getString(R.string.empty_detail_title)
            val description = PWApp.get().getString(R.string.empty_view_detail_description)
            viewModels.add(ErrorStateItemViewModel(title, description, true))
        } else {
            for (entry in relatedLinkModels) {
                // Link rows whose target is a COMPANY_USER are built with false as the second
                // argument; every other target type gets true.
                if (entry.attributesModel.targetEntityType == EntityType.COMPANY_USER) {
                    viewModels.add(RelatedLinkItemViewModel(entry, false))
                } else {
                    viewModels.add(RelatedLinkItemViewModel(entry, true))
                }
            }
        }

        return viewModels
    }

    companion object {
        /**
         * Index of the first row after the search row, which always sits at index 0 when links
         * exist.
         */
        private const val FIRST_RELATED_LINK_POSITION = 1
    }
}
