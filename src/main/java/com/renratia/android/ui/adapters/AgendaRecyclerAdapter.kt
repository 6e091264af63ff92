/*
 * Turns a list of agenda items (calendar events and tasks) into RecyclerView rows, with hour-based
 * section sub-headers, an empty-state layout and an optional trailing "nothing else planned" row.
 * setAgendaItems sorts the items so all-day and ending-today entries come first and the rest
 * follow by timestamp. It then wraps each item in a task or calendar view model, appends the
 * trailing row and passes the list to updateViewModels. Layout resource ids double as view types,
 * so one id both picks the inflated layout and the view model cast used when binding. The
 * single-item add, move, update and remove calls translate item positions through
 * getPositionAdjustedForSubHeaders, which is bypassed when sub-headers are off.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.ui.adapters.interfaces.IEmptyViewProvider
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.AgendaEmptyViewHolder
import com.renratia.android.ui.viewholders.AgendaItemViewHolder
import com.renratia.android.ui.viewholders.AgendaNothingElsePlannedViewHolder
import com.renratia.android.ui.viewholders.AgendaTaskItemViewHolder
import com.renratia.android.ui.viewmodels.AgendaCalendarItemViewModel
import com.renratia.android.ui.viewmodels.AgendaEmptyViewModel
import com.renratia.android.ui.viewmodels.AgendaItemViewModel
import com.renratia.android.ui.viewmodels.AgendaNothingElsePlannedViewModel
import com.renratia.android.ui.viewmodels.AgendaTaskItemViewModel
import com.renratia.android.ui.viewmodels.IAgendaItemRow
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.util.Calendar
import java.util.Collections
import java.util.Date

open class AgendaRecyclerAdapter @JvmOverloads constructor(
    private var subHeadersEnabled: Boolean = true,
    private val nothingElsePlannedEnabled: Boolean = true
) : SectionRecyclerAdapter(null) {
    /**
     * Passed to every view model built by createViewModel.
     */
    var isUpcomingDurationVisible = false
        private set

    init {

        // The empty row takes its view model from createEmptyViewModel, so a subclass overriding
        // that method changes the empty state without touching this provider.
        emptyViewProvider = object : IEmptyViewProvider {

            override fun getLayout(): Int {
                return R.layout.view_empty_agenda
            }

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder as AgendaEmptyViewHolder).bind(createEmptyViewModel())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        // The view type is inflated directly as a layout id, which works only because every view
        // type this adapter returns is a layout resource id.
        val view = inflater.inflate(viewType, parent, false)

        when (viewType) {
            R.layout.row_agenda_item -> viewHolder = AgendaItemViewHolder(view)

            R.layout.row_agenda_task_item -> viewHolder = AgendaTaskItemViewHolder(view)

            R.layout.row_section_header -> viewHolder = SectionHeaderViewHolder(view)

            R.layout.row_agenda_nothing_else_planned -> viewHolder = AgendaNothingElsePlannedViewHolder(view)

            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the view model at this position matches the layout id; a mismatch
        // throws ClassCastException.
        when (viewHolder.itemViewType) {
            R.layout.row_agenda_item -> {
                val calendarViewModel = getViewModel(position) as AgendaCalendarItemViewModel
                (viewHolder as AgendaItemViewHolder).configureView(calendarViewModel)
            }

            R.layout.row_agenda_task_item -> {
                val taskViewModel = getViewModel(position) as AgendaTaskItemViewModel
                (viewHolder as AgendaTaskItemViewHolder).configureView(taskViewModel)
            }

            R.layout.row_agenda_nothing_else_planned -> {
                val nothingElsePlanedViewModel = getViewModel(position) as AgendaNothingElsePlannedViewModel
                (viewHolder as AgendaNothingElsePlannedViewHolder).bind(nothingElsePlanedViewModel)
            }

            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Overriding this because need a custom style
     */
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        // These values overwrite whatever the given view model carried before it is configured.
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        viewHolder.configureView(viewModel)
    }

    open fun createEmptyViewModel(): AgendaEmptyViewModel {
        return AgendaEmptyViewModel(true)
    }

    /**
     * Items not starting today get the faded colour; today's items compare hour values from
     * DateUtil.getHour: if the event hour is 13 and the current hour is 14 the colour is faded, if
     * both are 14 it is accent, and if the event hour is 15 it is plain woodsmoke.
     */
    @ColorRes
    fun getSubHeaderColor(eventStartInMillis: Long): Int {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = eventStartInMillis

        val isToday = DateUtil.isToday(calendar.time)

        if (isToday) {
            val eventHour = DateUtil.getHour(eventStartInMillis, true)
            val currentHour = DateUtil.getHour(DateUtil.getCurrentTimestampInMillis(), true)

            if (eventHour < currentHour) {
                return R.color.woodsmoke_32_percent
            } else if (eventHour == currentHour) {
                return R.color.accent
            }

            return R.color.woodsmoke
        }

        return R.color.woodsmoke_32_percent
    }

    /**
     * When the base class returns NO_VIEW_FOUND, the view model's own viewType is used; with no
     * view model at the position, NO_VIEW_FOUND is returned unchanged.
     */
    override fun getItemViewType(position: Int): Int {

        val viewType = super.getItemViewType(position)

        if (viewType == ViewTypeConstants.NO_VIEW_FOUND) {

            val viewModel = getViewModel(position)

            if (viewModel != null) {
                return viewModel.viewType
            }
        }

        return viewType
    }

    /**
     * Returns null when sub-headers are disabled or when the row is neither an event nor a task,
     * because title then stays null.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel<*>): SectionHeaderViewModel? {

        if (!subHeadersEnabled) {
            return null
        }

        val viewType = viewModel.viewType

        var title: String? = null
        // NO_EVENTS_STARTED (-1) marks "no start time found", so the colour lookup is skipped.
        var start: Long = NO_EVENTS_STARTED.toLong()
        @ColorRes var subHeaderColor = R.color.woodsmoke

        if (viewType == R.layout.row_agenda_item) {
            val eventViewModel = viewModel as AgendaItemViewModel

            title = getEventSubheader(eventViewModel.entity as CalendarEventModel)

            // eventStartTimestamp is multiplied by 1000 to get milliseconds, e.g. 1_700_000_000
            // becomes 1_700_000_000_000; the event title comes from the entity's own millisecond
            // start instead.
            start = eventViewModel.eventStartTimestamp * 1000L
        } else if (viewModel.viewType == R.layout.row_agenda_task_item) {
            val eventViewModel = viewModel as AgendaItemViewModel

            title = getTaskSubHeader(eventViewModel.eventStartTimestamp * 1000L)

            start = eventViewModel.eventStartTimestamp * 1000L
        }

        if (start != NO_EVENTS_STARTED.toLong()) {
            subHeaderColor = getSubHeaderColor(start)
        }

        return if (title == null) {
            null
        } else SectionHeaderViewModel(title).apply {
            titleColor = subHeaderColor
        }

    }

    /**
     * Sort key for sortAgendaItems: items with no entity or another entity type get an empty
     * string and sort with the timed items.
     */
    private fun getSubHeaderId(agendaItemModel: AgendaItemModel): String {

        var subHeader = ""

        val entityType = if (agendaItemModel.eventEntity != null) agendaItemModel.eventEntity!!.entityType else null

        if (entityType == EntityType.CALENDAR_EVENT) {
            val event = agendaItemModel.eventEntity as CalendarEventModel
            subHeader = getEventSubheader(event)
        } else if (entityType == EntityType.TASK) {
            subHeader = getTaskSubHeader(agendaItemModel.eventTimestamp * 1000L)
        }

        return subHeader
    }

    /**
     * An all-day event, or one where neither the start nor the end falls today, gets the all-day
     * header. An event that started earlier but ends today, e.g. yesterday 22:00 to today 01:00,
     * gets the ends-today header. Otherwise the hour header of its start is used.
     */
    private fun getEventSubheader(eventModel: CalendarEventModel): String {
        val isToday = DateUtil.isToday(Date(eventModel.startTimestampInMS))
        val isEndToday = DateUtil.isToday(Date(eventModel.endTimestampInMS))

        if (eventModel.isAllDayEvent || !isToday && !isEndToday) {
            return ALL_DAY_SUB_HEADER
        }

        if (!isToday && isEndToday) {
            return ENDS_TODAY_SUB_HEADER
        }

        return getTaskSubHeader(eventModel.startTimestampInMS)
    }

    /**
     * The hour and period from DateUtil are formatted into the agenda_subheader string resource.
     */
    private fun getTaskSubHeader(eventStartInMillis: Long): String {
        val hour = DateUtil.getHour(eventStartInMillis)
        val period = DateUtil.getPeriod(eventStartInMillis)
        return PWApp.get().getString(R.string.agenda_subheader, hour, period)
    }

    /**
     * Walks the rows in order and remembers the last agenda row whose start is not after
     * timestamp, stopping at the first later one; with starts 100, 200, 300 at positions 1, 2, 4
     * and a timestamp of 250 it returns 2. It returns NO_EVENTS_STARTED if none qualify, and it
     * relies on the rows being sorted by start time.
     */
    fun getMostRecentlyStartedEventPosition(timestamp: Long): Int {
        val size = viewModels!!.size
        var mostRecent = NO_EVENTS_STARTED
        for (i in 0 until size) {
            if (isAgendaItem(i)) {
                val eventViewModel = getViewModel(i) as AgendaItemViewModel

                // timestamp is compared directly with eventStartTimestamp, so it must be in that
                // same unit, not milliseconds.
                if (eventViewModel.eventStartTimestamp > timestamp) {
                    break
                }

                mostRecent = i
            }
        }

        return mostRecent
    }

    /**
     * The null, loading and header checks short-circuit, so those rows never reach the
     * IAgendaItemRow cast; any other row not implementing that interface throws.
     */
    private fun isAgendaItem(position: Int): Boolean {

        val viewModel = getViewModel(position)

        return viewModel != null &&
                !viewModel.isLoadingType &&
                viewModel.viewType != R.layout.row_section_header &&
                ((viewModel as IAgendaItemRow).agendaRowType == IAgendaItemRow.AgendaRowType.TASK ||
                        viewModel.agendaRowType == IAgendaItemRow.AgendaRowType.EVENT)
    }

    /**
     * Only the flag changes; rows already built keep their sub-headers until the list is rebuilt.
     */
    fun setSubHeadersEnabled(enabled: Boolean) {
        subHeadersEnabled = enabled
    }

    fun areSubHeadersEnabled(): Boolean {
        return subHeadersEnabled
    }

    /**
     * The caller's list is sorted in place, so the caller sees the new order too.
     */
    open fun setAgendaItems(items: MutableList<AgendaItemModel>) {

        //make sure the items are sorted by time and all day events and ending events are at the top.
        sortAgendaItems(items)

        //convert the data into usable view models.
        val eventViewModels = ArrayList<BaseItemViewModel<*>>()
        for (eventModel in items) {
            eventViewModels.add(createViewModel(eventModel))
        }

        //add the nothing else planned row.
        addNothingElsePlannedRow(eventViewModels)

        updateViewModels(eventViewModels, true)
    }

    /**
     * Order is all-day before ends-today before everything else, and ties within a group fall
     * through to eventTimestamp. For example, an ends-today item sorts after an all-day item but
     * before a 09:00 task.
     */
    private fun sortAgendaItems(agendaItems: MutableList<AgendaItemModel>) {

        Collections.sort<AgendaItemModel>(agendaItems) { model, otherModel ->

            val header = getSubHeaderId(model)
            val otherHeader = getSubHeaderId(otherModel)

            if (header == ALL_DAY_SUB_HEADER) {

                if (otherHeader != ALL_DAY_SUB_HEADER) {
                    return@sort -1
                }

            } else if (header == ENDS_TODAY_SUB_HEADER) {

                if (otherHeader == ALL_DAY_SUB_HEADER) {
                    return@sort 1
                } else if (otherHeader != ENDS_TODAY_SUB_HEADER) {
                    return@sort -1
                }
            } else if (otherHeader == ALL_DAY_SUB_HEADER || otherHeader == ENDS_TODAY_SUB_HEADER) {
                return@sort 1
            }

            // Ordinary hour headers never affect the order; two timed items compare only by
            // eventTimestamp.
            model.eventTimestamp.compareTo(otherModel.eventTimestamp)
        }
    }

    /**
     * position counts agenda items only and is shifted to account for sub-header rows.
     */
    fun addAgendaItem(agendaItem: AgendaItemModel, position: Int) {
        addViewModel(createViewModel(agendaItem), getPositionAdjustedForSubHeaders(position))
    }

    fun moveAgendaItem(agendaItem: AgendaItemModel, position: Int, newPosition: Int) {
        moveViewModel(
                createViewModel(agendaItem),
                getPositionAdjustedForSubHeaders(position),
                getPositionAdjustedForSubHeaders(newPosition)
        )
    }

    fun updateAgendaItem(agendaItem: AgendaItemModel, position: Int) {
        setViewModel(createViewModel(agendaItem), getPositionAdjustedForSubHeaders(position))
    }

    fun removeAgendaItem(position: Int) {
        removeViewModel(getPositionAdjustedForSubHeaders(position))
    }

    /**
     * Nothing is added to an empty list, so an agenda with no items gets no trailing row.
     */
    private fun addNothingElsePlannedRow(viewModels: MutableList<BaseItemViewModel<*>>) {

        if (nothingElsePlannedEnabled && viewModels.isNotEmpty()) {
            viewModels.add(AgendaNothingElsePlannedViewModel())
        }
    }

    /**
     * Only TASK entities become task rows; a null entity or any other type becomes a calendar row.
     */
    private fun createViewModel(agendaItemModel: AgendaItemModel): AgendaItemViewModel {

        return if (agendaItemModel.eventEntity?.entityType == EntityType.TASK) {
            AgendaTaskItemViewModel(agendaItemModel, isUpcomingDurationVisible)
        } else {
            AgendaCalendarItemViewModel(agendaItemModel, isUpcomingDurationVisible)
        }
    }

    /**
     * With sub-headers disabled there are no header rows to skip, so item and adapter positions
     * match.
     */
    override fun getPositionAdjustedForSubHeaders(position: Int): Int {
        return if (subHeadersEnabled) {
            super.getPositionAdjustedForSubHeaders(position)
        } else {
            position
        }
    }

    companion object {

        const val NO_EVENTS_STARTED = -1
        /**
         * Both strings are read once when the companion initialises, and the sort compares against
         * them by string equality.
         */
        private val ALL_DAY_SUB_HEADER = PWApp.get().getString(R.string.agenda_subheader_all_day)
        private val ENDS_TODAY_SUB_HEADER = PWApp.get().getString(R.string.agenda_subheader_ending_today)
    }
}
