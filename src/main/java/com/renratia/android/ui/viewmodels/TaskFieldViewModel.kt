/*
 * Task row model that copies display values from a task when it is constructed: the title,
 * completion state, past-due flag, the related entity's name, icon and color, and the due date
 * text. Optional constructors add an association, which is exposed through the association
 * interface, or a selected sort option. The sort option is used once to build a label that shows
 * the task's value for that sort field. Clicking the row opens the related entity's detail screen
 * through a launch event on the activity bus, and does nothing for a task without a related
 * entity.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.interfaces.IHasAssociation
import com.renratia.android.ui.viewmodels.interfaces.IHasEntity
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWSortFieldsUtil
import com.renratia.android.utils.StringUtil

class TaskFieldViewModel(val taskModel: TaskModel) : BaseItemViewModel(),IHasEntity, IHasAssociation {

    var associationModel: AssociationModel? = null
    val content: String? = taskModel.displayName
    var leftDescription: String = ""
    var selectedSortDescription: String? = ""
        private set
    var isEnabled = true
    var isCompleted = taskModel.isCompleted
    val isPastDue = taskModel.isPastDueDate
    override val viewType: Int = R.layout.row_task_item
    var relatedEntityName: String? = null
    var relatedEntityDrawableIcon = 0
    var relatedEntityColor = 0
    var dueDateDescription: String? = null
    var selectedSortItemViewModel: SortItemViewModel? = null

    /**
     * The association's entity must be a task; any other type makes the cast throw.
     */
    constructor(associationModel: AssociationModel) : this((associationModel.entity as TaskModel)) {
        this.associationModel = associationModel
    }

    /**
     * The sort label is built only here, so reassigning selectedSortItemViewModel later does not
     * refresh it.
     */
    constructor(taskModel: TaskModel, sortItemViewModel: SortItemViewModel?) : this(taskModel) {
        this.selectedSortItemViewModel = sortItemViewModel
        configureSelectedSortDescription(taskModel)
    }

    /**
     * The related-entity fields stay null or zero when the task has no related entity, and the due
     * date text stays null without a due time.
     */
    init {
        taskModel.relatedTo?.run {
            relatedEntityName = displayName
            relatedEntityDrawableIcon = entityType.drawableIcon
            relatedEntityColor = entityType.color
        }

        if (taskModel.dueTime != null) {
            dueDateDescription = taskModel.dueDateDisplayString
        }
    }

    val hasRelatedEntity: Boolean
        get() = taskModel.relatedTo != null

    private fun configureSelectedSortDescription(taskModel: TaskModel) {
        selectedSortItemViewModel?.let {
            val sortBy: String? = it.sortKey
            var sortFieldValue = PWSortFieldsUtil.getFieldValueFromSortParam(taskModel, it)
            // A blank value becomes an empty string, so the label then ends right after the colon.
            if (StringUtil.isBlank(sortFieldValue)) {
                sortFieldValue = ""
            }
            // Due date, name and related-to are already shown on the row
            if (sortBy.equals("due_date", ignoreCase = true)
                    || sortBy.equals("name", ignoreCase = true)
                    || sortBy.equals("related_to", ignoreCase = true)) {
                selectedSortDescription = ""
            } else {
                // Example: a sort named Status with the value Open gives "Status : Open".
                selectedSortDescription = "${it.sortName} : " + sortFieldValue
            }
        }
    }

    /**
     * Only the related entity is opened; the task itself is never launched from here.
     */
    override fun onItemClicked() {
        val relatedEntityModel = taskModel.relatedTo
        relatedEntityModel?.let {
            PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(it)))
        }
    }

    override val entity: BaseEntityModel
        get() = taskModel

    override val association: AssociationModel?
        get() = associationModel
}
