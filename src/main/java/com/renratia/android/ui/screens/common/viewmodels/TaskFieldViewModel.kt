/*
 * Wraps a TaskModel for one task row, copying its related entity's name, icon and color and its
 * due-date text once in init, while content, completion and past-due state read straight from the
 * model. The association constructor casts the association's entity to TaskModel and stores the
 * association. The sort constructor also keeps a completion callback and builds
 * selectedSortDescription after init has run. onTaskCompleted writes into the shared model before
 * calling the callback. A click posts a launch event only when the task has a related entity.
 */
package com.renratia.android.ui.screens.common.viewmodels

import androidx.annotation.ColorRes
import com.renratia.android.PWApp
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.interfaces.IHasAssociation
import com.renratia.android.ui.interfaces.IHasEntity
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class TaskFieldViewModel(val taskModel: TaskModel) : BaseItemViewModel(), IHasEntity, IHasAssociation {

    override var association: AssociationModel? = null
    @ColorRes
    var relatedEntityColor: Int? = 0

    var leftDescription: String = ""

    //Description of selected sort
    var selectedSortDescription: String = ""

    var isEnabled: Boolean = true

    var searchQuery: String = ""

    override var entity: Any? = taskModel

    override var onAssociationRightButtonClicked: (association: AssociationModel) -> Unit = {}

    private var onTaskCompletionUpdated: ((item: TaskFieldViewModel) -> Unit)? = null

    private var selectedSortItemViewModel: SortItemViewModel? = null

    /**
     * The `as` cast throws if the association's entity is not a TaskModel; association is set only
     * after the primary constructor and init finish.
     */
    constructor(associationModel: AssociationModel) : this(associationModel.entity as TaskModel) {
        association = associationModel
    }

    constructor(
        taskModel: TaskModel,
        sortItemViewModel: SortItemViewModel?,
        onTaskCompletionUpdated: (item: TaskFieldViewModel) -> Unit
    ) : this(taskModel) {
        // These run after init, and the sort item must be stored before
        // configureSelectedSortDescription, whose apply is skipped on null, leaving the
        // description empty.
        this.onTaskCompletionUpdated = onTaskCompletionUpdated
        selectedSortItemViewModel = sortItemViewModel
        configureSelectedSortDescription(taskModel)
    }

    override val viewType: Int
        get() = ViewTypeConstants.TASK_VIEW

    var relatedEntityName: String? = null
    var relatedEntityDrawableIcon: Int = 0
    var dueDateDescription: String? = null

    /**
     * Runs inside the primary constructor, so every constructor gets it; without relatedTo,
     * relatedEntityColor stays 0 and the name stays null.
     */
    init {
        taskModel.relatedTo?.let {
            relatedEntityName = it.displayName
            relatedEntityDrawableIcon = it.entityType.iconResId
            relatedEntityColor = it.entityType.color
        }

        if(taskModel.dueTime != null) {
            dueDateDescription = taskModel.dueDateDisplayString
        }
    }

    val hasRelatedEntity: Boolean
        get() = taskModel.relatedTo != null


    val content: String?
        get() = taskModel.displayName

    val isCompleted: Boolean
        get() = taskModel.isCompleted

    val isPastDue: Boolean
        get() = taskModel.isPastDueDate()

    /**
     * Sort keys due_date, name and related_to, in any case, give an empty description; otherwise,
     * for example, sortName "Priority" with value "High" gives "Priority : High", and a blank
     * value gives "Priority : ".
     */
    private fun configureSelectedSortDescription(taskModel: TaskModel) {
        selectedSortItemViewModel?.apply {
            val sortParam = sortKey

            //Value of the sorted field for this task
            var sortValue = SortFieldsUtil.getFieldValueFromSortParam(taskModel, this)
            if (StringUtil.isBlank(sortValue)) {
                sortValue = ""
            }

            selectedSortDescription = if (sortParam.equals(
                    "due_date",
                    ignoreCase = true
                ) ||
                sortParam.equals("name", ignoreCase = true) ||
                sortParam.equals("related_to", ignoreCase = true)
            ) {
                //No description for these sort keys
                ""
            } else {
                //Sort name with the value
                "$sortName : $sortValue"
            }
        }
    }

    /**
     * Writing into taskModel makes isCompleted reflect the change; the callback exists only when
     * the sort constructor was used.
     */
    fun onTaskCompleted(isCompleted: Boolean) {
        taskModel.isCompleted = isCompleted
        onTaskCompletionUpdated?.invoke(this)
    }

    override fun onItemClicked() {
        taskModel.relatedTo?.let {
            PWApp.get().activityBus.post(LaunchActivityEvent(IntentRouter.buildEntityDetailActivity(it)))
        }
    }
}
