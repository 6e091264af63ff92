/*
 * Feeds the rows of the impression list, capping the collapsed list at five rows plus a show-more
 * row when enough impressions would be hidden. setImpressions keeps the full list and builds the
 * visible view models; the show-more row's callback then reaches onExpansionStateChanged, which
 * inserts or removes the hidden rows in the inherited viewModels list and notifies the matching
 * range. onBindViewHolder sends each of the two impression view types to its own holder and leaves
 * any other type to the base adapter.
 */
package com.renratia.android.ui.views.emailopencount

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.views.emailopencount.viewholders.EmailTrackerImpressionRowViewHolder
import com.renratia.android.ui.views.emailopencount.viewholders.EmailTrackerImpressionShowMoreRowViewHolder
import com.renratia.android.ui.views.emailopencount.viewmodels.EmailTrackerImpressionShowMoreViewModel
import com.renratia.android.ui.views.emailopencount.viewmodels.EmailTrackerImpressionViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailTrackerImpressionsRecyclerAdapter() : BaseRecyclerAdapter() {

    /**
     * Full list from the last setImpressions call; expanding slices the hidden rows from it, so it
     * must match the view models currently shown.
     */
    private var impressions: List<EmailTrackerImpressionModel> = listOf()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType
        if (viewType == ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_VIEW) {
            // A view model of an unexpected class for this view type leaves the holder unbound.
            when (val viewModel = getViewModel(position)) {
                is EmailTrackerImpressionViewModel -> {
                    (viewHolder as EmailTrackerImpressionRowViewHolder).bind(viewModel)
                }
            }
        } else if (viewType == ViewTypeConstants.EMAIL_TRACKER_IMPRESSION_SHOW_MORE_VIEW) {
            when (val viewModel = getViewModel(position)) {
                is EmailTrackerImpressionShowMoreViewModel -> {
                    (viewHolder as EmailTrackerImpressionShowMoreRowViewHolder).configureView(viewModel)
                }
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    fun setImpressions(impressionModels: List<EmailTrackerImpressionModel>) {
        this.impressions = impressionModels
        val numberOfImpressions = impressionModels.size

        // Only collapse when more than one impression would be hidden
        if (numberOfImpressions - 1 > MAX_NUMBER_OF_IMPRESSIONS) {
            val subList = this.impressions.subList(0, MAX_NUMBER_OF_IMPRESSIONS)
            val viewModels = createViewModels(subList).toMutableList()
            viewModels.add(
                EmailTrackerImpressionShowMoreViewModel(numberOfImpressions - MAX_NUMBER_OF_IMPRESSIONS) {
                    onExpansionStateChanged(it)
                }
            )
            updateViewModels(viewModels, true)
        } else {
            updateViewModels(createViewModels(this.impressions).toMutableList(), true)
        }
    }

    private fun createViewModels(impressions: List<EmailTrackerImpressionModel>): MutableList<BaseItemViewModel> =
        impressions.map<EmailTrackerImpressionModel, BaseItemViewModel> {
            EmailTrackerImpressionViewModel(it)
        }.toMutableList()

    private fun onExpansionStateChanged(isExpanded: Boolean) {
        if (isExpanded) {
            val viewModels = viewModels
            // Inserting at index 5 places the hidden rows before the show-more row, which moves to
            // the end of the list.
            viewModels.addAll(
                MAX_NUMBER_OF_IMPRESSIONS,
                createViewModels(impressions.subList(MAX_NUMBER_OF_IMPRESSIONS, impressions.size))
            )
            notifyItemRangeInserted(MAX_NUMBER_OF_IMPRESSIONS, impressions.size - MAX_NUMBER_OF_IMPRESSIONS)
        } else {
            // Keeps the first five rows and the last entry, the show-more row, dropping the rows
            // added on expand; for example 8 impressions removes 3 rows starting at position 5.
            this.viewModels = (viewModels.subList(0, MAX_NUMBER_OF_IMPRESSIONS) + viewModels.last()).toMutableList()
            notifyItemRangeRemoved(MAX_NUMBER_OF_IMPRESSIONS, impressions.size - MAX_NUMBER_OF_IMPRESSIONS)
        }
    }

    companion object {
        private const val MAX_NUMBER_OF_IMPRESSIONS = 5
    }
}
