/*
 * Shows the related links of one source entity for one custom field definition as a searchable
 * list. The list has a search row at the top, then link rows grouped under first-letter section
 * headers, or a single error row when nothing is loaded. Links are fetched from the repository
 * when the adapter is created; the callback stores them, sorts them and rebuilds the rows. Typing
 * goes through performSearch, which either redraws the full list or runs the Filter, whose results
 * are dropped if the query changed meanwhile. Every redraw rebuilds view models in
 * createViewModels and lets the section delegate insert headers before handing them to the base
 * adapter.
 */
package com.renratia.android.ui.adapters

import android.view.View
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.adapters.delegates.SectionAdapterDelegate
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.viewholders.RelatedLinkItemViewHolder
import com.renratia.android.ui.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.viewmodels.ErrorStateViewModel
import com.renratia.android.ui.viewmodels.RelatedLinkItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger
import java.util.Collections

class RelatedLinksDetailRecyclerAdapter(private val customFieldDefinitionId: BigInteger, private val sourceEntityId: BigInteger, private val sourceEntityType: EntityType, private val searchHintText: String) : BaseSearchRecyclerAdapter(), SectionAdapterDelegate.IViewModelProvider, Filterable {

    /**
     * Holds the subheaders inserted on the last redraw; it is cleared before each rebuild so
     * headers are not added twice.
     */
    private val sectionDelegate: SectionAdapterDelegate = SectionAdapterDelegate()
    /**
     * The full, unfiltered set from the last successful load; filtering reads it, and
     * createViewModels checks it, not its argument, to decide whether to show the error row.
     */
    private var relatedLinkModels: List<RelatedLinkModel>

    init {
        relatedLinkModels = emptyList()
        // The fetch starts from the constructor, so the adapter is in loading state as soon as it
        // exists.
        loadRelatedLinks()
    }

    // Excludes the search row and the section subheaders
    override val dataSetCount: Int
        get() = super.dataSetCount.let {
            // Worked example: a search row, two headers and three links give 6 rows, and 6 - 1 - 2
            // = 3. A lone error row is also subtracted as if it were the search row, so the error
            // state counts 0.
            if (it > 0) it - 1 else it
        } - sectionDelegate.getSubheaderCount(viewModels)

    private fun getFilteredList(): List<RelatedLinkModel> =
            relatedLinkModels.filter {
                // Matches against the stored searchQuery, not the query handed to the filter,
                // ignoring case.
                StringUtil.containsIgnoreCase(it.displayName, searchQuery)
            }

    private fun loadRelatedLinks() {
        isLoading = true
        isFetchingData = true

        PWApp.get().relatedLinksRepository.getRelatedLinks(customFieldDefinitionId, sourceEntityId, sourceEntityType, object : RelatedLinksRepository.IGetRelatedLinksCallback {
            override fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
                // Stored before the redraw so that createViewModels sees the loaded list when it
                // checks for emptiness.
                this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels = relatedLinkModels
                onListUpdated(this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels)
            }

            // On failure the loading flags are cleared and the current list redrawn, so an empty
            // list shows the error row.
            override fun onError() {
                isLoading = false
                isFetchingData = false
                setEntitiesAndRedraw(this@RelatedLinksDetailRecyclerAdapter.relatedLinkModels)
            }
        })
    }

    private fun onListUpdated(relatedLinkModels: List<RelatedLinkModel>) {
        isLoading = false
        isFetchingData = false
        // Sorts the given list in place, so the RelatedLinkModel ordering decides row order and
        // header grouping; after a load this is the stored list itself.
        Collections.sort(relatedLinkModels)
        // A full redraw runs only when no link rows are counted yet, such as after the first load
        // or from the error state; otherwise rows are replaced through the partial path.
        setEntitiesAndRedraw(relatedLinkModels, dataSetCount == 0)
    }

    private fun createViewModels(relatedLinkModels: List<RelatedLinkModel>?): List<BaseItemViewModel> {
        val viewModels: MutableList<BaseItemViewModel> = ArrayList()
        // Null input, or nothing loaded at all, yields a single error row with no search row.
        if (relatedLinkModels == null || this.relatedLinkModels.isEmpty()) {
            viewModels.add(run {
                PWApp.get().run {
                    ErrorStateViewModel(
                        getString(R.string.empty_detail_title),
                        getString(R.string.empty_view_detail_description),
                        true
                    )
                }
            })
        } else {
            // Present only when something was loaded; its hint joins the search label with the
            // text given by the caller.
            viewModels.add(AutoSuggestSearchViewModel(this).apply {
                hintText = "${PWApp.get().getString(R.string.action_search)} $searchHintText"
            })

            // A filtered list with no matches still keeps the search row, because emptiness is
            // judged on the stored list: 3 loaded links and a query matching none give one search
            // row and no items.
            relatedLinkModels.forEach { relatedLinkModel ->
                if (relatedLinkModel.attributesModel.targetEntityType == EntityType.COMPANY_USER) {
                    // Company-user links are built with the flag false, all other target types
                    // with true.
                    viewModels.add(RelatedLinkItemViewModel(relatedLinkModel, false))
                } else {
                    viewModels.add(RelatedLinkItemViewModel(relatedLinkModel, true))
                }
            }
        }
        return viewModels
    }

    private fun setEntitiesAndRedraw(relatedLinkModels: List<RelatedLinkModel>) {
        // Clearing first drops headers from the previous redraw before new ones are inserted.
        sectionDelegate.clear()
        updateViewModels(sectionDelegate.updateWithSubheaders(createViewModels(relatedLinkModels), this), true)
    }

    private fun setEntitiesAndRedraw(relatedLinkModels: List<RelatedLinkModel>, shouldRefreshSearch: Boolean) {
        if (!shouldRefreshSearch) {
            val viewModels = createViewModels(relatedLinkModels)
            sectionDelegate.clear()
            updateViewModels(sectionDelegate.updateWithSubheaders(viewModels, this), false)
            // The change is reported starting at the first row after the search row, sized by the
            // view-model list before subheaders were inserted.
            notifyDataSetChanged(FIRST_RELATED_LINK_POSITION, viewModels.size, viewModels.size)
        } else {
            setEntitiesAndRedraw(relatedLinkModels)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType

        when (viewType) {
            R.layout.row_section_header -> onBindSubHeaderViewHolder(viewHolder, position)

            R.layout.row_related_link_item -> {
                val viewModel = getViewModel(position) as RelatedLinkItemViewModel
                (viewHolder as RelatedLinkItemViewHolder).apply {
                    configureView(viewModel)
                    // Tapping a row posts an event on the activity bus carrying an intent for the
                    // link's target entity, built from its type, id and name.
                    setOnClickListener(object : BaseRecyclerAdapter.IOnItemClickListener {
                        override fun onItemClick(itemView: View, position: Int) {
                            viewModel.relatedLinkModel.run {
                                attributesModel.run {
                                    PWApp.get().activityBus.post(
                                        LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(
                                            targetEntityType,
                                            targetEntityId,
                                            targetName
                                        ))
                                    )
                                }
                            }
                        }
                    })
                }
            }
            R.layout.view_error_state -> (viewHolder as ErrorStateViewHolder).apply {
                bind(getViewModel(position) as ErrorStateViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? =
            if (isRelatedLinkItemRow(viewModel)) {
                // The header is the uppercased first letter of the link's name; rows that are not
                // links get no header.
                SectionHeaderViewModel(StringUtil.getFirstLetterAsUppercase((viewModel as RelatedLinkItemViewModel).displayName))
            } else {
                null
            }

    private fun isRelatedLinkItemRow(viewModel: BaseItemViewModel?): Boolean =
            viewModel?.viewType == R.layout.row_related_link_item

    fun onBindSubHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position) as SectionHeaderViewModel
        val holder = viewHolder as SectionHeaderViewHolder

        viewModel.run {
            // The header directly below the search row gets no divider; every later header gets a
            // divider on top only.
            dividerType = if (position == FIRST_RELATED_LINK_POSITION) SectionHeaderViewHolder.SectionHeaderDividerType.NONE else SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
            backgroundColor = R.color.white
            holder.configureView(this)
        }
    }

    override fun performSearch(query: String) {
        searchQuery = query

        // A blank query skips the Filter and redraws from the full stored list through the partial
        // path.
        if (StringUtil.isBlank(query)) {
            setEntitiesAndRedraw(relatedLinkModels, false)
        } else {
            // Filter.filter runs filtering on a worker thread and delivers the results to
            // publishResults.
            filter.filter(query)
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence): FilterResults = FilterResults().apply {
            // The query argument is not used here; getFilteredList reads searchQuery, which
            // performSearch has already set.
            getFilteredList().run {
                values = this
                count = size
            }
        }

        override fun publishResults(query: CharSequence, results: FilterResults) {
            // Results for a query other than the current one are dropped.
            if (query.toString() != searchQuery) return
            // Matching results go through the same sort and redraw path as a fresh load.
            onListUpdated(results.values as List<RelatedLinkModel>)
        }
    }

    companion object {
        /**
         * Position of the first row after the search row.
         */
        private const val FIRST_RELATED_LINK_POSITION = 1
    }
}
