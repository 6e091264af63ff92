/*
 * Backs an agenda list of calendar events and tasks, grouped under hour-based section headers on
 * top of BaseSectionRecyclerAdapter. setAgendaItems sorts the incoming models, wraps each one in a
 * task or calendar view model, can append a nothing-else-planned row, and then hands the list to
 * the base adapter. The base class asks getSubHeader for each row's header, whose label and colour
 * come from the item's start relative to today and the current hour. Single-item add, move, update
 * and remove calls take positions counted without headers. When headers are on, those positions
 * are translated through the same subHeadersEnabled flag that controls header creation.
 */
package com.renratia.android.ui.screens.agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AgendaItemModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.ui.screens.agenda.viewholders.AgendaEmptyViewHolder
import com.renratia.android.ui.screens.agenda.viewholders.AgendaItemViewHolder
import com.renratia.android.ui.screens.agenda.viewholders.AgendaNothingElsePlannedViewHolder
import com.renratia.android.ui.screens.agenda.viewholders.AgendaTaskItemViewHolder
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaCalendarItemViewModel
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaEmptyViewModel
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaItemViewModel
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaNothingElsePlannedViewModel
import com.renratia.android.ui.screens.agenda.viewmodels.AgendaTaskItemViewModel
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Every row view model created here receives onItemClicked; both flags default to true, and the
 * secondary constructors fix one or both of them.
 */
open class AgendaRecyclerAdapter(private var subHeadersEnabled: Boolean = true,
                                 private val nothingElsePlannedEnabled: Boolean = true,
                                 private val onItemClicked: (entity: BaseEntityModel) -> Unit) : BaseSectionRecyclerAdapter(null) {

    companion object {
        /**
         * Resolved once from the application context; sorting and header building compare labels
         * against these exact strings to find the all-day and ending-today groups.
         */
        private val ALL_DAY_SUB_HEADER = PWApp.get().getString(R.string.agenda_subheader_all_day)
        private val ENDS_TODAY_SUB_HEADER = PWApp.get().getString(R.string.agenda_subheader_ending_today)
        /**
         * Returned by getMostRecentlyStartedEventPosition when no agenda row has started by the
         * given timestamp.
         */
        const val NO_EVENTS_STARTED = -1
    }

    /**
     * Read only when a row view model is created, so rows already built keep the value they were
     * given.
     */
    var isUpcomingDurationVisible = false
        private set


    init {
        // Lets the base adapter show an agenda-specific empty row; its view model comes from
        // createEmptyViewModel, so subclasses can change it.
        emptyViewProvider = object : IEmptyViewProvider{
            override val layout: Int = ViewTypeConstants.AGENDA_EMPTY_VIEW

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder as AgendaEmptyViewHolder).bind(createEmptyViewModel())
            }
        }
    }

    constructor(onItemClicked: (entity: BaseEntityModel) -> Unit): this(true, true, onItemClicked)

    constructor(subHeadersEnabled: Boolean, onItemClicked: (entity: BaseEntityModel) -> Unit): this(subHeadersEnabled, true, onItemClicked)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type value is also the layout resource that gets inflated, so each view type
        // constant handled here must be a layout id.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            ViewTypeConstants.AGENDA_TASK_ITEM -> AgendaTaskItemViewHolder(view)
            ViewTypeConstants.AGENDA_EVENT_ITEM -> AgendaItemViewHolder(view)
            ViewTypeConstants.AGENDA_NOTHING_ELSE_PLANNED_ITEM -> AgendaNothingElsePlannedViewHolder(view)
            else -> if (viewType == ViewTypeConstants.SECTION_HEADER_VIEW) SectionHeaderViewHolder(view) else super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the row's view model to the type that matches its view type; all other
        // types fall through to the base adapter.
        when (viewHolder.itemViewType) {
            ViewTypeConstants.AGENDA_EVENT_ITEM -> (viewHolder as AgendaItemViewHolder).configureView(getViewModel(position) as AgendaCalendarItemViewModel)
            ViewTypeConstants.AGENDA_TASK_ITEM -> (viewHolder as AgendaTaskItemViewHolder).configureView(getViewModel(position) as AgendaTaskItemViewModel);
            ViewTypeConstants.AGENDA_NOTHING_ELSE_PLANNED_ITEM -> (viewHolder as AgendaNothingElsePlannedViewHolder).bind(getViewModel(position) as AgendaNothingElsePlannedViewModel)
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        // Mutates the header view model in place instead of copying it, so the white background
        // and top-only divider stay on that object.
        val headerViewModel = viewModel.apply {
            backgroundColor = R.color.white
            dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        }

        viewHolder.configureView(headerViewModel)
    }

    /**
     * Open so subclasses can supply a different empty state; the default passes true.
     */
    open fun createEmptyViewModel(): AgendaEmptyViewModel = AgendaEmptyViewModel(true)

    /**
     * Picks a header colour from a start time in milliseconds: any day other than today gets the
     * faded colour, and today's items compare hours, e.g. with current hour 14, hour 13 is faded,
     * hour 15 is black_3 and hour 14 is the accent colour.
     */
    fun getSubHeaderColor(eventStartInMillis: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = eventStartInMillis
        }

        if(!DateUtil.isToday(calendar.time)){
            return R.color.black_3_percent_32
        }

        val eventHour = DateUtil.getHour(eventStartInMillis, true)
        val currentHour = DateUtil.getHour(DateUtil.getCurrentTimestampInMillis(), true)

        return when {
            eventHour < currentHour -> R.color.black_3_percent_32
            eventHour > currentHour -> R.color.black_3
            else -> R.color.accent
        }
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)

        // -999: the base adapter did not resolve a view type, so ask the view model
        if (viewType == ViewTypeConstants.NO_VIEW_FOUND) {
            val viewModel = getViewModel(position)

            if (viewModel != null) {
                // Falls back to the view model's own view type; if there is no view model,
                // NO_VIEW_FOUND is returned unchanged.
                viewType = viewModel.viewType
            }
        }

        return viewType
    }

    /**
     * Called for each row's view model; returns null when headers are off or when the row is
     * neither an event nor a task. Start timestamps are multiplied by 1000 to get milliseconds for
     * the date helpers.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        if(!subHeadersEnabled) return null

        return if (viewModel.viewType == ViewTypeConstants.AGENDA_EVENT_ITEM) {
            with(viewModel as AgendaItemViewModel){
                // Events go through getEventSubheader, so all-day and ending-today events get
                // their fixed labels instead of an hour label.
                SectionHeaderViewModel(getEventSubheader(viewModel.entity as CalendarEventModel)).apply {
                    titleColor = getSubHeaderColor(viewModel.getEventStartTimestamp() * 1000)
                }
            }
        } else if (viewModel.viewType == ViewTypeConstants.AGENDA_TASK_ITEM) {
            with(viewModel as AgendaItemViewModel) {
                // Tasks always get an hour label from their start time.
                SectionHeaderViewModel(getTaskSubHeader(getEventStartTimestamp() * 1000))
                    .apply {
                        titleColor = getSubHeaderColor(getEventStartTimestamp() * 1000)
                    }
            }
        } else {
            null
        }

    }

    /**
     * Builds the same label that getSubHeader would show, so sorting can group raw models by it;
     * items whose entity is neither an event nor a task get an empty key.
     */
    private fun getSubHeaderId(agendaItemModel: AgendaItemModel): String {
        return when {
            agendaItemModel.eventEntity?.entityType == EntityType.CALENDAR_EVENT -> getEventSubheader(agendaItemModel.eventEntity as CalendarEventModel)
            agendaItemModel.eventEntity?.entityType == EntityType.TASK -> getTaskSubHeader(agendaItemModel.eventTimestamp * 1000)
            else -> ""
        }
    }

    /**
     * An event that is all-day, or that neither starts nor ends today and so spans across it, gets
     * the all-day label. One starting today gets its start hour. The rest, which end today after
     * starting earlier, get the ending-today label.
     */
    private fun getEventSubheader(eventModel: CalendarEventModel): String {
        val startsToday = DateUtil.isToday(Date(eventModel.getStartTimestampInMS()))
        val endsToday = DateUtil.isToday(Date(eventModel.getEndTimestampInMS()))

        return if (eventModel.isAllDayEvent || (!startsToday && !endsToday)) {
            ALL_DAY_SUB_HEADER
        } else if (startsToday) {
            getTaskSubHeader(eventModel.getStartTimestampInMS())
        } else {
            ENDS_TODAY_SUB_HEADER
        }
    }

    /**
     * Formats agenda_subheader from the hour and period given by DateUtil, so items in the same
     * hour share one label and therefore one header.
     */
    private fun getTaskSubHeader(eventStartInMillis: Long): String {
        val eventHour = DateUtil.getHour(eventStartInMillis)
        val eventPeriod = DateUtil.getPeriod(eventStartInMillis)
        return PWApp.get().getString(R.string.agenda_subheader, eventHour, eventPeriod)
    }

    /**
     * Walks the rows in order and returns the last agenda row whose start is at or before
     * timestamp, stopping at the first later one, so it relies on the row order. Headers and other
     * rows are skipped. Example: starts 9, 10 and 11 at positions 1, 3 and 5 with timestamp 10
     * return 3. timestamp uses the same unit as getEventStartTimestamp.
     */
    fun getMostRecentlyStartedEventPosition(timestamp: Long): Int {
        var result = NO_EVENTS_STARTED
        val viewModelsNum = viewModels.size

        for (position in 0 until viewModelsNum) {
            if (isAgendaItem(position)) {
                val viewModel = getViewModel(position) as AgendaItemViewModel
                if (viewModel.getEventStartTimestamp() > timestamp) {
                    break
                } else {
                    result = position
                }
            }
        }
        return result
    }

    /**
     * True only for task or event rows; loading rows and section headers are ruled out before the
     * cast to IAgendaItem.
     */
    private fun isAgendaItem(position: Int): Boolean {
        val viewModel = getViewModel(position)
        return if (viewModel != null && !viewModel.isLoadingType
            && viewModel.viewType != ViewTypeConstants.SECTION_HEADER_VIEW) {
            val item = viewModel as IAgendaItem
            item.agendaItemType == IAgendaItem.AgendaItemType.TASK || item.agendaItemType == IAgendaItem.AgendaItemType.EVENT
        } else {
            false
        }
    }

    /**
     * Only changes the flag; it affects headers built and positions adjusted after this call.
     */
    fun setSubHeadersEnabled(isEnabled: Boolean) {
        this.subHeadersEnabled = isEnabled
    }

    fun areSubHeadersEnabled() = subHeadersEnabled

    /**
     * Sorts the caller's list in place before building view models, then replaces the adapter's
     * rows with the result.
     */
    open fun setAgendaItems(agendaItems: MutableList<AgendaItemModel>) {
        sortAgendaItems(agendaItems)
        val agendaNotElseItemViewModels: MutableList<BaseItemViewModel> = agendaItems.map { createViewModel(it) }.toMutableList()

        if(nothingElsePlannedEnabled){
            addNothingElsePlanned(agendaNotElseItemViewModels)
        }

        updateViewModels(agendaNotElseItemViewModels, true)
    }

    /**
     * Orders all-day items first, then ending-today items, then everything else, and breaks ties
     * inside each group by eventTimestamp.
     */
    private fun sortAgendaItems(agendaItems: MutableList<AgendaItemModel>){
        //sort items!
        Collections.sort(agendaItems, Comparator { leftItem, rightItem ->
            val leftId = getSubHeaderId(leftItem)
            val rightId = getSubHeaderId(rightItem)
            when {
                //all day events
                leftId == ALL_DAY_SUB_HEADER -> {
                    when {
                        rightId == ALL_DAY_SUB_HEADER -> leftItem.eventTimestamp.compareTo(rightItem.eventTimestamp)
                        else -> return@Comparator -1
                    }
                }
                //ends today
                leftId == ENDS_TODAY_SUB_HEADER -> {
                    when {
                        rightId == ALL_DAY_SUB_HEADER -> return@Comparator 1
                        rightId == ENDS_TODAY_SUB_HEADER -> leftItem.eventTimestamp.compareTo(rightItem.eventTimestamp)
                        else -> return@Comparator -1
                    }
                }
                else -> {
                    when {
                        // E.g. a timed left item against an all-day right item returns 1, which
                        // puts the all-day item first.
                        rightId == ALL_DAY_SUB_HEADER || rightId == ENDS_TODAY_SUB_HEADER -> return@Comparator 1
                        else -> return@Comparator leftItem.eventTimestamp.compareTo(rightItem.eventTimestamp)
                    }
                }
            }
        })
    }

    /**
     * position counts agenda items only; it is shifted past any headers before insertion.
     */
    fun addAgendaItem(agendaItem: AgendaItemModel, position: Int) {
        val viewModel = createViewModel(agendaItem)
        addViewModel(viewModel, getPositionAdjustedForSubHeaders(position))
    }

    /**
     * Builds a fresh view model for the item instead of reusing the existing row's one.
     */
    fun moveAgendaItem(agendaItem: AgendaItemModel, fromPosition: Int, toPosition: Int) {
        val viewModel = createViewModel(agendaItem)
        moveViewModel(viewModel, getPositionAdjustedForSubHeaders(fromPosition), getPositionAdjustedForSubHeaders(toPosition))
    }

    fun updateAgendaItem(agendaItem: AgendaItemModel, position: Int) {
        val viewModel = createViewModel(agendaItem)
        setViewModel(viewModel, getPositionAdjustedForSubHeaders(position))
    }

    fun removeAgendaItem(position: Int) {
        // The same header adjustment applies, so position counts agenda items only.
        removeViewModel(getPositionAdjustedForSubHeaders(position))
    }

    /**
     * Appends the closing row only when at least one item exists, so an empty list stays empty.
     */
    private fun addNothingElsePlanned(viewModels: MutableList<BaseItemViewModel>) {
        if (viewModels.isNotEmpty()) {
            viewModels.add(AgendaNothingElsePlannedViewModel())
        }
    }

    /**
     * Task entities get the task view model; every other entity type, including a null entity, is
     * treated as a calendar item.
     */
    private fun createViewModel(model: AgendaItemModel) : AgendaItemViewModel = if(model.eventEntity?.entityType == EntityType.TASK)
        AgendaTaskItemViewModel(model, isUpcomingDurationVisible, onItemClicked)
    else
        AgendaCalendarItemViewModel(model, isUpcomingDurationVisible, onItemClicked)

    /**
     * With headers off, positions map one to one, so the base adjustment is skipped.
     */
    override fun getPositionAdjustedForSubHeaders(position: Int): Int
            = if(subHeadersEnabled) super.getPositionAdjustedForSubHeaders(position) else position

}
