/*
 * Builds the activity timeline list shown in a RecyclerView. setActivityLogs assembles the whole
 * list: an optional interaction summary, an optional filter button, then one row per log or an
 * empty placeholder. appendActivityLogs adds later pages. getSubHeader groups log rows under
 * headers made from their update time, and onBindViewHolder sends each layout type to its matching
 * holder. The filter button's index is decided on each full rebuild, so setInteractionSummary and
 * updateFilterButton, which replace items by index, only place things correctly after a
 * setActivityLogs call.
 */
package com.renratia.android.ui.screens.entitydetails.activities

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.ui.adapters.SectionRecyclerAdapter
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.BlankStateViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.ActivityLogEmailRowViewHolder
import com.renratia.android.ui.viewholders.ActivityLogFilterViewHolder
import com.renratia.android.ui.viewholders.ActivityLogRowViewHolder
import com.renratia.android.ui.viewholders.ActivityLogUserEnteredRowViewHolder
import com.renratia.android.ui.viewholders.InteractionSummaryViewHolder
import com.renratia.android.ui.viewmodels.ActivityLogEmailViewModel
import com.renratia.android.ui.viewmodels.ActivityLogFieldViewModel
import com.renratia.android.ui.viewmodels.ActivityLogFilterViewModel
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.ui.viewmodels.InteractionSummaryViewModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.formatters.TimelineFormatter
import java.util.Calendar

/**
 * The primary constructor leaves the blank state off. The empty-list layout uses a warning icon
 * and a top description built from the context.
 */
class ActivityLogsAdapter(context: Context?, private val showInteractionSummary: Boolean, private val onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit) :
    SectionRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {

        @DrawableRes
        override val icon: Int? = R.drawable.ic_warning_white_24dp

        /**
         * When context is null, the top description is null instead of formatted text.
         */
        override val topDescription: String? = context?.getString(R.string.empty_list_top_description, context.getString(R.string.entity_type_display_activity_log))

        override val bottomDescription: String? = ""
    }) {

    companion object {
        private const val INTERACTION_SUMMARY_POSITION = 0
        private const val DEFAULT_FILTER_BUTTON_POSITION = 0
    }

    // This is reset to 0 on every setActivityLogs call and moved to 1 when the summary takes index
    // 0. updateFilterButton writes the button row at this index.
    private var filterButtonPosition = DEFAULT_FILTER_BUTTON_POSITION
    var isBlankStateEnabled = false      //Whether to show the blank state
    private var onCreateNewActivityLog: () -> Unit = {} //Callback for creating a new activity log from the blank state
    private var onCreateNewNoteLog: () -> Unit = {} //Callback for creating a new note from the blank state
    // Both this listener and isFilterButtonVisible must be set before the filter row is added or
    // replaced.
    var filterClickListener: View.OnClickListener? = null
    // This is kept so that a summary received before the list is built is reused by the next
    // setActivityLogs.
    private var summaryViewModel: InteractionSummaryViewModel? = null
    var isFilterButtonVisible: Boolean = true
    // It holds the filter name from the last setActivityLogs, with null stored as "".
    // createViewModels compares it against fixed names to pick a blank state.
    private var activeFilter: String = ""

    // One formatter instance is shared by every section header.
    private val timeFormatter = TimelineFormatter()

    // This constructor turns on the blank state and stores the two callbacks that the blank-state
    // rows invoke.
    constructor(context: Context?, showInteractionSummary: Boolean,
                onCreateNewActivityLog: () -> Unit,
                onCreateNewNoteLog: () -> Unit,
                onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit) :
            this(context, showInteractionSummary, onActivityLogItemClicked) {
        isBlankStateEnabled = true
        this.onCreateNewActivityLog = onCreateNewActivityLog
        this.onCreateNewNoteLog = onCreateNewNoteLog
    }

    // Each case binds only when both the view model and the holder have the expected types. On a
    // mismatch nothing is bound. Any other layout type is left to the superclass.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_activity_log -> {
                getViewModel(position)?.let { viewModel ->
                    if (viewModel is ActivityLogFieldViewModel && viewHolder is ActivityLogRowViewHolder) {
                        viewHolder.configureView(viewModel)
                    }
                }
            }
            R.layout.row_activity_log_email -> {
                getViewModel(position)?.let { viewModel ->
                    if (viewModel is ActivityLogEmailViewModel && viewHolder is ActivityLogEmailRowViewHolder) {
                        viewHolder.bind(viewModel)
                    }
                }
            }
            R.layout.row_activity_log_user_entered -> {
                getViewModel(position)?.let { viewModel ->
                    if (viewModel is ActivityLogFieldViewModel && viewHolder is ActivityLogUserEnteredRowViewHolder) {
                        viewHolder.bind(viewModel)
                    }
                }
            }
            R.layout.row_interaction_summary -> {
                getViewModel(position)?.let { viewModel ->
                    if (viewModel is InteractionSummaryViewModel && viewHolder is InteractionSummaryViewHolder) {
                        viewHolder.configureView(viewModel)
                    }
                }
            }
            R.layout.view_activity_filter_button -> {
                getViewModel(position)?.let { viewModel ->
                    if (viewModel is ActivityLogFilterViewModel && viewHolder is ActivityLogFilterViewHolder) {
                        viewHolder.bind(viewModel)
                    }
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    // Only the first sub-header drops its divider, so every later section gets a top divider that
    // separates it from the rows above.
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.dividerType = if (isFirstSubHeader(viewModel)) {
            SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        } else {
            SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        }
        viewModel.backgroundColor = R.color.white
        viewHolder.configureView(viewModel)
    }

    // A header is made only for a log row layout whose view model is an ActivityLogFieldViewModel.
    // Any other combination returns null.
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        //Group the activity logs under headers formatted from their update time
        return if (viewModel.viewType == R.layout.row_activity_log || viewModel.viewType == R.layout.row_activity_log_user_entered
                || viewModel.viewType == R.layout.row_activity_log_email) {
            when (viewModel) {
                is ActivityLogFieldViewModel -> {
                    // The stored timestamp is in seconds and the formatter receives milliseconds.
                    // For example, 1,700,000,000 becomes 1,700,000,000,000, and a null timestamp
                    // becomes 0.
                    val updatedTimestamp: Long = (viewModel.activityLogModel.updatedTimestamp ?: 0) * 1000
                    // With no application context, the header text is empty.
                    val text = PWApp.getContext()?.let { timeFormatter.format(it, updatedTimestamp, Calendar.getInstance()) } ?: ""
                    SectionHeaderViewModel(text)
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
    }

    // A new summary view model is always stored, even for a null response. It replaces index 0
    // right away only when the list already has items. Otherwise it waits for the next
    // setActivityLogs.
    fun setInteractionSummary(response: EntityInteractionSummaryModel?) {
        summaryViewModel = InteractionSummaryViewModel(response)
        if (getDataSetCount() > 0) {
            summaryViewModel?.let { setViewModel(it, INTERACTION_SUMMARY_POSITION) }
        }
    }

    // This replaces whatever sits at the index fixed by the last setActivityLogs. When the button
    // is hidden or has no listener, it only logs and changes nothing.
    fun updateFilterButton(filterName: String) {
        if (isFilterButtonVisible && filterClickListener != null) {
            setViewModel(ActivityLogFilterViewModel(filterName, filterClickListener!!), filterButtonPosition)
        } else {
            LogUtil.log(LogUtil.LogLevel.Assert, "The filter button is hidden, did you mean to update it?")
        }
    }

    fun setFilterButtonClickListener(onClickListener: View.OnClickListener?) {
        filterClickListener = onClickListener
    }

    // The final order is: summary, filter button, then the rows or an EmptyViewModel. For example,
    // with the summary shown, a visible button with a listener, and two logs, the list is summary
    // at 0, button at 1, then two rows.
    fun setActivityLogs(activityLogs: List<ActivityLogEntityModel>, filterName: String?) {
        activeFilter = filterName ?: ""

        filterButtonPosition = DEFAULT_FILTER_BUTTON_POSITION

        val allViewModels = ArrayList<BaseItemViewModel>()
        // activeFilter is assigned above before this call because createViewModels reads it to
        // choose the blank state.
        var viewModels: List<BaseItemViewModel> = createViewModels(activityLogs, false)

        if (showInteractionSummary) {
            // Until a summary arrives, an empty summary view model holds index 0.
            allViewModels.add(INTERACTION_SUMMARY_POSITION, summaryViewModel ?: InteractionSummaryViewModel())
            filterButtonPosition = DEFAULT_FILTER_BUTTON_POSITION + 1
        }

        // The button needs to be visible and have a listener. With no filter name it is added with
        // an empty name, so updateFilterButton always finds it at its position.
        if (isFilterButtonVisible && filterClickListener != null) {
            allViewModels.add(filterButtonPosition, ActivityLogFilterViewModel(activeFilter, filterClickListener!!))
        }
        // createViewModels can return a lone blank-state item for an empty log list. In that case
        // the list is not empty, so no EmptyViewModel is added.
        if (viewModels.isEmpty()) {
            allViewModels.add(EmptyViewModel())
        } else {
            allViewModels.addAll(viewModels)
        }

        setViewModelsWithContext(allViewModels)
    }

    // Passing loadMore as true keeps the blank state off appended pages. The new rows go after the
    // existing items.
    fun appendActivityLogs(activityLogs: List<ActivityLogEntityModel>) {
        val viewModels: List<BaseItemViewModel> = createViewModels(activityLogs, true)
        appendViewModelsWithContext(viewModels)
    }

    // hasUserEnteredActivity becomes true for a correspondence log, a user-entered log or a
    // meeting, and stays true for the rest of the loop. Any one of these suppresses the blank
    // state.
    private fun createViewModels(activityLogs: List<ActivityLogEntityModel>, loadMore: Boolean): List<BaseItemViewModel> {
        var hasUserEnteredActivity = false
        val rowViewModels = ArrayList<BaseItemViewModel>()
        activityLogs.forEach { activityLog ->
            if (activityLog.targetEntityType == EntityType.CORRESPONDENCE) {
                rowViewModels.add(ActivityLogEmailViewModel(activityLog, onActivityLogItemClicked))
                hasUserEnteredActivity = true
            } else {
                rowViewModels.add(ActivityLogFieldViewModel(activityLog, onActivityLogItemClicked))
            }
            if (!hasUserEnteredActivity) {
                //We check if there is a user entered activity type
                hasUserEnteredActivity = activityLog.isUserEntered || activityLog.activityLogType == ActivityLogType.MEETING
            }
        }

        //Add the Blank State if I need to
        if (isBlankStateEnabled) {
            //Only on the first page and only when no user entered activity was found
            if (!hasUserEnteredActivity && !loadMore) {
                // Filter names are compared as exact strings. "Notes" gets the note blank state
                // and "All Activity" gets the activity one. "System Updates" gets none. Any other
                // name gets a filtered blank state with no create callback. Each blank state goes
                // at index 0, ahead of the log rows.
                if (activeFilter == "Notes") {
                    rowViewModels.add(0, BlankStateViewModel(true, onCreateNewNoteLog))
                } else if (activeFilter == "All Activity") {
                    rowViewModels.add(0, BlankStateViewModel(EntityType.ACTIVITY_LOG, onCreateNewActivityLog))
                } else if (activeFilter != "System Updates") {
                    rowViewModels.add(0, BlankStateViewModel(EntityType.ACTIVITY_LOG).apply {
                        isFiltered = true
                    })
                }
            }
        }

        return rowViewModels
    }

}
