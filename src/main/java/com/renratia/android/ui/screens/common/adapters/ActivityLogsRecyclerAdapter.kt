/*
 * Turns activity log models into rows for a sectioned recycler list. The list can start with an
 * interaction summary row and a filter row. setActivityLogs rebuilds the whole list as the summary
 * row, then the filter row, then either the log rows or an empty row, and hands it to the base
 * adapter; appendActivityLogs adds later pages. createViewModels picks a row kind for each log and
 * adds a blank-state row when a first page has no logs. Binding dispatches on view type, and
 * getSubHeader makes a section header from each log's group title.
 */
package com.renratia.android.ui.screens.common.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ActivityLogEmailItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogFilterItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.ActivityLogUserEnteredItemViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogEmailItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogFilterItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogFormItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.BlankStateItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.entity.activities.InteractionSummaryItemViewHolder
import com.renratia.android.ui.screens.entity.activities.InteractionSummaryItemViewModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * With only the primary constructor, blank states, the filter row and the summary row all stay
 * off, so the list holds only log rows or the empty row.
 */
open class ActivityLogsRecyclerAdapter(private val onActivityLogItemClicked: (item: ActivityLogEntityModel) -> Unit,
                                       private val onCommentButtonClicked: (item: ActivityLogEntityModel) -> Unit) :
    BaseSectionRecyclerAdapter(object: BaseRecyclerAdapter.IEmptyViewLayoutData {
        /**
         * The empty-view text fills the shared empty-list format string with the localized word
         * for activity.
         */
        override val icon: Int? = R.drawable.ic_warning_white_24dp
        override val topDescription: String = PWApp.get().
            getString(R.string.empty_list_top_description, PWApp.get().getString(R.string.common_activity))
        override val bottomDescription: String = ""
    }) {

    companion object {
        /**
         * When shown, the summary row is at index 0, and the filter row's index is worked out from
         * that.
         */
        private const val INTERACTION_SUMMARY_POSITION = 0
    }

    // Only the secondary constructor turns this flag and showFilterButton on.
    private var showBlankState = false
    private var showFilterButton = false
    private var showInteractionSummary = false
    // Holds the filter name last passed to setActivityLogs, so createViewModels can choose which
    // blank state to show.
    private var activeFilter = ""

    // Stays null until setInteractionSummary runs; it is kept so every rebuild reuses the latest
    // summary instead of an empty one.
    private var summaryViewModel: InteractionSummaryItemViewModel? = null
    private var filterClickListener: View.OnClickListener? = null
    private var onCreateNewActivityLog: () -> Unit = {}
    private var onCreateNewNoteLog: () -> Unit = {}

    // Turns on blank states and the filter row, and stores the callbacks that the blank-state rows
    // use to create a new log or note.
    constructor(showInteractionSummary: Boolean,
                onCreateNewActivityLog: () -> Unit,
                onCreateNewNoteLog: () -> Unit,
                onActivityLogItemClicked: (item: ActivityLogEntityModel) -> Unit,
                onCommentButtonClicked: (item: ActivityLogEntityModel) -> Unit): this(onActivityLogItemClicked, onCommentButtonClicked) {
        showBlankState = true
        showFilterButton = true
        this.showInteractionSummary = showInteractionSummary
        this.onCreateNewActivityLog = onCreateNewActivityLog
        this.onCreateNewNoteLog = onCreateNewNoteLog
    }

    // Example: with the summary shown, the filter row sits at 1; with it hidden, the filter row
    // sits at 0.
    private fun getFilterButtonPosition(): Int {
        return if (showInteractionSummary) {
            INTERACTION_SUMMARY_POSITION + 1
        } else {
            INTERACTION_SUMMARY_POSITION
        }
    }

    // Each branch checks both the view model type and the holder type, so a mismatch leaves the
    // row unbound without an error; every other view type, such as the empty or blank-state rows,
    // goes to the base class.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ACTIVITY_LOG_ITEM_VIEW -> {
                val itemViewModel = getViewModel(position)
                if (itemViewModel is ActivityLogItemViewModel && viewHolder is ActivityLogItemViewHolder) {
                    viewHolder.configureView(itemViewModel)
                }
            }
            ViewTypeConstants.ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW -> {
                val itemViewModel = getViewModel(position)
                if (itemViewModel is ActivityLogItemViewModel && viewHolder is ActivityLogUserEnteredItemViewHolder) {
                    viewHolder.configureView(itemViewModel)
                }
            }
            ViewTypeConstants.ACTIVITY_LOG_EMAIL_ITEM_VIEW -> {
                val itemViewModel = getViewModel(position)
                if (itemViewModel is ActivityLogEmailItemViewModel && viewHolder is ActivityLogEmailItemViewHolder) {
                    viewHolder.configureView(itemViewModel)
                }
            }
            ViewTypeConstants.ACTIVITY_LOG_INTERACTION_SUMMARY_VIEW -> {
                val itemViewModel = getViewModel(position)
                if (itemViewModel is InteractionSummaryItemViewModel && viewHolder is InteractionSummaryItemViewHolder) {
                    viewHolder.configureView(itemViewModel)
                }
            }
            ViewTypeConstants.ACTIVITY_LOG_FILTER_VIEW -> {
                val itemViewModel = getViewModel(position)
                if (itemViewModel is ActivityLogFilterItemViewModel && viewHolder is ActivityLogFilterItemViewHolder) {
                    viewHolder.bind(itemViewModel)
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    // Sets the header model's divider to NONE before binding, which changes the shared model
    // itself.
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        viewHolder.configureView(viewModel)
    }

    // A header comes back only for an ActivityLogItemViewModel whose group title is not blank;
    // every other row gets null.
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        return when (viewModel.viewType) {
            ViewTypeConstants.ACTIVITY_LOG_ITEM_VIEW,
            ViewTypeConstants.ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW,
            ViewTypeConstants.ACTIVITY_LOG_EMAIL_ITEM_VIEW -> {
                if (viewModel is ActivityLogItemViewModel
                        && !viewModel.activityLogModel.groupTitle.isNullOrBlank()) {
                    SectionHeaderViewModel(viewModel.activityLogModel.groupTitle!!)
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    // The summary is always stored, but it only replaces row 0 when the adapter already holds
    // data; otherwise the next setActivityLogs call inserts it.
    fun setInteractionSummary(response: EntityInteractionSummaryModel) {
        summaryViewModel = InteractionSummaryItemViewModel(response)
        if (getDataSetCount() > 0) {
            summaryViewModel?.let { setViewModel(it, INTERACTION_SUMMARY_POSITION) }
        }
    }

    // Replaces the filter row in place at its computed index; if the row could not have been
    // added, because it is hidden or has no listener, an assert-level log is written instead.
    fun updateFilterButton(filterName: String) {
        if (showFilterButton && filterClickListener != null) {
            setViewModel(ActivityLogFilterItemViewModel(filterName, filterClickListener!!),
                getFilterButtonPosition())
        } else {
            LogUtil.log(LogUtil.LogLevel.Assert, "The filter button is hidden, did you mean to update it?")
        }
    }

    // Must be set before setActivityLogs, because the filter row is only built when a listener is
    // present.
    fun setFilterButtonClickListener(onClickListener: View.OnClickListener?) {
        filterClickListener = onClickListener
    }

    // Example: with the summary on, a listener set and 3 logs, the list becomes 5 rows: summary,
    // filter and the three logs. If blank states are on and there are no logs, createViewModels
    // returns the blank-state row, so EmptyViewModel is only used when blank states are off.
    fun setActivityLogs(activityLogs: List<ActivityLogEntityModel>,
                        filterName: String? = null) {
        activeFilter = filterName ?: ""
        val viewModels = ArrayList<BaseItemViewModel>()
        val activityLogViewModels = createViewModels(activityLogs, false)
        if (showInteractionSummary) {
            viewModels.add(INTERACTION_SUMMARY_POSITION, summaryViewModel ?: InteractionSummaryItemViewModel())
        }
        if (showFilterButton && filterClickListener != null) {
            // The filter row is always added, with an empty name when no filter is set. Logs then
            // start right after it.
            viewModels.add(getFilterButtonPosition(),
                ActivityLogFilterItemViewModel(activeFilter, filterClickListener!!))
        }
        if (activityLogViewModels.isEmpty()) {
            viewModels.add(EmptyViewModel())
        } else {
            viewModels.addAll(activityLogViewModels)
        }
        setViewModelsWithContext(viewModels)
    }

    // Passes isLoadingMore as true, so an empty extra page adds no blank-state row.
    fun appendActivityLogs(activityLogs: List<ActivityLogEntityModel>) {
        appendViewModelsWithContext(createViewModels(activityLogs, true))
    }

    // Checks run in order: a correspondence target becomes an email row even when the log type is
    // FORM, then FORM logs become form rows, and all other logs become regular rows.
    fun createViewModels(activityLogs: List<ActivityLogEntityModel>,
                         isLoadingMore: Boolean): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        for (activityLogModel in activityLogs) {
            if (activityLogModel.targetEntityType == EntityType.CORRESPONDENCE) {
                viewModels.add(ActivityLogEmailItemViewModel(activityLogModel,
                    onActivityLogItemClicked,
                    onCommentButtonClicked))
            } else if (activityLogModel.activityLogType == ActivityLogType.FORM) {
                viewModels.add(ActivityLogFormItemViewModel(activityLogModel,
                    onActivityLogItemClicked,
                    onCommentButtonClicked))
            } else {
                viewModels.add(ActivityLogItemViewModel(activityLogModel,
                    onActivityLogItemClicked,
                    onCommentButtonClicked))
            }
        }
        // Happens only on a first load with no logs and blank states on; index 0 is simply the
        // start of the empty list here.
        if (viewModels.isEmpty() && !isLoadingMore && showBlankState) {
            // The notes filter gets a blank state that offers to create a note
            if (activeFilter == PWApp.get()?.getString(R.string.common_note)) {
                viewModels.add(INTERACTION_SUMMARY_POSITION,
                    BlankStateItemViewModel(true, onCreateNewNoteLog))
            } else if (activeFilter == PWApp.get()?.getString(R.string.filter_type_all_activities)) {
                // With no filter set, the blank state offers to log an activity
                viewModels.add(INTERACTION_SUMMARY_POSITION,
                    BlankStateItemViewModel(EntityType.ACTIVITY_LOG, onCreateNewActivityLog))
            } else {
                // Any other filter name gets a generic blank state marked as filtered.
                viewModels.add(INTERACTION_SUMMARY_POSITION,
                    BlankStateItemViewModel().apply {
                        isFiltered = true
                    })
            }
        }
        return viewModels
    }

}
