/*
 * Builds the section header text shown above list rows, choosing by entity type. Deals show their
 * stage name and tasks show a due-date bucket, with completed tasks overriding it. Leads and
 * contacts defer to NameUtil, and organizations and projects use their uppercased first letter.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasPersonName
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

object SubheaderUtils {

    fun getCompletedSubheader(): String = PWApp.get().getString(R.string.subheader_completed)


    /**
     * A null model or an unlisted entity type yields an empty string. Each cast assumes entityType
     * matches the model's class.
     */
    fun getListSubheader(model: BaseEntityModel?): String {
        val subheader: String
        when (model?.entityType) {
            EntityType.DEAL -> {
                subheader = getDealSubheader(model as DealModel)
            }

            EntityType.TASK -> {
                subheader = getTaskSubheader(model as TaskModel)
            }

            EntityType.LEAD, EntityType.CONTACT -> {
                subheader = NameUtil.getListHeaderString(model as IHasPersonName)
            }

            EntityType.ORGANIZATION, EntityType.PROJECT -> {
                // For example, a displayName of "acme" gives "A", while a null or blank name gives
                // "".
                subheader = StringUtil.getFirstLetterAsUppercase(model?.displayName)
            }

            else -> {
                subheader = ""
            }
        }

        return subheader
    }

    private fun getDealSubheader(model: DealModel): String {
        return model.stageName ?: ""
    }

    private fun getTaskSubheader(model: TaskModel): String {
        // Any status not listed, including null, falls to the no-due-date header.
        val stringRes = when (model.getDueDateStatus()) {
            AppConstants.DueDateStatus.OVERDUE -> R.string.subheader_overdue
            AppConstants.DueDateStatus.TODAY -> R.string.date_today
            AppConstants.DueDateStatus.TOMORROW -> R.string.date_tomorrow
            AppConstants.DueDateStatus.THIS_WEEK -> R.string.date_this_week
            AppConstants.DueDateStatus.UPCOMING -> R.string.subheader_upcoming
            else -> R.string.subheader_no_due_date
        }

        // A completed task gets the same text as getCompletedSubheader, whatever its due date.
        val res = if (model.isCompleted) R.string.subheader_completed else stringRes
        return PWApp.get().getString(res)
    }
}
