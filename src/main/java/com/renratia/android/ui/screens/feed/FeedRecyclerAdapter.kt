/*
 * Extends the activity-log list with a closing search row and with inserting newer logs at the
 * top, grouped under section headers. Logs are grouped by groupTitle. A group whose header already
 * exists is spliced directly below that header; any other group goes through
 * appendViewModelsToTopWithContext.
 */
package com.renratia.android.ui.screens.feed

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.ui.screens.common.adapters.ActivityLogsRecyclerAdapter
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class FeedRecyclerAdapter(
    onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit,
    onCommentButtonClicked: (ActivityLogEntityModel) -> Unit,
    private val onSearchButtonClicked: () -> Unit
)
    : ActivityLogsRecyclerAdapter(
        onActivityLogItemClicked, onCommentButtonClicked
    ) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // End rows get their click wiring here, and super.onBindViewHolder still runs for every
        // view type.
        if (viewHolder.itemViewType == ViewTypeConstants.FEED_END_ITEM_VIEW) {
            getViewModel(position)?.let {
                (viewHolder as FeedEndItemViewHolder).configureView(it as FeedEndItemViewModel)
            }
        }

        super.onBindViewHolder(viewHolder, position)
    }

    fun onFeedEndReached() {
        val viewModel = FeedEndItemViewModel(onSearchButtonClicked)
        appendViewModels(listOf(viewModel))
    }

    fun appendToTop(activityLogs: List<ActivityLogEntityModel>) {

        // mutableMapOf keeps insertion order. A null groupTitle is a valid key and is matched
        // against a header whose title is null.
        val groupedActivityLogs: MutableMap<String?, MutableList<ActivityLogEntityModel>> = mutableMapOf()
        for (activityLog in activityLogs) {

            val title = activityLog.groupTitle

            val grouping = groupedActivityLogs.getOrPut(title) { mutableListOf() }
            grouping.add(activityLog)
        }

        // Groups are handled last-first. For example, titles A, B, A give A=[1st, 3rd] and
        // B=[2nd], and the reversed keys handle B, then A.
        for (sectionTitle in groupedActivityLogs.keys.reversed()) {
            val sectionLogs = groupedActivityLogs[sectionTitle] ?: listOf()

            val headerIndex = viewModels.indexOfFirst {
                it is SectionHeaderViewModel && it.title == sectionTitle
            }

            if (headerIndex != -1) {
                viewModels.addAll(headerIndex + 1, createViewModels(sectionLogs, false))
                notifyItemRangeInserted(headerIndex + 1, sectionLogs.size)
            } else {
                appendViewModelsToTopWithContext(createViewModels(sectionLogs, false))
            }
        }
    }
}
