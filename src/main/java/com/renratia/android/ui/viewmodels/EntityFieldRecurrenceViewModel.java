/*
 * Presents a task's recurrence as a selectable entity-field row, backed by a field definition
 * built here rather than supplied by the caller. The display text and the click action both come
 * from PWTaskUtil, using the task's recur value. In VIEW state the row uses the plain display-text
 * layout and shows no helper text. Clearing is offered only when the row is editable and a
 * recurrence exists, and it is done by posting an event instead of changing the task in this
 * class.
 */
package com.renratia.android.ui.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.EntityFieldRecurrenceClearedEvent;
import com.renratia.android.utils.PWTaskUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.EntityType;

public class EntityFieldRecurrenceViewModel extends EntityFieldSelectableViewModel {

    /**
     * Used as both the first and third arguments of the definition built in the constructor, so no
     * caller-supplied definition is needed.
     */
    private static final String FAKE_DEFINITION_NAME = "fake_recurrence";

    private TaskModel mTaskModel;
    private boolean mIsEditable;

    public EntityFieldRecurrenceViewModel(
            CompanyUserModel companyUserModel,
            TaskModel taskModel,
            EntityFieldsViewState viewState,
            boolean isEditable) {
        super(companyUserModel,
                new EntityFieldDefinitionModel(FAKE_DEFINITION_NAME,
                        "recurrence",
                        FAKE_DEFINITION_NAME),
                viewState);
        mTaskModel = taskModel;
        mIsEditable = isEditable;

        // The listener is built from the recur value as it stands when this view model is created;
        // the task itself is not passed in.
        setOnClickListener(PWTaskUtil.getRecurrenceClickListener(taskModel.getRecur()));
    }

    @Override
    public int getViewType() {
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return R.layout.row_entity_field_display_text_field;
        } else {
            return R.layout.row_entity_field_recurrence;
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_repeat_white_24dp;
    }

    @Override
    public String getText() {
        return PWTaskUtil.getRecurrenceDescription(mTaskModel.getRecur());
    }

    @Override
    public String getLabel() {
        return PWApp.get().getString(R.string.recurrence_field_label);
    }

    @Override
    public String getHelperText(Context context) {
        if (getViewState() == EntityFieldsViewState.VIEW) {
            return "";
        } else {
            return context.getString(
                    R.string.recurrence_info_msg,
                    EntityType.TASK.getDisplayNameInLowerCase());
        }
    }

    @Override
    public boolean isEditable() {
        return mIsEditable;
    }

    @Override
    public boolean isClearButtonVisible() {
        // Both conditions are needed: a read-only row never shows the button, and an editable row
        // with a null recur has nothing to clear.
        return isEditable() && mTaskModel.getRecur() != null;
    }

    @Nullable
    @Override
    public View.OnClickListener getOnClearClickListener() {
        // Returning null for read-only rows means no clear action is wired at all, which matches
        // isClearButtonVisible.
        if (!isEditable()) {
            return null;
        }

        // The task is not changed here; the lambda only posts an event carrying it on the activity
        // bus, so any clearing happens in whatever subscribes to that event.
        return (view) -> {
            PWApp.get().getActivityBus().post(new EntityFieldRecurrenceClearedEvent(mTaskModel));
        };
    }
}
