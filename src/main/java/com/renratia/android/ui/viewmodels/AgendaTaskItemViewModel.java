/*
 * Backs one task row in the agenda, reading everything from the agenda item's event entity, which
 * it treats as a TaskModel. Completion, overdue state, due time and the related entity all come
 * from that task. Toggling the checkbox changes the task in place and then posts a
 * TaskCompletedStateChangedEvent on the activity bus. The upcoming-duration text is built only
 * when the parent view model has enabled it.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.AgendaItemModel;
import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.TaskCompletedStateChangedEvent;
import com.renratia.android.utils.DateUtil;

import java.util.Collections;
import java.util.List;

public class AgendaTaskItemViewModel extends AgendaItemViewModel implements IAgendaItemRow {

    public AgendaTaskItemViewModel(AgendaItemModel agendaItemModel){
        super(agendaItemModel);
    }

    public AgendaTaskItemViewModel(AgendaItemModel agendaItemModel, boolean isUpcomingDurationVisible){
        super(agendaItemModel, isUpcomingDurationVisible);
    }

    @Override
    public AgendaRowType getAgendaRowType() {
        return AgendaRowType.TASK;
    }

    /**
     * Every accessor here casts the event entity to TaskModel, so the agenda item must hold a
     * task; any other entity type fails with a ClassCastException.
     */
    public boolean isCompleted(){
        return ((TaskModel) mAgendaItemModel.getEventEntity()).isCompleted();
    }

    public boolean isOverdue(){
        return ((TaskModel) mAgendaItemModel.getEventEntity()).isPastDueDate();
    }

    @Override
    public String getEventTimeDescription() {
        return ((TaskModel) mAgendaItemModel.getEventEntity()).getDueTimeDisplayString();
    }

    public void onCheckedChanged(boolean isChecked){
        TaskModel taskModel = (TaskModel) mAgendaItemModel.getEventEntity();
        // The shared task model is changed first, so the posted event carries the new completed
        // value.
        taskModel.setCompleted(isChecked);
        PWApp.get().getActivityBus().post(new TaskCompletedStateChangedEvent(taskModel));
    }

    @Override
    protected List<BaseEntityModel> getRelatedEntities(){
        BaseEntityModel baseEntityModel = ((TaskModel) mAgendaItemModel.getEventEntity()).getRelatedTo();
        // Returns null rather than an empty list when the task has no related entity.
        return baseEntityModel != null ? Collections.singletonList(baseEntityModel) : null;
    }

    @Override
    public String getUpcomingDurationDescription(){
        // Returns an empty string when the row hides durations or the interval is zero. Otherwise
        // the interval is rounded to minutes: 1 selects the singular string, and any other count,
        // including 0 after rounding, selects the plural one.
        if (!mIsUpcomingDurationVisible)
            return "";

        long intervalFromThreshold = DateUtil.INSTANCE.getIntervalFromThreshold(getEventStartTimestamp(), MIN_THRESHOLD_UPCOMING_DURATION);

        if (intervalFromThreshold == 0)
            return "";

        int minute = DateUtil.INSTANCE.getRoundedMinute(intervalFromThreshold, 0);

        if (minute == 1){
            return PWApp.get().getString(R.string.agenda_upcoming_task_duration, minute);
        }else {
            return PWApp.get().getString(R.string.agenda_upcoming_task_duration_plural, minute);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.row_agenda_task_item;
    }
}
