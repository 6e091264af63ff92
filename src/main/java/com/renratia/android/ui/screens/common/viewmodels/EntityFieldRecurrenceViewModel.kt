/*
 * Presents a task's recurrence as a selectable field, using a field definition built in place
 * rather than one passed in. The text, the clear-button visibility and the click listener are all
 * derived once from taskModel.getRecur() during construction. Clearing posts
 * EntityFieldRecurrenceClearedEvent on the activity bus rather than changing the task here.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.EntityFieldRecurrenceClearedEvent
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * taskModel may be null. Every recurrence read then yields null, so the clear button stays hidden
 * and the description is built from null.
 */
class EntityFieldRecurrenceViewModel(private val taskModel: TaskModel?, viewState: EntityFieldsViewState?, override val isEditable: Boolean) : EntityFieldSelectableViewModel(fieldDefinitionModel = EntityFieldDefinitionModel(FAKE_DEFINITION_NAME, "recurrence", FAKE_DEFINITION_NAME), viewState = viewState) {
    companion object {
        private const val FAKE_DEFINITION_NAME = "fake_recurrence"
    }

    override val icon = R.drawable.ic_repeat_white_24dp

    /**
     * This uses the same VIEW check as the base class, but edit states get the recurrence-specific
     * view type instead of the plain selectable one.
     */
    override val viewType = if (viewState == EntityFieldsViewState.VIEW) ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD else ViewTypeConstants.ENTITY_FIELD_RECURRENCE

    /**
     * Text and clear-button visibility are computed once at construction, so a later change to
     * taskModel.getRecur() shows only in a new view model.
     */
    override val text: String = TaskUtil.getRecurrenceDescription(taskModel?.getRecur())

    override val label: String = PWApp.get().getString(R.string.recurrence_field_label)

    /**
     * For example, an editable task with no recurrence gets false, and so does a read-only task
     * that has one.
     */
    override val isClearButtonVisible = isEditable && taskModel?.getRecur() != null

    /**
     * The getter builds a new listener on every read, based only on isEditable. A value assigned
     * here goes to the base property, but this getter never reads it back.
     */
    override var onClearClickListener: View.OnClickListener?
        get() =
            if (!isEditable)
                null
            else
                View.OnClickListener {
                    // The event carries the task as it was passed in, which may be null.
                    PWApp.get().activityBus.post(EntityFieldRecurrenceClearedEvent(taskModel))
                }
        set(value) {
            super.onClearClickListener = value
        }

    init {
        // The listener is chosen once from the recurrence that exists at construction.
        onClickListener = TaskUtil.getRecurrenceClickListener(taskModel?.getRecur())
    }

    /**
     * Any state other than VIEW, including a null state, shows the info message formatted with the
     * task type's lowercase display name.
     */
    override fun getHelperText(context: Context): String =
        if (viewState != EntityFieldsViewState.VIEW)
            context.getString(R.string.recurrence_info_msg, EntityType.TASK.displayNameInLowerCase)
        else super.getHelperText(context)
}
